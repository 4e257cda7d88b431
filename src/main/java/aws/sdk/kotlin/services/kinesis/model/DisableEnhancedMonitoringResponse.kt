/*
 * Reports a stream's name and ARN together with its current and desired shard-level metrics as two
 * separate MetricsName lists, all optional and set through a Builder block.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DisableEnhancedMonitoringResponse private constructor(builder: Builder) {
    public val streamName: String? = builder.streamName
    public val streamArn: String? = builder.streamArn
    /**
     * Entries may be MetricsName.SdkUnknown values, which compare by their string rather than by
     * object identity, so a when over the known objects needs an else branch.
     */
    public val currentShardLevelMetrics: List<MetricsName>? = builder.currentShardLevelMetrics
    public val desiredShardLevelMetrics: List<MetricsName>? = builder.desiredShardLevelMetrics

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DisableEnhancedMonitoringResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var streamName: String? = null
        public var streamArn: String? = null
        public var currentShardLevelMetrics: List<MetricsName>? = null
        public var desiredShardLevelMetrics: List<MetricsName>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DisableEnhancedMonitoringResponse = DisableEnhancedMonitoringResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
