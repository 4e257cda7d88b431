/*
 * Wraps one optional streamDescriptionSummary result, filled through a Builder block and read-only
 * once built.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeStreamSummaryResponse private constructor(builder: Builder) {
    public val streamDescriptionSummary: StreamDescriptionSummary? = builder.streamDescriptionSummary

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DescribeStreamSummaryResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var streamDescriptionSummary: StreamDescriptionSummary? = null

        @PublishedApi
        internal constructor()

        /**
         * Internal but published, so public inline functions may call build; other outside callers
         * go through invoke.
         */
        @PublishedApi
        internal fun build(): DescribeStreamSummaryResponse = DescribeStreamSummaryResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
