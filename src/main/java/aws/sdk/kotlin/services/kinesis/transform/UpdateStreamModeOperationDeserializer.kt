package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.UpdateStreamModeResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateStreamModeOperationDeserializer : HttpDeserialize<UpdateStreamModeResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateStreamModeResponse {
        // throwUpdateStreamModeError returns Nothing, so a non-2xx response never reaches the
        // builder below.
        if (!call.response.status.isSuccess()) {
            throwUpdateStreamModeError(context, call)
        }

        // The success body is never read because this response has no fields to fill, so an empty
        // builder is built.
        val builder = UpdateStreamModeResponse.Builder()

        builder.correctErrors()

        return builder.build()
    }
}
