/*
 * Represents a rejection of a request field's value as a throwable that carries only a message,
 * built through the same DSL builder pattern as the model types. The init block tags its error
 * metadata as a client error at construction, so every instance, whether made by invoke or copy,
 * reports that type. Equality and hash depend only on the message.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * <p>The request was rejected because a value of a request field is not valid.</p>
 */
public class ValidationException private constructor(builder: Builder) : KinesisException(builder.message) {
    init {
        this.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ValidationException = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("ValidationException(")
        append("message=$message")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null message hashes to 0.
        var result = message?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ValidationException

        // Only the message is compared, so two exceptions with the same text are equal even if
        // thrown from different places.
        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): ValidationException = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ValidationException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): ValidationException = ValidationException(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
