/*
 * Holds a short listing entry for one stream: ARN, creation time, mode details, name and status,
 * each nullable and read once from the Builder at construction. Instances are made through
 * StreamSummary { ... }, which applies the block to a new Builder and calls build. No field is
 * required, and equality is by identity because equals is not overridden.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class StreamSummary private constructor(builder: Builder) {
    public val streamArn: String? = builder.streamArn
    public val streamCreationTimestamp: aws.smithy.kotlin.runtime.time.Instant? = builder.streamCreationTimestamp
    public val streamModeDetails: StreamModeDetails? = builder.streamModeDetails
    public val streamName: String? = builder.streamName
    public val streamStatus: StreamStatus? = builder.streamStatus

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): StreamSummary = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var streamArn: String? = null
        public var streamCreationTimestamp: aws.smithy.kotlin.runtime.time.Instant? = null
        public var streamModeDetails: StreamModeDetails? = null
        public var streamName: String? = null
        public var streamStatus: StreamStatus? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): StreamSummary = StreamSummary(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
