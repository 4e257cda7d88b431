/*
 * Builds the HTTP request for UpdateStreamWarmThroughput: a POST to the root path with a JSON body
 * that holds whichever of the stream ARN, stream id, stream name and target MiBps are set. Nothing
 * is validated here. Null members are left out and the rest are written as given.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.UpdateStreamWarmThroughputRequest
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

class UpdateStreamWarmThroughputOperationSerializer : HttpSerializer.NonStreaming<UpdateStreamWarmThroughputRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateStreamWarmThroughputRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        val payload = serializeUpdateStreamWarmThroughputOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is added for a non-empty body and is not overwritten when already present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/**
 * A fresh JsonSerializer for each call keeps one request's output from mixing with another's.
 */
internal fun serializeUpdateStreamWarmThroughputOperationBody(context: ExecutionContext, input: UpdateStreamWarmThroughputRequest): ByteArray {
    val serializer = JsonSerializer()
    val STREAMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    val STREAMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamId"))
    val STREAMNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamName"))
    val WARMTHROUGHPUTMIBPS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("WarmThroughputMiBps"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(STREAMARN_DESCRIPTOR)
        field(STREAMID_DESCRIPTOR)
        field(STREAMNAME_DESCRIPTOR)
        field(WARMTHROUGHPUTMIBPS_DESCRIPTOR)
    }
    // Members are written in this order, but each is skipped when null. The client test's request
    // with an ARN and 10 MiBps therefore produces only StreamARN and WarmThroughputMiBps.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.streamArn?.let { field(STREAMARN_DESCRIPTOR, it) }
        input.streamId?.let { field(STREAMID_DESCRIPTOR, it) }
        input.streamName?.let { field(STREAMNAME_DESCRIPTOR, it) }
        // The Kotlin property warmThroughputMibPs maps to the JSON key WarmThroughputMiBps through
        // the descriptor, not through the property name.
        input.warmThroughputMibPs?.let { field(WARMTHROUGHPUTMIBPS_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
