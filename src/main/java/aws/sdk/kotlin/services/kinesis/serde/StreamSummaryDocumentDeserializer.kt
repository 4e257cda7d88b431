/*
 * Reads one StreamSummary object from a JSON deserializer by matching each incoming field name
 * against five descriptors and storing the decoded value in a builder. Fields may arrive in any
 * order. Unknown names are skipped, and absent ones stay unset on the builder.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.StreamStatus
import aws.sdk.kotlin.services.kinesis.model.StreamSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeStreamSummaryDocument(deserializer: Deserializer): StreamSummary {
    val builder = StreamSummary.Builder()
    // Each descriptor gets its index from its position in the OBJ_DESCRIPTOR build block below,
    // and the when branches compare against that index.
    val STREAMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    val STREAMCREATIONTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("StreamCreationTimestamp"))
    val STREAMMODEDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("StreamModeDetails"))
    val STREAMNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamName"))
    val STREAMSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("StreamStatus"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(STREAMARN_DESCRIPTOR)
        field(STREAMCREATIONTIMESTAMP_DESCRIPTOR)
        field(STREAMMODEDETAILS_DESCRIPTOR)
        field(STREAMNAME_DESCRIPTOR)
        field(STREAMSTATUS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                STREAMARN_DESCRIPTOR.index -> builder.streamArn = deserializeString()

                // Expects a numeric epoch-seconds value, so 1.5 decodes to an instant one and a
                // half seconds after the epoch.
                STREAMCREATIONTIMESTAMP_DESCRIPTOR.index -> builder.streamCreationTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)

                // The nested object is read from the same deserializer, which has moved past it
                // before the loop continues.
                STREAMMODEDETAILS_DESCRIPTOR.index -> builder.streamModeDetails = deserializeStreamModeDetailsDocument(deserializer)

                STREAMNAME_DESCRIPTOR.index -> builder.streamName = deserializeString()

                STREAMSTATUS_DESCRIPTOR.index -> builder.streamStatus = deserializeString().let { StreamStatus.fromValue(it)  }

                // findNextFieldIndex yields null once the object has no more fields, which ends
                // the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
