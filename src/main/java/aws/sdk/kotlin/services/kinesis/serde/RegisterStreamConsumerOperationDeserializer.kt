/*
 * Turns the HTTP response of a RegisterStreamConsumer call into a response object, or throws the
 * matching exception. A successful status leads to the body parser, which reads the top-level JSON
 * object and hands its Consumer member to the shared consumer-document reader. A failed status
 * leads to an error path that reads the error code and message. The code picks one of four typed
 * exceptions, or a general KinesisException when the code is missing or unknown. Every thrown
 * error carries metadata from a response wrapped around the same payload bytes.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.KinesisException
import aws.sdk.kotlin.services.kinesis.model.RegisterStreamConsumerResponse
import aws.sdk.kotlin.services.kinesis.transform.deserializeConsumerDocument
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class RegisterStreamConsumerOperationDeserializer : HttpDeserializer.NonStreaming<RegisterStreamConsumerResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RegisterStreamConsumerResponse {
        // The error function returns Nothing, so any non-success status ends here with an
        // exception.
        if (!call.response.status.isSuccess()) throwRegisterStreamConsumerError(context, call, payload)

        val builder = RegisterStreamConsumerResponse.Builder()
        // A null payload is not an error: the builder just stays empty, with no consumer set.
        payload?.let { deserializeRegisterStreamConsumerOperationBody(builder, it) }

        builder.correctErrors()
        return builder.build()
    }
}

private fun throwRegisterStreamConsumerError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The wrapped response carries the payload bytes as its body, so the typed error deserializers
    // and the metadata both see the same content.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If parsing the error body fails, the result is a general exception that keeps the parse
    // failure as its cause and has no error details in its metadata.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw KinesisException("Failed to parse response as 'awsJson1_1' error", ex).apply { setAseErrorMetadata(wrappedCall.response, null) }
    }

    // A null code skips the lookup entirely, and an unlisted code does the same through the empty
    // else branch.
    errorDetails.code?.let {
        when (it) {
            "LimitExceededException" -> throw LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload).apply { setAseErrorMetadata(wrappedResponse, errorDetails) }
            "InvalidArgumentException" -> throw InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall, payload).apply { setAseErrorMetadata(wrappedResponse, errorDetails) }
            "ResourceInUseException" -> throw ResourceInUseExceptionDeserializer().deserialize(context, wrappedCall, payload).apply { setAseErrorMetadata(wrappedResponse, errorDetails) }
            "ResourceNotFoundException" -> throw ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload).apply { setAseErrorMetadata(wrappedResponse, errorDetails) }
            else -> {}
        }
    }
    // Reached for a null or unknown code, so the caller still gets the service message and
    // metadata.
    throw KinesisException(errorDetails.message).apply { setAseErrorMetadata(wrappedResponse, errorDetails) }
}

/**
 * Reads only the top-level Consumer member and ignores any other key.
 */
private fun deserializeRegisterStreamConsumerOperationBody(builder: RegisterStreamConsumerResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CONSUMER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Consumer"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONSUMER_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The same deserializer is passed on, so the nested object is read in place and
                // the loop goes on after it.
                CONSUMER_DESCRIPTOR.index -> builder.consumer = deserializeConsumerDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
