/*
 * Lists three known commitment states as objects with wire strings, including
 * ENABLED_UNTIL_EARLIEST_ALLOWED_END, and wraps any other string in SdkUnknown; toString yields
 * the raw value.
 */
package aws.sdk.kotlin.services.kinesis.model

public sealed class MinimumThroughputBillingCommitmentOutputStatus {
    public abstract val value: String

    override fun toString(): String = value

    public object Enabled : MinimumThroughputBillingCommitmentOutputStatus() {
        override val value: String = "ENABLED"
    }

    public object Disabled : MinimumThroughputBillingCommitmentOutputStatus() {
        override val value: String = "DISABLED"
    }

    public object EnabledUntilEarliestAllowedEnd : MinimumThroughputBillingCommitmentOutputStatus() {
        override val value: String = "ENABLED_UNTIL_EARLIEST_ALLOWED_END"
    }

    public data class SdkUnknown(override val value: String) : MinimumThroughputBillingCommitmentOutputStatus()

    public companion object {
        /**
         * Input and output status types are separate: fromValue here recognises
         * ENABLED_UNTIL_EARLIEST_ALLOWED_END, which the input status's fromValue returns as
         * SdkUnknown.
         */
        public fun fromValue(value: String): MinimumThroughputBillingCommitmentOutputStatus = when (value) {
            "ENABLED" -> Enabled
            "DISABLED" -> Disabled
            "ENABLED_UNTIL_EARLIEST_ALLOWED_END" -> EnabledUntilEarliestAllowedEnd
            else -> SdkUnknown(value)
        }
    }
}
