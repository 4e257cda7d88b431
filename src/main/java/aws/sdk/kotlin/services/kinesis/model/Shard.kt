/*
 * Holds a shard's identifiers, its hash key range and its SequenceNumberRange as read-only,
 * nullable fields filled once from a Builder. Shard { ... } creates a Builder, applies the block
 * and builds. Because the Builder constructor and build are internal, code outside the module can
 * only get instances through that invoke.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Shard private constructor(builder: Builder) {
    public val shardId: String? = builder.shardId
    public val parentShardId: String? = builder.parentShardId
    public val adjacentParentShardId: String? = builder.adjacentParentShardId
    public val hashKeyRange: HashKeyRange? = builder.hashKeyRange
    public val sequenceNumberRange: SequenceNumberRange? = builder.sequenceNumberRange

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): Shard = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var shardId: String? = null
        public var parentShardId: String? = null
        public var adjacentParentShardId: String? = null
        public var hashKeyRange: HashKeyRange? = null
        public var sequenceNumberRange: SequenceNumberRange? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Shard = Shard(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
