/*
 * Holds one stream record: payload bytes, partition key, sequence number, arrival time and
 * encryption type, all nullable and taken from a Builder when built.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Record private constructor(builder: Builder) {
    public val approximateArrivalTimestamp: aws.smithy.kotlin.runtime.time.Instant? = builder.approximateArrivalTimestamp
    /**
     * The array is held by reference, so changing its bytes after build changes this record;
     * equals and hashCode are not overridden here, so two records never compare by content.
     */
    public val data: ByteArray? = builder.data
    public val encryptionType: EncryptionType? = builder.encryptionType
    public val partitionKey: String? = builder.partitionKey
    public val sequenceNumber: String? = builder.sequenceNumber

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): Record = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var approximateArrivalTimestamp: aws.smithy.kotlin.runtime.time.Instant? = null
        public var data: ByteArray? = null
        public var encryptionType: EncryptionType? = null
        public var partitionKey: String? = null
        public var sequenceNumber: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Record = Record(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
