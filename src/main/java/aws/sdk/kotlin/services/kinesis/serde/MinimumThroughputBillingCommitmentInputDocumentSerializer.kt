/*
 * Writes a MinimumThroughputBillingCommitmentInput as a JSON object with one optional Status key
 * into a serializer supplied by the caller. It returns nothing, so the caller owns the serializer
 * and its output.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.MinimumThroughputBillingCommitmentInput
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeMinimumThroughputBillingCommitmentInputDocument(serializer: Serializer, input: MinimumThroughputBillingCommitmentInput) {
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(STATUS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The enum is written by its value string; a null status produces an empty object {}.
        input.status?.let { field(STATUS_DESCRIPTOR, it.value) }
    }
}
