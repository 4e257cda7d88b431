package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DeleteStreamResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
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
