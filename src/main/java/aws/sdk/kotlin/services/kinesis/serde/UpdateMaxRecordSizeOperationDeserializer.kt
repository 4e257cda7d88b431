/*
 * Turns an UpdateMaxRecordSize HTTP response into an UpdateMaxRecordSizeResponse or a thrown
 * exception. The status alone decides success. On failure, throwUpdateMaxRecordSizeError parses
 * the error code and message from the headers and body, builds the matching typed exception
 * through its deserializer, attaches metadata and throws.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.KinesisException
import aws.sdk.kotlin.services.kinesis.model.UpdateMaxRecordSizeResponse
import aws.sdk.kotlin.services.kinesis.transform.AccessDeniedExceptionDeserializer
import aws.sdk.kotlin.services.kinesis.transform.ValidationExceptionDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateMaxRecordSizeOperationDeserializer : HttpDeserializer.NonStreaming<UpdateMaxRecordSizeResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateMaxRecordSizeResponse {
        val response = call.response
        // A non-success status never reaches the builder, because the error function ends by
        // throwing on each of its paths.
        if (!response.status.isSuccess()) throwUpdateMaxRecordSizeError(context, call, payload)
        val builder = UpdateMaxRecordSizeResponse.Builder()
        // The response has no members, so a success body is not parsed.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwUpdateMaxRecordSizeError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse: HttpResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // Both the headers and the payload are given to the error parser, which is where the code
        // and message below come from.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // Metadata here is set without error details, since none could be parsed.
        val err = KinesisException("Failed to parse response as 'awsJson1_1' error", ex)
        err.setAseErrorMetadata(wrappedCall.response, null)
        throw err
    }

    // Six codes have their own exception types, such as the InvalidArgumentException the client
    // test expects when maxRecordSizeInKib is 5.
    val err = when (errorDetails.code) {
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidArgumentException" -> InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceInUseException" -> ResourceInUseExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> KinesisException(errorDetails.message)
    }

    err.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw err
}
