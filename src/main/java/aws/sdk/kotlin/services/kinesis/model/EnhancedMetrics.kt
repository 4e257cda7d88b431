/*
 * Holds an optional list of shard-level MetricsName values, built by running a block on a fresh
 * Builder and reading the list once in the private constructor.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class EnhancedMetrics private constructor(builder: Builder) {
    /**
     * Null (never set) and an empty list stay distinct values here.
     */
    public val shardLevelMetrics: List<MetricsName>? = builder.shardLevelMetrics

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): EnhancedMetrics = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var shardLevelMetrics: List<MetricsName>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): EnhancedMetrics = EnhancedMetrics(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
