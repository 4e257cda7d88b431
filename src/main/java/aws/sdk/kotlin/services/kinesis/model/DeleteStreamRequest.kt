/*
 * Input to KinesisClient.deleteStream, naming a stream by name or by ARN, with an optional flag.
 * The model checks neither that one of them is set nor their format.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteStreamRequest private constructor(builder: Builder) {
    public val streamName: String? = builder.streamName
    /**
     * Only this field is copied into the endpoint parameters, so only a delete by ARN can go to an
     * account-specific host.
     */
    public val streamArn: String? = builder.streamArn
    public val enforceConsumerDeletion: Boolean? = builder.enforceConsumerDeletion

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DeleteStreamRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var streamName: String? = null
        public var streamArn: String? = null
        public var enforceConsumerDeletion: Boolean? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteStreamRequest = DeleteStreamRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
