package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.UpdateStreamWarmThroughputResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateStreamWarmThroughputOperationDeserializer : HttpDeserializer.NonStreaming<UpdateStreamWarmThroughputResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateStreamWarmThroughputResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwUpdateStreamWarmThroughputError(context, call, payload)
        val builder = UpdateStreamWarmThroughputResponse.Builder()
        if (payload != null) {
            deserializeUpdateStreamWarmThroughputOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
