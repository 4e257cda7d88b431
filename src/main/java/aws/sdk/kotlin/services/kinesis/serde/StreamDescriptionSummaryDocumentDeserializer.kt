/*
 * Reads a JSON object describing a stream summary into a StreamDescriptionSummary. It builds one
 * field descriptor per JSON key, registers them in an object descriptor, and lets
 * deserializeStruct walk the object's keys. Each recognised key is decoded with the reader for its
 * kind and assigned to a builder. Nested structures and list elements go to their own document
 * deserializers with the same deserializer, so they consume the nested JSON in place. Unrecognised
 * keys are skipped, and the builder is finished only after the whole object has been read.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.EncryptionType
import aws.sdk.kotlin.services.kinesis.model.EnhancedMetrics
import aws.sdk.kotlin.services.kinesis.model.StreamDescriptionSummary
import aws.sdk.kotlin.services.kinesis.model.StreamStatus
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeStreamDescriptionSummaryDocument(deserializer: Deserializer): StreamDescriptionSummary {
    val builder = StreamDescriptionSummary.Builder()
    // Descriptors are rebuilt on every call, and each pairs a serial kind with the exact JSON key
    // it matches, so a key spelled differently from these names is treated as unknown and skipped.
    val CONSUMERCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("ConsumerCount"))
    val ENCRYPTIONTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("EncryptionType"))
    val ENHANCEDMONITORING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("EnhancedMonitoring"))
    val KEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KeyId"))
    val MAXRECORDSIZEINKIB_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxRecordSizeInKiB"))
    val OPENSHARDCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("OpenShardCount"))
    val RETENTIONPERIODHOURS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("RetentionPeriodHours"))
    val STREAMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    val STREAMCREATIONTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("StreamCreationTimestamp"))
    val STREAMID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamId"))
    val STREAMMODEDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("StreamModeDetails"))
    val STREAMNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamName"))
    val STREAMSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("StreamStatus"))
    val WARMTHROUGHPUT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("WarmThroughput"))
    // findNextFieldIndex reports fields by the index they hold within this object descriptor,
    // which is what the when branches below compare against.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONSUMERCOUNT_DESCRIPTOR)
        field(ENCRYPTIONTYPE_DESCRIPTOR)
        field(ENHANCEDMONITORING_DESCRIPTOR)
        field(KEYID_DESCRIPTOR)
        field(MAXRECORDSIZEINKIB_DESCRIPTOR)
        field(OPENSHARDCOUNT_DESCRIPTOR)
        field(RETENTIONPERIODHOURS_DESCRIPTOR)
        field(STREAMARN_DESCRIPTOR)
        field(STREAMCREATIONTIMESTAMP_DESCRIPTOR)
        field(STREAMID_DESCRIPTOR)
        field(STREAMMODEDETAILS_DESCRIPTOR)
        field(STREAMNAME_DESCRIPTOR)
        field(STREAMSTATUS_DESCRIPTOR)
        field(WARMTHROUGHPUT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys may arrive in any order and each pass handles one key: a repeated key overwrites
        // the earlier value, and a key that never appears leaves that builder property untouched.
        loop@while (true) {
            when (findNextFieldIndex()) {
                CONSUMERCOUNT_DESCRIPTOR.index -> builder.consumerCount = deserializeInt()
                ENCRYPTIONTYPE_DESCRIPTOR.index -> builder.encryptionType = EncryptionType.fromValue(deserializeString())
                // Elements are read one by one into a fresh mutable list that replaces any earlier
                // value, so an empty JSON array yields an empty list rather than leaving the
                // property unset.
                ENHANCEDMONITORING_DESCRIPTOR.index -> builder.enhancedMonitoring = deserializer.deserializeList(ENHANCEDMONITORING_DESCRIPTOR) {
					val col0 = mutableListOf<EnhancedMetrics>()
					while (hasNextElement()) {
						// A null element is rejected with DeserializationException instead of
						// being skipped, which aborts reading the whole summary.
						if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'EnhancedMonitoring'.")
						val el0 = deserializeEnhancedMetricsDocument(deserializer)
						col0.add(el0)
					}
					col0
				}
                KEYID_DESCRIPTOR.index -> builder.keyId = deserializeString()
                MAXRECORDSIZEINKIB_DESCRIPTOR.index -> builder.maxRecordSizeInKib = deserializeInt()
                OPENSHARDCOUNT_DESCRIPTOR.index -> builder.openShardCount = deserializeInt()
                RETENTIONPERIODHOURS_DESCRIPTOR.index -> builder.retentionPeriodHours = deserializeInt()
                STREAMARN_DESCRIPTOR.index -> builder.streamArn = deserializeString()
                // The creation time is expected as epoch seconds, a JSON number rather than a date
                // string.
                STREAMCREATIONTIMESTAMP_DESCRIPTOR.index -> builder.streamCreationTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                STREAMID_DESCRIPTOR.index -> builder.streamId = deserializeString()
                STREAMMODEDETAILS_DESCRIPTOR.index -> builder.streamModeDetails = deserializeStreamModeDetailsDocument(deserializer)
                STREAMNAME_DESCRIPTOR.index -> builder.streamName = deserializeString()
                STREAMSTATUS_DESCRIPTOR.index -> builder.streamStatus = StreamStatus.fromValue(deserializeString())
                WARMTHROUGHPUT_DESCRIPTOR.index -> builder.warmThroughput = deserializeWarmThroughputObjectDocument(deserializer)
                // null means no keys remain in the object and ends the loop; any other index not
                // matched above falls to the else branch, whose skipValue passes over that value,
                // nested objects included, so parsing can continue.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs only after every key has been consumed and before build, so it sees the
    // final state of all fields.
    builder.correctErrors()
    return builder.build()
}
