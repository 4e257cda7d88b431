/*
 * Read-only record of a stream consumer: its ARN, name, status and creation time, each null when
 * not set on the builder. Unlike ConsumerDescription, it has no stream ARN. The example reads
 * consumerName, consumerStatus and consumerArn from the Consumer that RegisterStreamConsumer
 * returns.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Consumer private constructor(builder: Builder) {
    public val consumerArn: String? = builder.consumerArn
    public val consumerCreationTimestamp: aws.smithy.kotlin.runtime.time.Instant? = builder.consumerCreationTimestamp
    public val consumerName: String? = builder.consumerName
    public val consumerStatus: ConsumerStatus? = builder.consumerStatus

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): Consumer = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var consumerArn: String? = null
        public var consumerCreationTimestamp: aws.smithy.kotlin.runtime.time.Instant? = null
        public var consumerName: String? = null
        public var consumerStatus: ConsumerStatus? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Consumer = Consumer(this)

        /**
         * Returns this builder with no field changed.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
