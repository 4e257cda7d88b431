/*
 * Turns a SubscribeToShard HTTP response into either a response holding a lazily read event stream
 * or a thrown typed Kinesis error. On success the body is left unread and wrapped in a flow that
 * decodes framed messages. An HTTP failure and a later exception frame both end in the same error
 * function, which parses the error code and throws the matching exception.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.KinesisException
import aws.sdk.kotlin.services.kinesis.model.SubscribeToShardEventStream
import aws.sdk.kotlin.services.kinesis.model.SubscribeToShardResponse
import aws.sdk.kotlin.services.kinesis.transform.AccessDeniedExceptionDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.eventstream.Message
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SubscribeToShardOperationDeserializer : HttpDeserializer.Streaming<SubscribeToShardResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall) : SubscribeToShardResponse {
        // On a failure status the whole body is buffered first. The error function never returns,
        // so the success path below is not reached.
        if (!call.response.status.isSuccess()) {
            val payload = call.response.body.readAll()
            throwSubscribeToShardError(context, call, payload)
        }

        val builder = SubscribeToShardResponse.Builder()
        deserializeSubscribeToShardOperationBody(builder, call)
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwSubscribeToShardError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse: HttpResponse = call.response.withPayload(payload)
    // The body has already been read, so the call is copied with a response that carries the
    // buffered bytes for the per-code deserializers.
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // An unparseable error body still surfaces as a KinesisException, with the parse failure
        // as its cause and no parsed error details.
        val err = KinesisException("Failed to parse response as 'awsJson1_1' error", ex)
        err.setAseErrorMetadata(wrappedCall.response, null)
        throw err
    }

    // Known codes map to their own exception types, and any other code falls back to a
    // KinesisException carrying only the parsed message.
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

/**
 * The event stream, read frame by frame as it arrives: each SubscribeToShardEvent becomes an event,
 * an exception frame ends the flow with its typed error, and the connection closes when the
 * collection ends.
 */
internal fun deserializeSubscribeToShardOperationBody(builder: SubscribeToShardResponse.Builder, call: HttpCall) {
    // Requires a streaming source body; any other body kind fails this cast.
    val stream = (call.response.body as HttpBody.Source).stream
    // No frame is read until the flow is collected, and collection runs on the IO dispatcher.
    builder.eventStream = flow {
        stream.use { input ->
            while (true) {
                // Message.read gives null at end of input, which completes the flow normally.
                val message = Message.read(input) ?: break
                when (message.headers[":message-type"]) {
                    "event" -> if (message.headers[":event-type"] == "SubscribeToShardEvent") {
                        emit(SubscribeToShardEventStream.SubscribeToShardEvent(deserializeSubscribeToShardEventPayload(message.payload)))
                    }
                    "exception" -> {
                        // The frame's exception type is placed in the header the REST-JSON error
                        // parser reads for a code. A missing frame header is set as an empty
                        // string.
                        val headers = Headers().apply { set("X-Amzn-ErrorType", message.headers[":exception-type"].orEmpty()) }
                        // The built response keeps the original HTTP status but has an empty body,
                        // because the error bytes come from the frame payload.
                        throwSubscribeToShardError(ExecutionContext(), call.copy(response = HttpResponse(call.response.status, headers, HttpBody.Empty)), message.payload)
                    }
                }
            }
        }
    }.flowOn(Dispatchers.IO)
}
