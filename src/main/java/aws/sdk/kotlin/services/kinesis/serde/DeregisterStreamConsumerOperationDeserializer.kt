/*
 * Turns the HTTP reply of the DeregisterStreamConsumer call into either an empty response object
 * or a thrown Kinesis exception. deserialize checks the status first and hands any non-success
 * reply to throwDeregisterStreamConsumerError, which reads the error code from the buffered
 * payload and picks a typed exception for it.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DeregisterStreamConsumerResponse
import aws.sdk.kotlin.services.kinesis.model.KinesisException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeregisterStreamConsumerOperationDeserializer : HttpDeserializer.NonStreaming<DeregisterStreamConsumerResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeregisterStreamConsumerResponse {
        val response = call.response
        // The error function returns Nothing, so the builder steps below run only for success
        // statuses. A success payload is never read, because this response has no fields to fill.
        if (!response.status.isSuccess()) throwDeregisterStreamConsumerError(context, call, payload)
        val builder = DeregisterStreamConsumerResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDeregisterStreamConsumerError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload has already been read, so the response is rebuilt around it for the typed error
    // deserializers and the metadata step below.
    val wrappedResponse: HttpResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = KinesisException("Failed to parse response as 'awsJson1_1' error", ex)
        err.setAseErrorMetadata(wrappedCall.response, null)
        throw err
    }

    // Codes are matched as exact strings. Any other code becomes a plain KinesisException carrying
    // the parsed message.
    val err = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidArgumentException" -> InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> KinesisException(errorDetails.message)
    }

    // The typed or generic exception gets the response and the parsed error details attached
    // before it is thrown.
    err.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw err
}
