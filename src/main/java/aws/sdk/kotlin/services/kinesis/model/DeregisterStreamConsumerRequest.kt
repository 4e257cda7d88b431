/*
 * Input to deregisterStreamConsumer, which can name the consumer by its ARN or by name together
 * with a stream. Of its four fields, only consumerArn and streamArn feed endpoint resolution, and
 * the stream ARN wins when both are set. streamId and consumerName play no part in choosing the
 * host.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeregisterStreamConsumerRequest private constructor(builder: Builder) {
    public val consumerArn: String? = builder.consumerArn
    public val consumerName: String? = builder.consumerName
    public val streamArn: String? = builder.streamArn
    public val streamId: String? = builder.streamId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DeregisterStreamConsumerRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var consumerArn: String? = null
        public var consumerName: String? = null
        public var streamArn: String? = null
        public var streamId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeregisterStreamConsumerRequest = DeregisterStreamConsumerRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
