package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DescribeAccountSettingsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DescribeAccountSettingsOperationDeserializer : HttpDeserializer.NonStreaming<DescribeAccountSettingsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeAccountSettingsResponse {
        val response = call.response
        // Error statuses throw here, so the builder is only reached on success.
        if (!response.status.isSuccess()) throwDescribeAccountSettingsError(context, call, payload)
        val builder = DescribeAccountSettingsResponse.Builder()
        // A null payload skips body parsing and leaves minimumThroughputBillingCommitment unset,
        // rather than failing.
        if (payload != null) {
            deserializeDescribeAccountSettingsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
