/*
 * Turns the HTTP reply to an UpdateStreamMode call into either a response object or a thrown
 * exception. deserialize sends any failing status to throwUpdateStreamModeError, which returns
 * Nothing. On success it builds the response without reading the body. The error path reads the
 * body once and parses the error code, then hands a cloned call holding those bytes to the typed
 * deserializer that matches the code.
 */
package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.KinesisException
import aws.sdk.kotlin.services.kinesis.model.UpdateStreamModeResponse
import aws.sdk.kotlin.services.kinesis.serde.InvalidArgumentExceptionDeserializer
import aws.sdk.kotlin.services.kinesis.serde.LimitExceededExceptionDeserializer
import aws.sdk.kotlin.services.kinesis.serde.ResourceInUseExceptionDeserializer
import aws.sdk.kotlin.services.kinesis.serde.ResourceNotFoundExceptionDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateStreamModeOperationDeserializer : HttpDeserialize<UpdateStreamModeResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateStreamModeResponse {
        // A failing status never reaches the builder below, because throwUpdateStreamModeError
        // always throws.
        if (!call.response.status.isSuccess()) {
            throwUpdateStreamModeError(context, call)
        }

        // The success body is not read; the response comes from an empty builder.
        val builder = UpdateStreamModeResponse.Builder()

        builder.correctErrors()

        return builder.build()
    }
}

internal suspend fun throwUpdateStreamModeError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read into memory once. withPayload puts those bytes on a copy of the response,
    // and clonedCall carries that copy, so each error deserializer can parse the same payload
    // again.
    val payload = call.response.body.readAll()
    val clonedResponse = call.response.withPayload(payload)
    val clonedCall = call.copy(response = clonedResponse)
    // If the headers and payload cannot be parsed as a JSON error, a generic KinesisException
    // wrapping the cause is thrown. It still carries the response metadata, but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (e: Exception) {
        throw KinesisException("Failed to parse response as 'awsJson1_1' error", e).also {
            setAseErrorMetadata(it, clonedResponse, null)
        }
    }

    // Four codes map to typed exceptions; any other code falls back to a KinesisException holding
    // only the parsed message.
    val exception = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, clonedCall)
        "InvalidArgumentException" -> InvalidArgumentExceptionDeserializer().deserialize(context, clonedCall)
        "ResourceInUseException" -> ResourceInUseExceptionDeserializer().deserialize(context, clonedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, clonedCall)
        else -> KinesisException(errorDetails.message)
    }
    // Every exception, typed or fallback, gets metadata from the cloned response and the parsed
    // details before it is thrown.
    setAseErrorMetadata(exception, clonedResponse, errorDetails)
    throw exception
}
