package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.UpdateMaxRecordSizeResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateMaxRecordSizeOperationDeserializer : HttpDeserializer.NonStreaming<UpdateMaxRecordSizeResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateMaxRecordSizeResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwUpdateMaxRecordSizeError(context, call, payload)
        val builder = UpdateMaxRecordSizeResponse.Builder()
        // The response has no members, so a success body is not parsed.
        builder.correctErrors()
        return builder.build()
    }
}
