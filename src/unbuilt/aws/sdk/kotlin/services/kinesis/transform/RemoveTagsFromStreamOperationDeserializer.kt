/*
 * Turns the HTTP reply to a remove-tags-from-stream call into either an empty response object or a
 * thrown exception. On a success status the body is never read, and a fresh builder is corrected
 * and built. On any other status the body is buffered once, the error code is parsed from the
 * headers and payload, and that code picks a matching exception deserializer. An unknown code
 * falls back to a generic KinesisException.
 */
package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.KinesisException
import aws.sdk.kotlin.services.kinesis.model.RemoveTagsFromStreamResponse
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RemoveTagsFromStreamOperationDeserializer : HttpDeserialize<RemoveTagsFromStreamResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): RemoveTagsFromStreamResponse {
        val response = call.response
        // The error path returns Nothing, so the builder below is reached only for success
        // statuses.
        if (!response.status.isSuccess()) {
            throwRemoveTagsFromStreamError(context, call)
        }

        val builder = RemoveTagsFromStreamResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

internal suspend fun throwRemoveTagsFromStreamError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read into memory once and rewrapped, so that both the error-code parse and the
    // chosen exception deserializer can read the same bytes.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error envelope cannot be parsed, the parse failure becomes the cause of a generic
    // KinesisException, which carries response metadata but no error details.
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = KinesisException("Failed to parse response as 'awsJson1_1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    // A code not listed here, including a missing one, yields a plain KinesisException with just
    // the parsed message.
    val ex = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidArgumentException" -> InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceInUseException" -> ResourceInUseExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> KinesisException(errorDetails.message)
    }
    // Every exception from the match, generic or specific, gets metadata from the buffered
    // response and the parsed details before it is thrown.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}
