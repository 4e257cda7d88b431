package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 *
 * @param minimumThroughputBillingCommitment Specifies the configuration parameters for the Kinesis Data Streams minimum throughput billing commitment.
 */
public class UpdateAccountSettingsResponse private constructor(builder: Builder) {

/**
 * Specifies the configuration parameters for the Kinesis Data Streams minimum throughput
 *  billing commitment.
 */
    public val minimumThroughputBillingCommitment: aws.sdk.kotlin.services.kinesis.model.MinimumThroughputBillingCommitmentOutput? = builder.minimumThroughputBillingCommitment


    /**
     * Enables `UpdateAccountSettingsResponse { ... }` syntax. Fields the block leaves unset stay
     * null in the built response.
     */
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateAccountSettingsResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("UpdateAccountSettingsResponse(")
        append("minimumThroughputBillingCommitment=$minimumThroughputBillingCommitment")
        append(")")
    }

    /**
     * A null commitment contributes 0, keeping hashCode consistent with equals for empty
     * responses.
     */
    override fun hashCode(): Int {
        var result = minimumThroughputBillingCommitment?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, not `is`, so only another UpdateAccountSettingsResponse can
        // match.
        if (other == null || this::class != other::class) return false

        other as UpdateAccountSettingsResponse

        if (minimumThroughputBillingCommitment != other.minimumThroughputBillingCommitment) return false

        return true
    }

    /**
     * Builds a new response seeded from this one's value, then applies the block; this instance is
     * not modified.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): UpdateAccountSettingsResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
/**
 * Specifies the configuration parameters for the Kinesis Data Streams minimum throughput
 *  billing commitment.
 */
        public var minimumThroughputBillingCommitment: aws.sdk.kotlin.services.kinesis.model.MinimumThroughputBillingCommitmentOutput? = null

        // Internal but PublishedApi, because the public inline copy inlines a call to the copying
        // constructor.
        @PublishedApi internal constructor()
        @PublishedApi internal constructor(x: UpdateAccountSettingsResponse) : this() {
            this.minimumThroughputBillingCommitment = x.minimumThroughputBillingCommitment
        }

        @PublishedApi internal fun build(): UpdateAccountSettingsResponse = UpdateAccountSettingsResponse(this)

/**
 * Specifies the configuration parameters for the Kinesis Data Streams minimum throughput
 *  billing commitment.
 */
        public fun minimumThroughputBillingCommitment(block: aws.sdk.kotlin.services.kinesis.model.MinimumThroughputBillingCommitmentOutput.Builder.() -> kotlin.Unit) {
            // Each call builds a new output value and overwrites the current one, so settings from
            // a previous call are lost.
            this.minimumThroughputBillingCommitment = MinimumThroughputBillingCommitmentOutput(block)
        }

        // Returns this same builder with no field altered.
        internal fun correctErrors(): Builder = apply {
        }
    }
}
