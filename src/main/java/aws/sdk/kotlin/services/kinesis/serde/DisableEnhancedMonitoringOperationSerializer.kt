/*
 * Turns a DisableEnhancedMonitoringRequest into an HTTP POST whose body is a JSON object. The
 * serializer class sets up the request (method, root path, Content-Type), then calls the body
 * function. That function writes only the non-null request properties and returns the finished
 * bytes. Nothing is kept between calls, so each serialize call starts from a fresh
 * HttpRequestBuilder and a fresh JsonSerializer.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DisableEnhancedMonitoringRequest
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

class DisableEnhancedMonitoringOperationSerializer : HttpSerializer.NonStreaming<DisableEnhancedMonitoringRequest> {
    override fun serialize(context: ExecutionContext, input: DisableEnhancedMonitoringRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is fixed at "/" and carries no request fields; all request data goes in the
            // JSON body.
            path.encoded = "/"
        }
        val payload = serializeDisableEnhancedMonitoringOperationBody(context, input)
        // The body is set before the Content-Type check below, because that check inspects
        // builder.body.
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is added only when the body is not HttpBody.Empty, and setMissing keeps a
        // value already on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeDisableEnhancedMonitoringOperationBody(context: ExecutionContext, input: DisableEnhancedMonitoringRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on each call, and each field() call in the block below registers
    // one in the object descriptor that serializeStruct writes against.
    val SHARDLEVELMETRICS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ShardLevelMetrics"))
    val STREAMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    val STREAMNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SHARDLEVELMETRICS_DESCRIPTOR)
        field(STREAMARN_DESCRIPTOR)
        field(STREAMNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The list's wire values are the enum values, e.g. ["IncomingBytes","ALL"].
        input.shardLevelMetrics?.let { listField(SHARDLEVELMETRICS_DESCRIPTOR) { for (el0 in it) serializeString(el0.value) } }
        // Null properties are left out rather than written as JSON null, so a request with only
        // streamName = "s" serializes as {"StreamName":"s"}.
        input.streamArn?.let { field(STREAMARN_DESCRIPTOR, it) }
        input.streamName?.let { field(STREAMNAME_DESCRIPTOR, it) }
    }
    // Returns the bytes written by serializeStruct above; with every property null this is an
    // empty JSON object.
    return serializer.toByteArray()
}
