package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DescribeStreamResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DescribeStreamOperationDeserializer : HttpDeserializer.NonStreaming<DescribeStreamResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): DescribeStreamResponse {
        // Any non-success status never returns normally, because throwDescribeStreamError is typed
        // Nothing and always throws.
        if (!call.response.status.isSuccess()) {
            throwDescribeStreamError(context, call, payload)
        }

        val builder = DescribeStreamResponse.Builder()

        // A null payload leaves every field unset. correctErrors still runs before build.
        if (payload != null) {
            builder.deserializeDescribeStreamOperationBody(payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}
