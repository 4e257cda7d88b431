/*
 * Holds one event of a shard subscription: a list of Record values, a continuation sequence
 * number, a Long millisBehindLatest and a list of ChildShard values. It is built through the
 * invoke DSL, and every field is nullable, so a consumer must treat a null records list apart from
 * an empty one.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class SubscribeToShardEvent private constructor(builder: Builder) {
    public val childShards: List<ChildShard>? = builder.childShards
    public val continuationSequenceNumber: String? = builder.continuationSequenceNumber
    public val millisBehindLatest: Long? = builder.millisBehindLatest
    public val records: List<Record>? = builder.records

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): SubscribeToShardEvent = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var childShards: List<ChildShard>? = null
        public var continuationSequenceNumber: String? = null
        public var millisBehindLatest: Long? = null
        public var records: List<Record>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): SubscribeToShardEvent = SubscribeToShardEvent(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
