/*
 * Closed set of consumer states plus a catch-all, each mapped to and from its wire string.
 */
package aws.sdk.kotlin.services.kinesis.model

public sealed class ConsumerStatus {
    public abstract val value: String

    public object Creating : ConsumerStatus() {
        override val value: String = "CREATING"
    }

    public object Deleting : ConsumerStatus() {
        override val value: String = "DELETING"
    }

    public object Active : ConsumerStatus() {
        override val value: String = "ACTIVE"
    }

    public data class SdkUnknown(override val value: String) : ConsumerStatus()

    public companion object {
        /**
         * Matching is exact and case-sensitive: "ACTIVE" gives Active, while "active" gives
         * SdkUnknown("active"), which keeps the raw text in value.
         */
        public fun fromValue(value: String): ConsumerStatus = when (value) {
            "CREATING" -> Creating
            "DELETING" -> Deleting
            "ACTIVE" -> Active
            else -> SdkUnknown(value)
        }
    }
}
