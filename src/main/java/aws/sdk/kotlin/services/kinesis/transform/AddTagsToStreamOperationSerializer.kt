package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.AddTagsToStreamRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class AddTagsToStreamOperationSerializer : HttpSerialize<AddTagsToStreamRequest> {
    override suspend fun serialize(context: ExecutionContext, input: AddTagsToStreamRequest): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            method = HttpMethod.POST
            url {
                // The request always posts to the root path.
                path = "/"
            }

            // The whole body is serialized into memory before it is attached.
            val payload = serializeAddTagsToStreamOperationBody(context, input)
            body = ByteArrayContent(payload)
            // a non-empty body gets a Content-Type unless one is already present
            if (body !is HttpBody.Empty) {
                headers.setMissing("Content-Type", "application/x-amz-json-1.1")
            }
        }
    }
}
