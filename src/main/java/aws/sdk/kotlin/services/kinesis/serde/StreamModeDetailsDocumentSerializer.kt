/*
 * Writes a StreamModeDetails as a JSON object with a single StreamMode key, the mirror of
 * deserializeStreamModeDetailsDocument, with the enum written as its value string.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.StreamModeDetails
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeStreamModeDetailsDocument(serializer: Serializer, input: StreamModeDetails) {
    val STREAMMODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("StreamMode"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(STREAMMODE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // streamMode is read without a null check, so the input must carry a mode, and its value
        // string becomes the key's value.
        field(STREAMMODE_DESCRIPTOR, input.streamMode.value)
    }
}
