/*
 * Holds an optional message for a KinesisException subtype; building goes through invoke, which
 * applies the block to a new Builder and calls build.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class KmsNotFoundException private constructor(builder: Builder) : KinesisException(builder.message) {
    init {
        // Since the constructor is private, invoke is the only way in, and every instance leaves
        // init tagged ErrorType.Client.
        this.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): KmsNotFoundException = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): KmsNotFoundException = KmsNotFoundException(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
