/*
 * Result of describeLimits: four nullable counts, namely the shard limit, the open shard count,
 * the on-demand stream count and its limit. Each is null when not set on the builder, and the
 * example's string template then prints the text "null" rather than failing.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeLimitsResponse private constructor(builder: Builder) {
    public val shardLimit: Int? = builder.shardLimit
    public val openShardCount: Int? = builder.openShardCount
    public val onDemandStreamCount: Int? = builder.onDemandStreamCount
    public val onDemandStreamCountLimit: Int? = builder.onDemandStreamCountLimit

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DescribeLimitsResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var shardLimit: Int? = null
        public var openShardCount: Int? = null
        public var onDemandStreamCount: Int? = null
        public var onDemandStreamCountLimit: Int? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DescribeLimitsResponse = DescribeLimitsResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
