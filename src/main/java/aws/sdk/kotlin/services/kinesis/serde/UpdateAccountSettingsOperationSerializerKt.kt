package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.UpdateAccountSettingsRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeUpdateAccountSettingsOperationBody(context: ExecutionContext, input: UpdateAccountSettingsRequest): ByteArray {
    val serializer = JsonSerializer()
    val MINIMUMTHROUGHPUTBILLINGCOMMITMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("MinimumThroughputBillingCommitment"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MINIMUMTHROUGHPUTBILLINGCOMMITMENT_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.minimumThroughputBillingCommitment?.let { field(MINIMUMTHROUGHPUTBILLINGCOMMITMENT_DESCRIPTOR, it) { v -> serializeMinimumThroughputBillingCommitmentInputDocument(this, v) } }
    }
    return serializer.toByteArray()
}
