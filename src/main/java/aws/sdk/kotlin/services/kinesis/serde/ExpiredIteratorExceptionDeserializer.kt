/*
 * Builds an ExpiredIteratorException from an HTTP error response. The deserializer class creates a
 * builder, lets the helper set its message from the JSON body when there is one, and then corrects
 * and builds it.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.ExpiredIteratorException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class ExpiredIteratorExceptionDeserializer : HttpDeserializer.NonStreaming<ExpiredIteratorException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ExpiredIteratorException {
        val builder = ExpiredIteratorException.Builder()

        // With a null payload the helper is never called, and the exception is built with no
        // message set.
        payload?.let { deserializeExpiredIteratorExceptionError(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeExpiredIteratorExceptionError(builder: ExpiredIteratorException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Only the "message" key is read and the values of other keys are skipped. A null
            // index marks the end of the object and stops the loop.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
