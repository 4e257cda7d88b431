package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.RegisterStreamConsumerRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class RegisterStreamConsumerOperationSerializer : HttpSerializer.NonStreaming<RegisterStreamConsumerRequest> {
    override fun serialize(context: ExecutionContext, input: RegisterStreamConsumerRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is always "/", so the operation is not carried in the URL.
            path.encoded = "/"
        }

        val payload = serializeRegisterStreamConsumerOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)

        // Content-Type is only set when there is a body. setMissing keeps any value that is
        // already present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
