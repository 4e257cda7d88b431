/*
 * Handles the HTTP response to an add-tags-to-stream call, whose success response carries no data.
 * On a success status it returns an empty response from a fresh builder. Otherwise the error
 * function reads the whole body once, parses the error code and message, maps known codes to their
 * modeled exceptions, attaches error metadata and throws.
 */
package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.AddTagsToStreamResponse
import aws.sdk.kotlin.services.kinesis.model.KinesisException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class AddTagsToStreamOperationDeserializer : HttpDeserialize<AddTagsToStreamResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): AddTagsToStreamResponse {
        val response = call.response

        // throwAddTagsToStreamError returns Nothing, so on a failure status the builder below is
        // never reached.
        if (!response.status.isSuccess()) {
            throwAddTagsToStreamError(context, call)
        }

        val builder = AddTagsToStreamResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

internal suspend fun throwAddTagsToStreamError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // The body is now held in payload, so a response and call carrying those bytes are passed on
    // for the specific error deserializers to read.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val exception = KinesisException("Failed to parse response as 'awsJson1_1' error", ex)
        exception.setAseErrorMetadata(wrappedResponse, null)
        throw exception
    }

    // For example, code "ResourceNotFoundException" goes to that deserializer, while an unlisted
    // code yields a generic KinesisException carrying the parsed message.
    val exception = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceInUseException" -> ResourceInUseExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidArgumentException" -> InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall)
        else -> KinesisException(errorDetails.message)
    }
    // Metadata is attached on this path and the parse-failure path alike, so every thrown
    // exception carries the wrapped response.
    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}
