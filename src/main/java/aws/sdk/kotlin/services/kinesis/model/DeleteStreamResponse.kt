/*
 * Empty result of deleteStream. It has no fields, so a call that returns without throwing is the
 * whole outcome.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteStreamResponse private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DeleteStreamResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteStreamResponse = DeleteStreamResponse(this)

        /**
         * Returns this builder unchanged.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
