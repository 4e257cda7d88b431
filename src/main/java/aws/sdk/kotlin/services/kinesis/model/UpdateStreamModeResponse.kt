/*
 * Represents a response with no fields: invoke runs the block on an empty Builder and build
 * returns a new instance, so every call yields a distinct object with no content.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateStreamModeResponse private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateStreamModeResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateStreamModeResponse = UpdateStreamModeResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
