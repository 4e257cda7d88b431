/*
 * Turns a DescribeStream HTTP response into either a DescribeStreamResponse or a thrown exception.
 * deserialize checks the status first. On failure, throwDescribeStreamError reads the error code
 * and message and maps the four known codes to typed exceptions, falling back to KinesisException.
 * On success, the body extension fills only the StreamDescription member, and correctErrors runs
 * on the builder before build.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DescribeStreamResponse
import aws.sdk.kotlin.services.kinesis.model.KinesisException
import aws.sdk.kotlin.services.kinesis.transform.AccessDeniedExceptionDeserializer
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

class DescribeStreamOperationDeserializer : HttpDeserializer.NonStreaming<DescribeStreamResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): DescribeStreamResponse {
        // throwDescribeStreamError returns Nothing, so the success path below never runs for an
        // error status.
        if (!call.response.status.isSuccess()) {
            throwDescribeStreamError(context, call, payload)
        }

        val builder = DescribeStreamResponse.Builder()

        // A null payload leaves every builder field unset, yet correctErrors and build still run
        // on that empty builder.
        if (payload != null) {
            builder.deserializeDescribeStreamOperationBody(payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}

internal fun throwDescribeStreamError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The exception deserializers receive wrappedCall, whose response is built by withPayload from
    // the payload bytes, instead of the original call.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw KinesisException("Failed to parse response as 'awsJson1_1' error", ex).also { setAseErrorMetadata(it, wrappedCall.response, null) }
    }

    // Each matched code throws inside its own branch. Any other code falls through to the generic
    // KinesisException below, which keeps the parsed message.
    when (errorDetails.code) {
        "AccessDeniedException" -> throw AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        "InvalidArgumentException" -> throw InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        "LimitExceededException" -> throw LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
        "ResourceNotFoundException" -> throw ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
    }

    throw KinesisException(errorDetails.message).also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
}

internal fun DescribeStreamResponse.Builder.deserializeDescribeStreamOperationBody(payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val STREAMDESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("StreamDescription"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(STREAMDESCRIPTION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reading stops when findNextFieldIndex returns null at the end of the object. Unknown
        // members are skipped, so extra keys in the response do not halt parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                STREAMDESCRIPTION_DESCRIPTOR.index -> streamDescription = deserializeStreamDescriptionDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
