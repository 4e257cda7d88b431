/*
 * Models an empty response with no fields, built through the companion invoke and the nested
 * Builder; any two instances are equal.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateMaxRecordSizeResponse private constructor(builder: Builder) {

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateMaxRecordSizeResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("UpdateMaxRecordSizeResponse(")
        append(")")
    }

    override fun hashCode(): Int {
        // With no fields, the hash comes from the class alone, so every instance hashes alike,
        // consistent with equals.
        return this::class.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as UpdateMaxRecordSizeResponse


        // Same class and no fields to compare, so the instances are equal.
        return true
    }


    @SdkDsl
    public class Builder {

        @PublishedApi internal constructor()
        @PublishedApi internal constructor(x: UpdateMaxRecordSizeResponse) : this() {
        }

        @PublishedApi internal fun build(): UpdateMaxRecordSizeResponse = UpdateMaxRecordSizeResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
