/*
 * Reads a JSON object into a MinimumThroughputBillingCommitmentOutput. Three timestamps are read
 * as epoch seconds, and a Status string is mapped to the status enum. Unknown keys are skipped and
 * missing keys leave their property unset. The builder is corrected and built after the object
 * ends.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.MinimumThroughputBillingCommitmentOutput
import aws.sdk.kotlin.services.kinesis.model.MinimumThroughputBillingCommitmentOutputStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeMinimumThroughputBillingCommitmentOutputDocument(deserializer: Deserializer): MinimumThroughputBillingCommitmentOutput {
    val builder = MinimumThroughputBillingCommitmentOutput.Builder()
    // The descriptors mark these fields as timestamps, but their wire format is fixed by the
    // deserializeInstant calls below.
    val EARLIESTALLOWEDENDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EarliestAllowedEndAt"))
    val ENDEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EndedAt"))
    val STARTEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("StartedAt"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EARLIESTALLOWEDENDAT_DESCRIPTOR)
        field(ENDEDAT_DESCRIPTOR)
        field(STARTEDAT_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }
    // Keys are matched by descriptor index, not by position, so they may arrive in any order.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // EPOCH_SECONDS reads a JSON number of seconds since the Unix epoch; for example,
                // 90 reads as one and a half minutes after it.
                EARLIESTALLOWEDENDAT_DESCRIPTOR.index -> builder.earliestAllowedEndAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                ENDEDAT_DESCRIPTOR.index -> builder.endedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                STARTEDAT_DESCRIPTOR.index -> builder.startedAt = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                // The wire string is read first and then mapped through fromValue, so the JSON
                // carries the enum's value rather than the Kotlin constant name.
                STATUS_DESCRIPTOR.index -> builder.status = MinimumThroughputBillingCommitmentOutputStatus.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs after every key has been read and before build, so it sees the final state of all four
    // properties.
    builder.correctErrors()
    return builder.build()
}
