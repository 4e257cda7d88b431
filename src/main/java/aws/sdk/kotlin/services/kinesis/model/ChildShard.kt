/*
 * Read-only description of a shard, with a shard id, a hash key range and a list of parent shard
 * ids. The values are taken from the builder once, when the companion invoke calls build.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ChildShard private constructor(builder: Builder) {
    public val hashKeyRange: HashKeyRange? = builder.hashKeyRange
    public val parentShards: List<String>? = builder.parentShards
    public val shardId: String? = builder.shardId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ChildShard = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var hashKeyRange: HashKeyRange? = null
        public var parentShards: List<String>? = null
        public var shardId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ChildShard = ChildShard(this)

        /**
         * No-op hook that returns this builder unchanged.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
