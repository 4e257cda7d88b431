package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.DescribeStreamResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

@Suppress("UNUSED_PARAMETER", "ClassName", "MemberVisibilityCanBePrivate", "UNCHECKED_CAST", "UnusedPrivateMember")
internal class DescribeStreamOperationDeserializer : HttpDeserialize<DescribeStreamResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DescribeStreamResponse {
        val response = call.response
        when {
            // An error status is handed to throwDescribeStreamError before the body is read here.
            !response.status.isSuccess() -> throwDescribeStreamError(context, call)
        }

        val builder = DescribeStreamResponse.Builder()
        val payload = response.body.readAll()
        // With no payload, the builder keeps its defaults.
        if (payload != null) {
            deserializeDescribeStreamOperationBody(builder, payload)
        }
        
        // Runs on both paths, so build() sees corrected values even when no body was parsed.
        builder.correctErrors()
        return builder.build()
    }
}
