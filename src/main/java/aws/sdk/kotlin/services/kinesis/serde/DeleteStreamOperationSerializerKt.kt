package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DeleteStreamRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDeleteStreamOperationBody(context: ExecutionContext, input: DeleteStreamRequest): ByteArray {
    val serializer = JsonSerializer()
    val ENFORCECONSUMERDELETION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("EnforceConsumerDeletion"))
    val STREAMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    val STREAMNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENFORCECONSUMERDELETION_DESCRIPTOR)
        field(STREAMARN_DESCRIPTOR)
        field(STREAMNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.enforceConsumerDeletion?.let { field(ENFORCECONSUMERDELETION_DESCRIPTOR, it) }
        input.streamArn?.let { field(STREAMARN_DESCRIPTOR, it) }
        input.streamName?.let { field(STREAMNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
