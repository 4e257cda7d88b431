/*
 * Builds a ResourceNotFoundException from an HTTP error response body. deserialize creates an
 * empty builder and passes it, with the payload, to the error function, which fills in the message
 * from the JSON object. deserialize then corrects and builds the exception. When the payload is
 * null, parsing is skipped and the message stays unset.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.ResourceNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class ResourceNotFoundExceptionDeserializer : HttpDeserializer.NonStreaming<ResourceNotFoundException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ResourceNotFoundException {
        val builder = ResourceNotFoundException.Builder()

        // The builder is filled in place by the JSON function, which returns nothing, so
        // deserialize keeps it for the correct and build steps.
        payload?.let { deserializeResourceNotFoundExceptionError(builder, it) }
        // Reached with or without a payload, so both cases end in the same order.
        builder.correctErrors()
        return builder.build()
    }
}

/** Reads only the lowercase "message" key; other keys are skipped. */
internal fun deserializeResourceNotFoundExceptionError(builder: ResourceNotFoundException.Builder, payload: ByteArray) {
    // Every call reads through its own fresh JSON reader over the payload.
    val deserializer = JsonDeserializer(payload)

    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                // null from findNextFieldIndex ends the loop; with a body of {} this happens at
                // once and message is left unset.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
