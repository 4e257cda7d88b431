package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 *
 * @param minimumThroughputBillingCommitment Specifies the configuration parameters for the Kinesis Data Streams minimum throughput billing commitment.
 */
public class UpdateAccountSettingsRequest private constructor(builder: Builder) {

/**
 * Specifies the configuration parameters for the Kinesis Data Streams minimum throughput
 *  billing commitment.
 */
    public val minimumThroughputBillingCommitment: aws.sdk.kotlin.services.kinesis.model.MinimumThroughputBillingCommitmentInput? = builder.minimumThroughputBillingCommitment


    /**
     * Enables `UpdateAccountSettingsRequest { ... }` syntax. The block runs on a fresh builder,
     * and the result holds whatever the block set, or null.
     */
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateAccountSettingsRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("UpdateAccountSettingsRequest(")
        append("minimumThroughputBillingCommitment=$minimumThroughputBillingCommitment")
        append(")")
    }

    /**
     * A missing commitment hashes to 0, so two empty requests hash alike, as equals requires.
     */
    override fun hashCode(): Int {
        var result = minimumThroughputBillingCommitment?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so an instance of any other type never compares equal.
        if (other == null || this::class != other::class) return false

        other as UpdateAccountSettingsRequest

        if (minimumThroughputBillingCommitment != other.minimumThroughputBillingCommitment) return false

        return true
    }

    /**
     * Starts from a builder preloaded with this instance's value. The original keeps its own; with
     * the default empty block the result equals this.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): UpdateAccountSettingsRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
/**
 * Specifies the configuration parameters for the Kinesis Data Streams minimum throughput
 *  billing commitment.
 */
        public var minimumThroughputBillingCommitment: aws.sdk.kotlin.services.kinesis.model.MinimumThroughputBillingCommitmentInput? = null

        // PublishedApi lets the public inline copy call these internal constructors.
        @PublishedApi internal constructor()
        @PublishedApi internal constructor(x: UpdateAccountSettingsRequest) : this() {
            this.minimumThroughputBillingCommitment = x.minimumThroughputBillingCommitment
        }

        @PublishedApi internal fun build(): UpdateAccountSettingsRequest = UpdateAccountSettingsRequest(this)

/**
 * Specifies the configuration parameters for the Kinesis Data Streams minimum throughput
 *  billing commitment.
 */
        public fun minimumThroughputBillingCommitment(block: aws.sdk.kotlin.services.kinesis.model.MinimumThroughputBillingCommitmentInput.Builder.() -> kotlin.Unit) {
            // Replaces any earlier value with a freshly built one; nothing is merged.
            this.minimumThroughputBillingCommitment = MinimumThroughputBillingCommitmentInput(block)
        }

        internal fun correctErrors(): Builder = apply {
        }
    }
}
