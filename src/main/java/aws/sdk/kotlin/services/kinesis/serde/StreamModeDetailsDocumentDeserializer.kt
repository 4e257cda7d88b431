/*
 * Reads a JSON object holding a StreamMode key into a StreamModeDetails with the same
 * descriptor-driven loop as the other document deserializers. The key is matched by name and its
 * string converted through StreamMode.fromValue, while any other keys are skipped.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.StreamMode
import aws.sdk.kotlin.services.kinesis.model.StreamModeDetails
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeStreamModeDetailsDocument(deserializer: Deserializer): StreamModeDetails {
    val builder = StreamModeDetails.Builder()
    val STREAMMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("StreamMode"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(STREAMMODE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                STREAMMODE_DESCRIPTOR.index -> builder.streamMode = StreamMode.fromValue(deserializeString())
                // null marks the end of the object; if the key never appeared, the builder's
                // streamMode is left as it was when correctErrors and build run.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
