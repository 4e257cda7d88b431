/*
 * Turns an HTTP call for DeleteStream into a DeleteStreamResponse or a thrown exception.
 * deserialize hands any non-success status to throwDeleteStreamError, which returns Nothing, so
 * control never reaches the builder on failure; on success an empty response is built. The error
 * path parses a code and message, picks an exception by code and attaches error metadata before
 * throwing.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DeleteStreamResponse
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

class DeleteStreamOperationDeserializer : HttpDeserializer.NonStreaming<DeleteStreamResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteStreamResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwDeleteStreamError(context, call, payload)
        val builder = DeleteStreamResponse.Builder()
        // The response has no members, so a success body is not parsed.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDeleteStreamError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // wrappedCall, built from the response plus the already-read payload, is what every exception
    // deserializer below receives.
    val wrappedResponse: HttpResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body itself cannot be parsed, a generic KinesisException is thrown with the
        // parse failure as its cause and null error details.
        val err = KinesisException("Failed to parse response as 'awsJson1_1' error", ex)
        err.setAseErrorMetadata(wrappedCall.response, null)
        throw err
    }

    // Codes outside the five listed fall back to a plain KinesisException carrying the parsed
    // message.
    val err = when (errorDetails.code) {
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidArgumentException" -> InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceInUseException" -> ResourceInUseExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> KinesisException(errorDetails.message)
    }

    err.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw err
}
