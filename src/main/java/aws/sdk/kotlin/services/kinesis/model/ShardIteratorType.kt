/*
 * Models the shard iterator type as a closed set of singletons, each carrying its wire string,
 * plus SdkUnknown for any other string. fromValue maps a string to its singleton, so
 * fromValue(x.value) returns x for every named case.
 */
package aws.sdk.kotlin.services.kinesis.model

public sealed class ShardIteratorType {
    public abstract val value: String

    public object AtSequenceNumber : ShardIteratorType() {
        override val value: String = "AT_SEQUENCE_NUMBER"
    }

    public object AfterSequenceNumber : ShardIteratorType() {
        override val value: String = "AFTER_SEQUENCE_NUMBER"
    }

    public object TrimHorizon : ShardIteratorType() {
        override val value: String = "TRIM_HORIZON"
    }

    public object Latest : ShardIteratorType() {
        override val value: String = "LATEST"
    }

    public object AtTimestamp : ShardIteratorType() {
        override val value: String = "AT_TIMESTAMP"
    }

    public data class SdkUnknown(override val value: String) : ShardIteratorType()

    public companion object {
        /**
         * Matching is exact and case-sensitive: "LATEST" gives Latest, but "latest" gives
         * SdkUnknown("latest"), which keeps the raw text in value.
         */
        public fun fromValue(value: String): ShardIteratorType = when (value) {
            "AT_SEQUENCE_NUMBER" -> AtSequenceNumber
            "AFTER_SEQUENCE_NUMBER" -> AfterSequenceNumber
            "TRIM_HORIZON" -> TrimHorizon
            "LATEST" -> Latest
            "AT_TIMESTAMP" -> AtTimestamp
            else -> SdkUnknown(value)
        }
    }
}
