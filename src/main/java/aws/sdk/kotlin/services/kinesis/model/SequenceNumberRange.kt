/*
 * Holds an immutable pair of optional sequence-number strings, start and end, built through the
 * companion invoke DSL: invoke runs the caller's block on a fresh Builder, then build copies each
 * builder property into the read-only fields.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class SequenceNumberRange private constructor(builder: Builder) {
    public val startingSequenceNumber: String? = builder.startingSequenceNumber
    public val endingSequenceNumber: String? = builder.endingSequenceNumber

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): SequenceNumberRange = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var startingSequenceNumber: String? = null
        public var endingSequenceNumber: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): SequenceNumberRange = SequenceNumberRange(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
