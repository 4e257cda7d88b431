/*
 * Carries input for registering a consumer: its name, the target stream's ARN or id, and optional
 * string tags, set in a Builder block and fixed at build.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class RegisterStreamConsumerRequest private constructor(builder: Builder) {
    public val consumerName: String? = builder.consumerName
    public val streamArn: String? = builder.streamArn
    public val streamId: String? = builder.streamId
    /**
     * The map is held as given, so a mutable map changed after build is seen through this
     * property.
     */
    public val tags: Map<String, String>? = builder.tags

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): RegisterStreamConsumerRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var consumerName: String? = null
        public var streamArn: String? = null
        public var streamId: String? = null
        public var tags: Map<String, String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): RegisterStreamConsumerRequest = RegisterStreamConsumerRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
