package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DescribeStreamSummaryResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DescribeStreamSummaryOperationDeserializer : HttpDeserializer.NonStreaming<DescribeStreamSummaryResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): DescribeStreamSummaryResponse {
        // Error statuses always throw here, so the code below only handles successful responses.
        if (!call.response.status.isSuccess()) {
            throwDescribeStreamSummaryError(context, call, payload)
        }

        val builder = DescribeStreamSummaryResponse.Builder()

        // Without a body, every field stays unset. correctErrors still runs before build.
        if (payload != null) {
            builder.deserializeDescribeStreamSummaryOperationBody(payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}
