/*
 * Writes a StartingPosition as a JSON object into a serializer the caller passes in, so it nests
 * as a field of a larger request body. A member that is null is skipped entirely, which leaves no
 * key rather than a JSON null.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.StartingPosition
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun serializeStartingPositionDocument(serializer: Serializer, input: StartingPosition) {
    val SEQUENCENUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SequenceNumber"))
    val TIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("Timestamp"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SEQUENCENUMBER_DESCRIPTOR)
        field(TIMESTAMP_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.sequenceNumber?.let { field(SEQUENCENUMBER_DESCRIPTOR, it) }
        // The timestamp goes out in the epoch-seconds format, a number rather than a date string,
        // and the enum on the next line goes out by its wire value.
        input.timestamp?.let { field(TIMESTAMP_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
        input.type?.let { field(TYPE_DESCRIPTOR, it.value) }
    }
}
