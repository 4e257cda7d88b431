/*
 * Builds the HTTP request for a RegisterStreamConsumer call: a POST to the root path whose body is
 * a JSON object made from the request. The body function writes each set request field into a JSON
 * struct and returns the bytes. The serializer wraps those bytes as the request body and adds a
 * JSON 1.1 content type only when the body is not empty.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.RegisterStreamConsumerRequest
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

class RegisterStreamConsumerOperationSerializer : HttpSerializer.NonStreaming<RegisterStreamConsumerRequest> {
    override fun serialize(context: ExecutionContext, input: RegisterStreamConsumerRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // The URL path is always "/", so nothing in the URL tells this operation apart from
        // others.
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }

        val payload = serializeRegisterStreamConsumerOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)

        // setMissing leaves any Content-Type that is already set untouched, and an empty body gets
        // no Content-Type at all.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}

/**
 * The four descriptors set the JSON key names used for the request fields.
 */
internal fun serializeRegisterStreamConsumerOperationBody(context: ExecutionContext, input: RegisterStreamConsumerRequest): ByteArray {
    val serializer = JsonSerializer()

    val CONSUMERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ConsumerName"))
    val STREAMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    val STREAMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamId"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONSUMERNAME_DESCRIPTOR)
        field(STREAMARN_DESCRIPTOR)
        field(STREAMID_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    // Only non-null fields are written, so an unset member is left out of the JSON instead of
    // being written as null.
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        input.consumerName?.let { field(CONSUMERNAME_DESCRIPTOR, it) }
        input.streamArn?.let { field(STREAMARN_DESCRIPTOR, it) }
        input.streamId?.let { field(STREAMID_DESCRIPTOR, it) }
        // The tags are written as a nested JSON object, one entry per map pair, in the map's
        // iteration order.
        input.tags?.let { map ->
            mapField(TAGS_DESCRIPTOR) {
                for ((key, value) in map) {
                    entry(key, value)
                }
            }
        }
    }.endStruct()

    // The result is the finished JSON text of the struct closed by endStruct.
    return serializer.toByteArray()
}
