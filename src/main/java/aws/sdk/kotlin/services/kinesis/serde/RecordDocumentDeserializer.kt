/*
 * Turns one JSON object into a Kinesis Record by reading its fields in whatever order they arrive
 * and storing each known one on a Record builder. Five field descriptors are registered on an
 * object descriptor, and the read loop uses their indices to pick which builder property gets the
 * next value. Keys it does not recognise are skipped, and the builder is finished only after the
 * whole object has been read.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.EncryptionType
import aws.sdk.kotlin.services.kinesis.model.Record
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeRecordDocument(deserializer: Deserializer): Record {
    val builder = Record.Builder()
    // The arrival time is read as epoch seconds, so a JSON number such as 1.5E9 becomes an Instant
    // and not an ISO string.
    val APPROXIMATEARRIVALTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("ApproximateArrivalTimestamp"))
    val DATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Blob, JsonSerialName("Data"))
    val ENCRYPTIONTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("EncryptionType"))
    val PARTITIONKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("PartitionKey"))
    val SEQUENCENUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SequenceNumber"))
    // Each field gets its index when it is added here, and findNextFieldIndex later reports those
    // same indices.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPROXIMATEARRIVALTIMESTAMP_DESCRIPTOR)
        field(DATA_DESCRIPTOR)
        field(ENCRYPTIONTYPE_DESCRIPTOR)
        field(PARTITIONKEY_DESCRIPTOR)
        field(SEQUENCENUMBER_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // If a key appears twice, the later value overwrites the earlier one on the builder.
            when (findNextFieldIndex()) {
                APPROXIMATEARRIVALTIMESTAMP_DESCRIPTOR.index -> builder.approximateArrivalTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DATA_DESCRIPTOR.index -> builder.data = deserializeByteArray()
                // The raw string goes through EncryptionType.fromValue, so the builder holds the
                // enum type and not the text.
                ENCRYPTIONTYPE_DESCRIPTOR.index -> builder.encryptionType = EncryptionType.fromValue(deserializeString())
                PARTITIONKEY_DESCRIPTOR.index -> builder.partitionKey = deserializeString()
                SEQUENCENUMBER_DESCRIPTOR.index -> builder.sequenceNumber = deserializeString()
                // A null index means the object has no more fields, which is the only exit from
                // the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // This runs after parsing and before build, so a payload that lacks some keys still reaches
    // build.
    builder.correctErrors()
    return builder.build()
}
