/*
 * Reads a JSON object with EndingHashKey and StartingHashKey into a HashKeyRange, taking both as
 * strings. Other keys are skipped, and the builder is corrected and then built once the object
 * ends.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.HashKeyRange
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeHashKeyRangeDocument(deserializer: Deserializer): HashKeyRange {
    val builder = HashKeyRange.Builder()
    val ENDINGHASHKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EndingHashKey"))
    val STARTINGHASHKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StartingHashKey"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENDINGHASHKEY_DESCRIPTOR)
        field(STARTINGHASHKEY_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads key by key: findNextFieldIndex gives the descriptor index for a known key and null
        // once the object has no keys left, which is the loop's only normal exit.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The hash keys stay strings and are never parsed as numbers. A key that appears
                // twice is assigned twice, so its last value wins.
                ENDINGHASHKEY_DESCRIPTOR.index -> builder.endingHashKey = deserializeString()
                STARTINGHASHKEY_DESCRIPTOR.index -> builder.startingHashKey = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Called after the loop so it sees every value read; build must come after it.
    builder.correctErrors()
    return builder.build()
}
