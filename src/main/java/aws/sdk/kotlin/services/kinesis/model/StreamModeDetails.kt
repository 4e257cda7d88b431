/*
 * Wraps one required StreamMode. The constructor throws IllegalArgumentException through
 * requireNotNull when the builder's streamMode is null.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class StreamModeDetails private constructor(builder: Builder) {
    public val streamMode: StreamMode = requireNotNull(builder.streamMode) { "A non-null value must be provided for streamMode" }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): StreamModeDetails = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var streamMode: StreamMode? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): StreamModeDetails = StreamModeDetails(this)

        internal fun correctErrors(): Builder = apply {
            // Filling the gap with SdkUnknown means a later build cannot throw. The invoke DSL
            // does not call correctErrors, so StreamModeDetails { } with no mode set still throws.
            if (streamMode == null) streamMode = StreamMode.SdkUnknown("no value provided")
        }
    }
}
