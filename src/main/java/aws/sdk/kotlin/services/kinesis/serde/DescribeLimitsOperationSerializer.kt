/*
 * Builds the DescribeLimits HTTP request as a bare POST to the root path, ignoring the request
 * object and the context.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DescribeLimitsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DescribeLimitsOperationSerializer : HttpSerializer.NonStreaming<DescribeLimitsRequest> {
    /** The request has no members, so no body and no Content-Type are set. */
    override fun serialize(context: ExecutionContext, input: DescribeLimitsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Every serializer shown posts to the same "/", so the path alone does not tell these
        // operations apart.
        builder.url {
            path.encoded = "/"
        }
        return builder
    }
}
