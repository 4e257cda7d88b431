/*
 * Holds the requested billing-commitment status, built through a Builder block, and, unlike the
 * plain request types, defines value equality, hashing and a readable toString over that one
 * field.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class MinimumThroughputBillingCommitmentInput private constructor(builder: Builder) {
    public val status: MinimumThroughputBillingCommitmentInputStatus? = builder.status

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): MinimumThroughputBillingCommitmentInput = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("MinimumThroughputBillingCommitmentInput(")
        // The status's toString returns its wire value, so an Enabled status prints
        // MinimumThroughputBillingCommitmentInput(status=ENABLED) and an unset one prints
        // status=null.
        append("status=$status")
        append(")")
    }

    override fun hashCode(): Int {
        // A null status hashes to 0, in step with equals, which treats two unset inputs as equal.
        var result = status?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as MinimumThroughputBillingCommitmentInput

        if (status != other.status) return false

        return true
    }

    @SdkDsl
    public class Builder {
        public var status: MinimumThroughputBillingCommitmentInputStatus? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): MinimumThroughputBillingCommitmentInput = MinimumThroughputBillingCommitmentInput(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
