package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.RemoveTagsFromStreamResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RemoveTagsFromStreamOperationDeserializer : HttpDeserialize<RemoveTagsFromStreamResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): RemoveTagsFromStreamResponse {
        val response = call.response
        // A non-success status never builds a response. The error helper returns Nothing, so
        // control cannot reach the builder below.
        if (!response.status.isSuccess()) {
            throwRemoveTagsFromStreamError(context, call)
        }

        // A success body is not read. The response carries no parsed fields and is built empty.
        val builder = RemoveTagsFromStreamResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
