package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DescribeLimitsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DescribeLimitsOperationDeserializer : HttpDeserializer.NonStreaming<DescribeLimitsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeLimitsResponse {
        val response = call.response
        // The throw helper returns Nothing, so an error status never reaches the builder.
        if (!response.status.isSuccess()) throwDescribeLimitsError(context, call, payload)
        val builder = DescribeLimitsResponse.Builder()
        // Without a payload the response is built from defaults rather than rejected.
        if (payload != null) {
            deserializeDescribeLimitsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
