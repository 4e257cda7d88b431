/*
 * Carries a stream's description: name, ARN, status, mode details, a list of Shard values,
 * retention, creation time, monitoring, encryption settings and key id. A caller fills a Builder
 * inside the invoke block, and build copies each property once into a read-only field, so
 * reassigning a builder property afterwards leaves a built instance as it was.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class StreamDescription private constructor(builder: Builder) {
    public val streamName: String? = builder.streamName
    public val streamArn: String? = builder.streamArn
    public val streamStatus: StreamStatus? = builder.streamStatus
    public val streamModeDetails: StreamModeDetails? = builder.streamModeDetails
    public val shards: List<Shard>? = builder.shards
    /**
     * Nullable Boolean: null means the value was never set, which is distinct from false.
     */
    public val hasMoreShards: Boolean? = builder.hasMoreShards
    /**
     * Plain Int? with no range check: any value the builder holds, including a negative number or
     * null, is stored as is.
     */
    public val retentionPeriodHours: Int? = builder.retentionPeriodHours
    public val streamCreationTimestamp: aws.smithy.kotlin.runtime.time.Instant? = builder.streamCreationTimestamp
    public val enhancedMonitoring: List<EnhancedMetrics>? = builder.enhancedMonitoring
    public val encryptionType: EncryptionType? = builder.encryptionType
    public val keyId: String? = builder.keyId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): StreamDescription = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var streamName: String? = null
        public var streamArn: String? = null
        public var streamStatus: StreamStatus? = null
        public var streamModeDetails: StreamModeDetails? = null
        public var shards: List<Shard>? = null
        public var hasMoreShards: Boolean? = null
        public var retentionPeriodHours: Int? = null
        public var streamCreationTimestamp: aws.smithy.kotlin.runtime.time.Instant? = null
        public var enhancedMonitoring: List<EnhancedMetrics>? = null
        public var encryptionType: EncryptionType? = null
        public var keyId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): StreamDescription = StreamDescription(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
