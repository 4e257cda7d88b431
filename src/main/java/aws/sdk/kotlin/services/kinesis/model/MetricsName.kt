/*
 * Maps shard-level metric names to singleton objects and back: each known object exposes its wire
 * string as value, and fromValue turns a string into the matching object or an SdkUnknown that
 * keeps it.
 */
package aws.sdk.kotlin.services.kinesis.model

public sealed class MetricsName {
    public abstract val value: String

    public object IncomingBytes : MetricsName() {
        override val value: String = "IncomingBytes"
    }

    public object IncomingRecords : MetricsName() {
        override val value: String = "IncomingRecords"
    }

    public object OutgoingBytes : MetricsName() {
        override val value: String = "OutgoingBytes"
    }

    public object OutgoingRecords : MetricsName() {
        override val value: String = "OutgoingRecords"
    }

    public object WriteProvisionedThroughputExceeded : MetricsName() {
        override val value: String = "WriteProvisionedThroughputExceeded"
    }

    public object ReadProvisionedThroughputExceeded : MetricsName() {
        override val value: String = "ReadProvisionedThroughputExceeded"
    }

    public object IteratorAgeMilliseconds : MetricsName() {
        override val value: String = "IteratorAgeMilliseconds"
    }

    /**
     * The only known value not spelled like its object name: All carries the upper-case string
     * "ALL".
     */
    public object All : MetricsName() {
        override val value: String = "ALL"
    }

    public data class SdkUnknown(override val value: String) : MetricsName()

    public companion object {
        /**
         * The when compares by exact string equality, so fromValue("IncomingBytes") returns the
         * IncomingBytes object but fromValue("all") returns SdkUnknown("all"); a new object needs
         * a matching branch here or fromValue keeps returning SdkUnknown for its string.
         */
        public fun fromValue(value: String): MetricsName = when (value) {
            "IncomingBytes" -> IncomingBytes
            "IncomingRecords" -> IncomingRecords
            "OutgoingBytes" -> OutgoingBytes
            "OutgoingRecords" -> OutgoingRecords
            "WriteProvisionedThroughputExceeded" -> WriteProvisionedThroughputExceeded
            "ReadProvisionedThroughputExceeded" -> ReadProvisionedThroughputExceeded
            "IteratorAgeMilliseconds" -> IteratorAgeMilliseconds
            "ALL" -> All
            else -> SdkUnknown(value)
        }
    }
}
