package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.UpdateStreamModeRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateStreamModeOperationSerializer : HttpSerialize<UpdateStreamModeRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateStreamModeRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // The request always goes to path "/", so the operation is not identified by its URL.
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        // A body is always set, even when every request field is null.
        builder.body = ByteArrayContent(serializeUpdateStreamModeOperationBody(context, input))

        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type header that is already present.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
