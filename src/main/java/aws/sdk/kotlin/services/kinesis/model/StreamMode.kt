/*
 * Closed set of stream modes, Provisioned and OnDemand, each with its wire string, plus SdkUnknown
 * for anything else. fromValue compares exactly, so "on_demand" becomes SdkUnknown("on_demand").
 */
package aws.sdk.kotlin.services.kinesis.model

public sealed class StreamMode {
    public abstract val value: String

    public object Provisioned : StreamMode() {
        override val value: String = "PROVISIONED"
    }

    public object OnDemand : StreamMode() {
        override val value: String = "ON_DEMAND"
    }

    public data class SdkUnknown(override val value: String) : StreamMode()

    public companion object {
        public fun fromValue(value: String): StreamMode = when (value) {
            "PROVISIONED" -> Provisioned
            "ON_DEMAND" -> OnDemand
            else -> SdkUnknown(value)
        }
    }
}
