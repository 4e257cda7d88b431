/*
 * Turns a DescribeStream HTTP response into a DescribeStreamResponse, using
 * throwDescribeStreamError and deserializeDescribeStreamOperationBody from the serde package. For
 * an error status the body is read and handed to the thrower. Otherwise the body is parsed into
 * the builder when present, then corrected and built.
 */
package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.DescribeStreamResponse
import aws.sdk.kotlin.services.kinesis.serde.deserializeDescribeStreamOperationBody
import aws.sdk.kotlin.services.kinesis.serde.throwDescribeStreamError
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
            // An error status hands the whole body to throwDescribeStreamError.
            !response.status.isSuccess() -> throwDescribeStreamError(context, call, response.body.readAll())
        }

        val builder = DescribeStreamResponse.Builder()
        val payload = response.body.readAll()
        // A null body skips parsing; the builder still passes through correctErrors before build.
        if (payload != null) {
            builder.deserializeDescribeStreamOperationBody(payload)
        }
        
        builder.correctErrors()
        return builder.build()
    }
}
