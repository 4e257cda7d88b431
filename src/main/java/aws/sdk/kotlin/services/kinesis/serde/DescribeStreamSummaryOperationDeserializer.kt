/*
 * Turns a DescribeStreamSummary HTTP response into either a DescribeStreamSummaryResponse or a
 * thrown exception. A non-success status goes to throwDescribeStreamSummaryError. That function
 * first picks the exception, whether typed for a known code or a generic KinesisException, and
 * then attaches the response metadata once before throwing. On success, only the
 * StreamDescriptionSummary member is read into the builder, and correctErrors runs before build.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DescribeStreamSummaryResponse
import aws.sdk.kotlin.services.kinesis.model.KinesisException
import aws.sdk.kotlin.services.kinesis.transform.AccessDeniedExceptionDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class DescribeStreamSummaryOperationDeserializer : HttpDeserializer.NonStreaming<DescribeStreamSummaryResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): DescribeStreamSummaryResponse {
        // Error handling always ends in a throw, so no response object is built for a failed
        // status.
        if (!call.response.status.isSuccess()) {
            throwDescribeStreamSummaryError(context, call, payload)
        }

        val builder = DescribeStreamSummaryResponse.Builder()

        // With a null payload the builder stays empty but is still corrected and built.
        if (payload != null) {
            builder.deserializeDescribeStreamSummaryOperationBody(payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}

internal fun throwDescribeStreamSummaryError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Exception deserializers get wrappedCall, carrying a response rebuilt by withPayload from the
    // payload bytes. Header parsing below uses the original response's headers.
    val wrappedResponse: HttpResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A parse failure is wrapped with the original exception as cause, and its metadata gets
        // null error details because no code or message was recovered.
        val err = KinesisException("Failed to parse response as 'awsJson1_1' error", ex)
        err.setAseErrorMetadata(wrappedCall.response, null)
        throw err
    }

    // The when only selects the exception and throws nothing itself. An unmatched code becomes a
    // KinesisException carrying the parsed message.
    val err = when (errorDetails.code) {
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidArgumentException" -> InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> KinesisException(errorDetails.message)
    }

    // Metadata is attached in this one place for both typed and generic exceptions, using the
    // parsed error details.
    err.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw err
}

internal fun DescribeStreamSummaryResponse.Builder.deserializeDescribeStreamSummaryOperationBody(payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val STREAMDESCRIPTIONSUMMARY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("StreamDescriptionSummary"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(STREAMDESCRIPTIONSUMMARY_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop ends when findNextFieldIndex returns null. Members other than
        // StreamDescriptionSummary are skipped so unexpected keys do not stop parsing.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                STREAMDESCRIPTIONSUMMARY_DESCRIPTOR.index -> streamDescriptionSummary = deserializeStreamDescriptionSummaryDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
