/*
 * Reads a JSON object with StartingSequenceNumber and EndingSequenceNumber into a
 * SequenceNumberRange, keeping both as strings. Unknown keys are skipped, and the builder is
 * corrected and built after the object closes. The shard reader in this package calls it for its
 * SequenceNumberRange key.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.SequenceNumberRange
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/** An open shard has no EndingSequenceNumber, which then stays null. */
internal fun deserializeSequenceNumberRangeDocument(deserializer: Deserializer): SequenceNumberRange {
    val builder = SequenceNumberRange.Builder()
    val ENDINGSEQUENCENUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EndingSequenceNumber"))
    val STARTINGSEQUENCENUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StartingSequenceNumber"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENDINGSEQUENCENUMBER_DESCRIPTOR)
        field(STARTINGSEQUENCENUMBER_DESCRIPTOR)
    }
    // Keys are matched by descriptor index, so their order in the JSON object does not matter.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Sequence numbers are kept as strings with no numeric conversion, so values of
                // any length pass through unchanged.
                ENDINGSEQUENCENUMBER_DESCRIPTOR.index -> builder.endingSequenceNumber = deserializeString()
                STARTINGSEQUENCENUMBER_DESCRIPTOR.index -> builder.startingSequenceNumber = deserializeString()
                // This is the loop's only normal exit, reached when the object has no more keys.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs after the loop and before build, so it sees the final state of both fields.
    builder.correctErrors()
    return builder.build()
}
