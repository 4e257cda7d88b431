/*
 * Carries a stream summary: counts, encryption and monitoring settings, limits, retention,
 * identity, mode, status and a nested WarmThroughputObject. Every field is nullable and copied
 * once from the Builder at construction. No field is validated, so a summary built from an empty
 * block has every field null. Instances compare by identity, since the class does not override
 * equals.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class StreamDescriptionSummary private constructor(builder: Builder) {
    /**
     * consumerCount and openShardCount are Int? with no lower bound, and zero and null are
     * different values.
     */
    public val consumerCount: Int? = builder.consumerCount
    public val encryptionType: EncryptionType? = builder.encryptionType
    public val enhancedMonitoring: List<EnhancedMetrics>? = builder.enhancedMonitoring
    public val keyId: String? = builder.keyId
    public val maxRecordSizeInKib: Int? = builder.maxRecordSizeInKib
    public val openShardCount: Int? = builder.openShardCount
    public val retentionPeriodHours: Int? = builder.retentionPeriodHours
    public val streamArn: String? = builder.streamArn
    public val streamCreationTimestamp: aws.smithy.kotlin.runtime.time.Instant? = builder.streamCreationTimestamp
    public val streamId: String? = builder.streamId
    public val streamModeDetails: StreamModeDetails? = builder.streamModeDetails
    public val streamName: String? = builder.streamName
    public val streamStatus: StreamStatus? = builder.streamStatus
    /**
     * This nested value has value-based equals and hashCode, yet two summaries holding equal warm
     * throughput are still unequal unless they are the same instance.
     */
    public val warmThroughput: WarmThroughputObject? = builder.warmThroughput

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): StreamDescriptionSummary = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var consumerCount: Int? = null
        public var encryptionType: EncryptionType? = null
        public var enhancedMonitoring: List<EnhancedMetrics>? = null
        public var keyId: String? = null
        public var maxRecordSizeInKib: Int? = null
        public var openShardCount: Int? = null
        public var retentionPeriodHours: Int? = null
        public var streamArn: String? = null
        public var streamCreationTimestamp: aws.smithy.kotlin.runtime.time.Instant? = null
        public var streamId: String? = null
        public var streamModeDetails: StreamModeDetails? = null
        public var streamName: String? = null
        public var streamStatus: StreamStatus? = null
        public var warmThroughput: WarmThroughputObject? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): StreamDescriptionSummary = StreamDescriptionSummary(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
