/*
 * Builds the DescribeAccountSettings request as a POST to the root path with no body and no
 * Content-Type header. None of the input's properties are read.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DescribeAccountSettingsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DescribeAccountSettingsOperationSerializer : HttpSerializer.NonStreaming<DescribeAccountSettingsRequest> {
    override fun serialize(context: ExecutionContext, input: DescribeAccountSettingsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        return builder
    }
}
