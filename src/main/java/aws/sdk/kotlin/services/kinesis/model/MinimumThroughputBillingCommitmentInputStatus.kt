/*
 * Two known commitment states as singleton objects with their wire strings, plus SdkUnknown for
 * any other string; fromValue maps exact strings to them.
 */
package aws.sdk.kotlin.services.kinesis.model

public sealed class MinimumThroughputBillingCommitmentInputStatus {
    public abstract val value: String

    /**
     * Printing a status yields its raw value, such as ENABLED, which the owning input's toString
     * embeds.
     */
    override fun toString(): String = value

    public object Enabled : MinimumThroughputBillingCommitmentInputStatus() {
        override val value: String = "ENABLED"
    }

    public object Disabled : MinimumThroughputBillingCommitmentInputStatus() {
        override val value: String = "DISABLED"
    }

    public data class SdkUnknown(override val value: String) : MinimumThroughputBillingCommitmentInputStatus()

    public companion object {
        public fun fromValue(value: String): MinimumThroughputBillingCommitmentInputStatus = when (value) {
            "ENABLED" -> Enabled
            "DISABLED" -> Disabled
            else -> SdkUnknown(value)
        }
    }
}
