/*
 * Turns a SubscribeToShardRequest into an HTTP POST to the root path whose body is a JSON object
 * built by serializeSubscribeToShardOperationBody. The body function writes the consumer ARN and
 * shard id as strings when they are set. It delegates the starting position to
 * serializeStartingPositionDocument on the same serializer, then hands back the bytes.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.SubscribeToShardRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class SubscribeToShardOperationSerializer : HttpSerializer.NonStreaming<SubscribeToShardRequest> {
    override fun serialize(context: ExecutionContext, input: SubscribeToShardRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // Every request goes to the root path and nothing from the input is placed in the URL,
            // so all of it travels in the body.
            path.encoded = "/"
        }
        val payload = serializeSubscribeToShardOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is added only for a body that is not Empty, and setMissing keeps any value
        // an earlier step already put there.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeSubscribeToShardOperationBody(context: ExecutionContext, input: SubscribeToShardRequest): ByteArray {
    val serializer = JsonSerializer()
    val CONSUMERARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ConsumerARN"))
    val SHARDID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ShardId"))
    val STARTINGPOSITION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("StartingPosition"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONSUMERARN_DESCRIPTOR)
        field(SHARDID_DESCRIPTOR)
        field(STARTINGPOSITION_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.consumerArn?.let { field(CONSUMERARN_DESCRIPTOR, it) }
        input.shardId?.let { field(SHARDID_DESCRIPTOR, it) }
        // Passing this, the current serializer, lets the nested object be written in place as the
        // StartingPosition key's value instead of as a separate document.
        input.startingPosition?.let { field(STARTINGPOSITION_DESCRIPTOR, it) { v -> serializeStartingPositionDocument(this, v) } }
    }
    return serializer.toByteArray()
}
