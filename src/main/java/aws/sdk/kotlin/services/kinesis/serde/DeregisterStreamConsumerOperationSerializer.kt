/*
 * Builds the HTTP request for DeregisterStreamConsumer as a POST to the root path. Its JSON body
 * holds whichever of the four consumer and stream identifiers the caller set. serialize creates
 * the request shell and takes the body bytes from serializeDeregisterStreamConsumerOperationBody,
 * which describes the four string fields and writes only the non-null ones.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DeregisterStreamConsumerRequest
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

class DeregisterStreamConsumerOperationSerializer : HttpSerializer.NonStreaming<DeregisterStreamConsumerRequest> {
    override fun serialize(context: ExecutionContext, input: DeregisterStreamConsumerRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        val payload = serializeDeregisterStreamConsumerOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing keeps any Content-Type already on the builder. The JSON 1.1 type is added
        // only when no such header exists and the body is not Empty.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeDeregisterStreamConsumerOperationBody(context: ExecutionContext, input: DeregisterStreamConsumerRequest): ByteArray {
    val serializer = JsonSerializer()
    val CONSUMERARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ConsumerARN"))
    val CONSUMERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ConsumerName"))
    val STREAMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    val STREAMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamId"))
    // The object descriptor lists the four fields the struct writer may emit. All descriptors are
    // rebuilt on every call.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONSUMERARN_DESCRIPTOR)
        field(CONSUMERNAME_DESCRIPTOR)
        field(STREAMARN_DESCRIPTOR)
        field(STREAMID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are left out rather than written as JSON null. For example, with only
        // consumerArn set, the body is {"ConsumerARN":"..."} with no other keys.
        input.consumerArn?.let { field(CONSUMERARN_DESCRIPTOR, it) }
        input.consumerName?.let { field(CONSUMERNAME_DESCRIPTOR, it) }
        input.streamArn?.let { field(STREAMARN_DESCRIPTOR, it) }
        input.streamId?.let { field(STREAMID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
