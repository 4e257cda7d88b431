/*
 * Wraps the single Consumer returned from registration, filled through a Builder block and left
 * null if the block never sets it.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class RegisterStreamConsumerResponse private constructor(builder: Builder) {
    public val consumer: Consumer? = builder.consumer

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): RegisterStreamConsumerResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var consumer: Consumer? = null

        @PublishedApi
        internal constructor()

        /**
         * The only caller of the private constructor, so every instance comes from a Builder.
         */
        @PublishedApi
        internal fun build(): RegisterStreamConsumerResponse = RegisterStreamConsumerResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
