/*
 * Holds a billing commitment's reported status and three optional timestamps, built from a Builder
 * block, with value-based equals and hashCode and a toString listing all four fields in a fixed
 * order. equals and hashCode read the same four fields, so two outputs that are equal always share
 * a hash.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class MinimumThroughputBillingCommitmentOutput private constructor(builder: Builder) {
    public val status: MinimumThroughputBillingCommitmentOutputStatus? = builder.status
    public val startedAt: aws.smithy.kotlin.runtime.time.Instant? = builder.startedAt
    public val endedAt: aws.smithy.kotlin.runtime.time.Instant? = builder.endedAt
    public val earliestAllowedEndAt: aws.smithy.kotlin.runtime.time.Instant? = builder.earliestAllowedEndAt

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): MinimumThroughputBillingCommitmentOutput = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("MinimumThroughputBillingCommitmentOutput(")
        append("status=$status,")
        // Fields are joined by commas with no spaces: with only status Enabled set the result is
        // MinimumThroughputBillingCommitmentOutput(status=ENABLED,startedAt=null,endedAt=null,earliestAllowedEndAt=null).
        append("startedAt=$startedAt,")
        append("endedAt=$endedAt,")
        append("earliestAllowedEndAt=$earliestAllowedEndAt")
        append(")")
    }

    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        // Each step multiplies by 31 and adds the next field's hash, null counting as 0; with only
        // status set, to hash h, the result is 31*31*31*h = 29791h, wrapping on Int overflow.
        result = 31 * result + (startedAt?.hashCode() ?: 0)
        result = 31 * result + (endedAt?.hashCode() ?: 0)
        result = 31 * result + (earliestAllowedEndAt?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes keeps an object of any other type from equalling this
        // one.
        if (other == null || this::class != other::class) return false

        other as MinimumThroughputBillingCommitmentOutput

        if (status != other.status) return false
        if (startedAt != other.startedAt) return false
        if (endedAt != other.endedAt) return false
        if (earliestAllowedEndAt != other.earliestAllowedEndAt) return false

        return true
    }

    @SdkDsl
    public class Builder {
        public var status: MinimumThroughputBillingCommitmentOutputStatus? = null
        public var startedAt: aws.smithy.kotlin.runtime.time.Instant? = null
        public var endedAt: aws.smithy.kotlin.runtime.time.Instant? = null
        public var earliestAllowedEndAt: aws.smithy.kotlin.runtime.time.Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): MinimumThroughputBillingCommitmentOutput = MinimumThroughputBillingCommitmentOutput(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
