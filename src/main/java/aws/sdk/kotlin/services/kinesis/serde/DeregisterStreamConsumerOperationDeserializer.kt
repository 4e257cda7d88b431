package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DeregisterStreamConsumerResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeregisterStreamConsumerOperationDeserializer : HttpDeserializer.NonStreaming<DeregisterStreamConsumerResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeregisterStreamConsumerResponse {
        val response = call.response
        // throwDeregisterStreamConsumerError returns Nothing, so a non-success status always ends
        // here and never reaches the builder.
        if (!response.status.isSuccess()) throwDeregisterStreamConsumerError(context, call, payload)
        val builder = DeregisterStreamConsumerResponse.Builder()
        // On success the payload is never parsed. The response is built from an empty builder.
        builder.correctErrors()
        return builder.build()
    }
}
