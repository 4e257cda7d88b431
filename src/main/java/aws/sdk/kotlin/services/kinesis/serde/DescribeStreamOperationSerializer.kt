/*
 * Builds the HTTP request for DescribeStream as a POST to path "/" whose body is the request
 * serialized as a JSON object. The serializer class sets the method and path and gets the body
 * bytes from serializeDescribeStreamOperationBody. It then adds the JSON content type if the body
 * is not empty.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DescribeStreamRequest
import aws.smithy.kotlin.runtime.InternalApi
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class DescribeStreamOperationSerializer : HttpSerializer.NonStreaming<DescribeStreamRequest> {
    @OptIn(InternalApi::class)
    override fun serialize(context: ExecutionContext, input: DescribeStreamRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder().apply {
            method = HttpMethod.POST

            url {
                // The path is fixed, so every request value travels in the body and none in the
                // URL.
                path.encoded = "/"
            }
        }

        val payload = serializeDescribeStreamOperationBody(context, input)

        builder.body = HttpBody.fromBytes(payload)

        // setMissing keeps any Content-Type already on the builder and adds
        // application/x-amz-json-1.1 only when none is set. An Empty body gets no such header.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}

internal fun serializeDescribeStreamOperationBody(
    context: ExecutionContext,
    input: DescribeStreamRequest,
): ByteArray {
    val serializer = JsonSerializer()
    val EXCLUSIVESTARTSHARDID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ExclusiveStartShardId"))
    // Limit is the only integer field, and the other four descriptors are strings.
    val LIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Limit"))
    val STREAMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    val STREAMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamId"))
    val STREAMNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EXCLUSIVESTARTSHARDID_DESCRIPTOR)
        field(LIMIT_DESCRIPTOR)
        field(STREAMARN_DESCRIPTOR)
        field(STREAMID_DESCRIPTOR)
        field(STREAMNAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each property is written only when non-null. For example, a request with only limit 10
        // and streamName "s" yields an object with just the Limit and StreamName members, in that
        // order.
        input.exclusiveStartShardId?.let { field(EXCLUSIVESTARTSHARDID_DESCRIPTOR, it) }
        input.limit?.let { field(LIMIT_DESCRIPTOR, it) }
        input.streamArn?.let { field(STREAMARN_DESCRIPTOR, it) }
        input.streamId?.let { field(STREAMID_DESCRIPTOR, it) }
        input.streamName?.let { field(STREAMNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
