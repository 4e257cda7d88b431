/*
 * Carries the input for turning off shard-level metrics: a stream identifier by name or ARN plus a
 * MetricsName list, gathered in a Builder block and fixed at build.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DisableEnhancedMonitoringRequest private constructor(builder: Builder) {
    public val streamName: String? = builder.streamName
    public val streamArn: String? = builder.streamArn
    /**
     * The list is held by reference, so a mutable list changed after build changes what this
     * request reports.
     */
    public val shardLevelMetrics: List<MetricsName>? = builder.shardLevelMetrics

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DisableEnhancedMonitoringRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var streamName: String? = null
        public var streamArn: String? = null
        public var shardLevelMetrics: List<MetricsName>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DisableEnhancedMonitoringRequest = DisableEnhancedMonitoringRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
