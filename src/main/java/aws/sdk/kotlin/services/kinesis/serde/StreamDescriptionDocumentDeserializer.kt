/*
 * Reads a StreamDescription JSON object field by field into a builder and returns the built model.
 * Each known key is matched through the index its descriptor gets in the object descriptor. Nested
 * lists and structures are handed to their own document readers on the same deserializer, and
 * unknown keys are skipped. Keys may arrive in any order, and a key seen twice overwrites the
 * earlier value because each matched branch assigns to the builder.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.EncryptionType
import aws.sdk.kotlin.services.kinesis.model.EnhancedMetrics
import aws.sdk.kotlin.services.kinesis.model.Shard
import aws.sdk.kotlin.services.kinesis.model.StreamDescription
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

internal fun deserializeStreamDescriptionDocument(deserializer: Deserializer): StreamDescription {
    val builder = StreamDescription.Builder()
    val ENCRYPTIONTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("EncryptionType"))
    val ENHANCEDMONITORING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("EnhancedMonitoring"))
    val HASMORESHARDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("HasMoreShards"))
    val KEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("KeyId"))
    val RETENTIONPERIODHOURS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("RetentionPeriodHours"))
    val SHARDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Shards"))
    val STREAMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    val STREAMCREATIONTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("StreamCreationTimestamp"))
    val STREAMMODEDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("StreamModeDetails"))
    val STREAMNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamName"))
    val STREAMSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("StreamStatus"))
    // Registering a descriptor here is what gives it the index that findNextFieldIndex reports, so
    // a descriptor left out of this block could never match a branch of the loop.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENCRYPTIONTYPE_DESCRIPTOR)
        field(ENHANCEDMONITORING_DESCRIPTOR)
        field(HASMORESHARDS_DESCRIPTOR)
        field(KEYID_DESCRIPTOR)
        field(RETENTIONPERIODHOURS_DESCRIPTOR)
        field(SHARDS_DESCRIPTOR)
        field(STREAMARN_DESCRIPTOR)
        field(STREAMCREATIONTIMESTAMP_DESCRIPTOR)
        field(STREAMMODEDETAILS_DESCRIPTOR)
        field(STREAMNAME_DESCRIPTOR)
        field(STREAMSTATUS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Null ends the loop once the object closes. Any index not listed falls to else, whose
            // skipValue steps over that value so the next key can be read.
            when (findNextFieldIndex()) {
                ENCRYPTIONTYPE_DESCRIPTOR.index -> builder.encryptionType = EncryptionType.fromValue(deserializeString())
                // List elements are read with the outer deserializer, and
                // deserializeEnhancedMetricsDocument parses each element's structure before it is
                // appended in order.
                ENHANCEDMONITORING_DESCRIPTOR.index -> builder.enhancedMonitoring = deserializer.deserializeList(ENHANCEDMONITORING_DESCRIPTOR) {
                    val col0 = mutableListOf<EnhancedMetrics>()
                    while (hasNextElement()) {
                        // An explicit JSON null inside the list throws DeserializationException,
                        // so a single null element fails the whole response rather than being
                        // dropped.
                        if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'EnhancedMonitoring'.")
                        val el0 = deserializeEnhancedMetricsDocument(deserializer)
                        col0.add(el0)
                    }
                    col0
                }
                HASMORESHARDS_DESCRIPTOR.index -> builder.hasMoreShards = deserializeBoolean()
                KEYID_DESCRIPTOR.index -> builder.keyId = deserializeString()
                RETENTIONPERIODHOURS_DESCRIPTOR.index -> builder.retentionPeriodHours = deserializeInt()
                // Shards follow the same pattern: a null element throws, and the rest become Shard
                // values in the order they appear. An empty JSON array gives an empty list, not
                // null.
                SHARDS_DESCRIPTOR.index -> builder.shards = deserializer.deserializeList(SHARDS_DESCRIPTOR) {
                    val col0 = mutableListOf<Shard>()
                    while (hasNextElement()) {
                        if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'Shards'.")
                        val el0 = deserializeShardDocument(deserializer)
                        col0.add(el0)
                    }
                    col0
                }
                STREAMARN_DESCRIPTOR.index -> builder.streamArn = deserializeString()
                // Read as epoch seconds, the same format the StartingPosition writer uses for its
                // timestamp.
                STREAMCREATIONTIMESTAMP_DESCRIPTOR.index -> builder.streamCreationTimestamp = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                STREAMMODEDETAILS_DESCRIPTOR.index -> builder.streamModeDetails = deserializeStreamModeDetailsDocument(deserializer)
                STREAMNAME_DESCRIPTOR.index -> builder.streamName = deserializeString()
                STREAMSTATUS_DESCRIPTOR.index -> builder.streamStatus = StreamStatus.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs after parsing and before build, so it sees every member the payload
    // supplied.
    builder.correctErrors()
    return builder.build()
}
