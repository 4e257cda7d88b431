/*
 * Carries the two optional stream identifiers for a stream-summary call, set inside a DSL block on
 * Builder and read into read-only properties when build runs.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeStreamSummaryRequest private constructor(builder: Builder) {
    public val streamName: String? = builder.streamName
    public val streamArn: String? = builder.streamArn

    public companion object {
        /**
         * Neither identifier is required: the request keeps whatever the block left, including
         * both null.
         */
        public operator fun invoke(block: Builder.() -> Unit): DescribeStreamSummaryRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var streamName: String? = null
        public var streamArn: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DescribeStreamSummaryRequest = DescribeStreamSummaryRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
