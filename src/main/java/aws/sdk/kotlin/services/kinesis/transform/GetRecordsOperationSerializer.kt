/*
 * Builds the HTTP request for GetRecords. It is a POST to the root path whose body is the byte
 * array produced by serializeGetRecordsOperationBody, with a JSON 1.1 content type added when none
 * is present.
 */
package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.GetRecordsRequest
import aws.sdk.kotlin.services.kinesis.serde.serializeGetRecordsOperationBody
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetRecordsOperationSerializer : HttpSerialize<GetRecordsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetRecordsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is always the single root segment, so nothing about the request is carried
            // in the URL.
            path.encoded = "/"
        }
        val payload = serializeGetRecordsOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing leaves any Content-Type already on the builder untouched. The header is added
        // only when the body is something other than HttpBody.Empty.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
