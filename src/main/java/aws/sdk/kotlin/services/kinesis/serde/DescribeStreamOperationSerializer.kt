package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DescribeStreamRequest
import aws.smithy.kotlin.runtime.InternalApi
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DescribeStreamOperationSerializer : HttpSerializer.NonStreaming<DescribeStreamRequest> {
    @OptIn(InternalApi::class)
    override fun serialize(context: ExecutionContext, input: DescribeStreamRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder().apply {
            // Every DescribeStream request is a POST to path "/". The input travels only in the
            // JSON body.
            method = HttpMethod.POST

            url {
                path.encoded = "/"
            }
        }

        val payload = serializeDescribeStreamOperationBody(context, input)

        builder.body = HttpBody.fromBytes(payload)

        // The awsJson 1.1 content type is added only to a non-empty body, and setMissing keeps any
        // Content-Type already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
