/*
 * Holds the start and end of a hash key range as strings, built through a Builder block into
 * read-only properties.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class HashKeyRange private constructor(builder: Builder) {
    /**
     * Kept as strings, so no numeric parsing, ordering or start-not-after-end check happens here.
     */
    public val startingHashKey: String? = builder.startingHashKey
    public val endingHashKey: String? = builder.endingHashKey

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): HashKeyRange = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var startingHashKey: String? = null
        public var endingHashKey: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): HashKeyRange = HashKeyRange(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
