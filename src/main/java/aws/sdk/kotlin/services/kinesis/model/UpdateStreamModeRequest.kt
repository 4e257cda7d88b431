/*
 * Carries a stream ARN and the StreamModeDetails to apply, both nullable and set through the
 * invoke DSL. The nested StreamModeDetails enforces its own non-null mode when it is built, but
 * this class accepts a null streamModeDetails without complaint.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateStreamModeRequest private constructor(builder: Builder) {
    public val streamArn: String? = builder.streamArn
    public val streamModeDetails: StreamModeDetails? = builder.streamModeDetails

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateStreamModeRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var streamArn: String? = null
        public var streamModeDetails: StreamModeDetails? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateStreamModeRequest = UpdateStreamModeRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
