/*
 * Holds the inputs to DefaultKinesisEndpointProvider as read-only values, built once per call by
 * execute through the companion invoke. Every field is nullable, and null means the value was not
 * given.
 */
package aws.sdk.kotlin.services.kinesis.endpoints

import aws.smithy.kotlin.runtime.SdkDsl

public class KinesisEndpointParameters private constructor(builder: Builder) {
    public val consumerArn: kotlin.String? = builder.consumerArn
    public val endpoint: kotlin.String? = builder.endpoint
    /**
     * This becomes the first label of the account host, so "control" gives "control-kinesis"; it
     * is required only when an ARN is used.
     */
    public val operationType: kotlin.String? = builder.operationType
    public val region: kotlin.String? = builder.region
    public val streamArn: kotlin.String? = builder.streamArn

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): KinesisEndpointParameters = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var consumerArn: kotlin.String? = null
        public var endpoint: kotlin.String? = null
        public var operationType: kotlin.String? = null
        public var region: kotlin.String? = null
        public var streamArn: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): KinesisEndpointParameters = KinesisEndpointParameters(this)
    }
}
