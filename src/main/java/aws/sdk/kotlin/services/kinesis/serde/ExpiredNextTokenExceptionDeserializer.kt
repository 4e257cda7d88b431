/*
 * Turns an ExpiredNextTokenException error body into the exception. deserialize starts a builder
 * and passes any non-null payload to the helper, which parses the JSON and sets message.
 * deserialize then calls correctErrors and build.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.ExpiredNextTokenException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class ExpiredNextTokenExceptionDeserializer : HttpDeserializer.NonStreaming<ExpiredNextTokenException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ExpiredNextTokenException {
        val builder = ExpiredNextTokenException.Builder()

        // A missing body leaves the builder untouched, so the result still builds but carries no
        // message.
        payload?.let { deserializeExpiredNextTokenExceptionError(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Writes into the caller's builder instead of returning a value, so deserialize stays the only
 * place that corrects and builds the exception.
 */
internal fun deserializeExpiredNextTokenExceptionError(builder: ExpiredNextTokenException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Loops over the object's keys until findNextFieldIndex gives null. A key other than
            // "message" has its value skipped.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
