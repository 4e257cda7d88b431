/*
 * Holds one get-records result: the records list, the next shard iterator, child shards and
 * millisBehindLatest, each optional and read from a Builder at build.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetRecordsResponse private constructor(builder: Builder) {
    public val childShards: List<ChildShard>? = builder.childShards
    /**
     * A Long, so a lag above Int.MAX_VALUE milliseconds (2,147,483,647 ms, about 24.8 days) still
     * fits; null means the value was never set.
     */
    public val millisBehindLatest: Long? = builder.millisBehindLatest
    public val nextShardIterator: String? = builder.nextShardIterator
    public val records: List<Record>? = builder.records

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetRecordsResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var childShards: List<ChildShard>? = null
        public var millisBehindLatest: Long? = null
        public var nextShardIterator: String? = null
        public var records: List<Record>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetRecordsResponse = GetRecordsResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
