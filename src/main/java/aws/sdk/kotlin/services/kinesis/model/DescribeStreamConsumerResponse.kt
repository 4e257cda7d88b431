/*
 * Result of describeStreamConsumer, wrapping one ConsumerDescription that is null if the builder
 * never set it. Unlike Consumer, that description also carries the stream ARN.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeStreamConsumerResponse private constructor(builder: Builder) {
    public val consumerDescription: ConsumerDescription? = builder.consumerDescription

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DescribeStreamConsumerResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var consumerDescription: ConsumerDescription? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DescribeStreamConsumerResponse = DescribeStreamConsumerResponse(this)

        /**
         * Returns this builder unchanged.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
