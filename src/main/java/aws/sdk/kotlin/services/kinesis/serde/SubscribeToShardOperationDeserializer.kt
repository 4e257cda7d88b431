package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.SubscribeToShardResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class SubscribeToShardOperationDeserializer : HttpDeserializer.Streaming<SubscribeToShardResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall) : SubscribeToShardResponse {
        // Only error responses are read in full here, so the error parser gets the whole body.
        // Success bodies go to deserializeSubscribeToShardOperationBody.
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
