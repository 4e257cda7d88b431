package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.AddTagsToStreamResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class AddTagsToStreamOperationDeserializer : HttpDeserialize<AddTagsToStreamResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): AddTagsToStreamResponse {
        val response = call.response

        // The error path returns Nothing, so the code below runs only for a success status.
        if (!response.status.isSuccess()) {
            throwAddTagsToStreamError(context, call)
        }

        // The response has no fields, so the body is never read.
        val builder = AddTagsToStreamResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
