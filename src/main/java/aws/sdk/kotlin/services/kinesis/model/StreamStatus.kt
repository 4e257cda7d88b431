/*
 * Closed set of four stream statuses, each a singleton holding its wire string, plus SdkUnknown
 * for any other value. fromValue matches exactly and never fails: "PAUSED" becomes
 * SdkUnknown("PAUSED"), and because SdkUnknown is a data class, two such values with equal text
 * are equal.
 */
package aws.sdk.kotlin.services.kinesis.model

public sealed class StreamStatus {
    public abstract val value: String

    public object Creating : StreamStatus() {
        override val value: String = "CREATING"
    }

    public object Deleting : StreamStatus() {
        override val value: String = "DELETING"
    }

    public object Active : StreamStatus() {
        override val value: String = "ACTIVE"
    }

    public object Updating : StreamStatus() {
        override val value: String = "UPDATING"
    }

    public data class SdkUnknown(override val value: String) : StreamStatus()

    public companion object {
        public fun fromValue(value: String): StreamStatus = when (value) {
            "CREATING" -> Creating
            "DELETING" -> Deleting
            "ACTIVE" -> Active
            "UPDATING" -> Updating
            else -> SdkUnknown(value)
        }
    }
}
