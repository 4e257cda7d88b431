/*
 * Wraps the single streamDescription result of a describe-stream call; the companion invoke runs a
 * block on a fresh Builder and builds, and the value is fixed after construction.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeStreamResponse private constructor(builder: Builder) {
    public val streamDescription: StreamDescription? = builder.streamDescription

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DescribeStreamResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Left null unless the block sets it, so readers must handle a missing description.
         */
        public var streamDescription: StreamDescription? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DescribeStreamResponse = DescribeStreamResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
