/*
 * Serializes a DescribeStreamConsumer request into a JSON object body returned as bytes. Each of
 * the four optional identifiers that is set is written under its wire name. The context parameter
 * is accepted but never read here.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DescribeStreamConsumerRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDescribeStreamConsumerOperationBody(
    context: ExecutionContext,
    input: DescribeStreamConsumerRequest,
): ByteArray {
    // A new serializer is created on every call, so no state carries over between requests. Its
    // bytes are returned only after the struct block has closed.
    val serializer = JsonSerializer()
    val CONSUMERARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ConsumerARN"))
    val CONSUMERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ConsumerName"))
    val STREAMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    val STREAMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONSUMERARN_DESCRIPTOR)
        field(CONSUMERNAME_DESCRIPTOR)
        field(STREAMARN_DESCRIPTOR)
        field(STREAMID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are skipped, not written as JSON null, so a request with all four unset
        // serializes as an object with no members.
        input.consumerArn?.let { field(CONSUMERARN_DESCRIPTOR, it) }
        input.consumerName?.let { field(CONSUMERNAME_DESCRIPTOR, it) }
        input.streamArn?.let { field(STREAMARN_DESCRIPTOR, it) }
        input.streamId?.let { field(STREAMID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
