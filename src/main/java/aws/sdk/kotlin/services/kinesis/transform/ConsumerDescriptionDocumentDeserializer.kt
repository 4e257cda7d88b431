/*
 * Turns a JSON object that describes a stream consumer into a ConsumerDescription. Five named keys
 * are matched against a local object descriptor, and each value is copied onto a builder. Fields
 * may come in any order, and keys it does not know are skipped until the deserializer reports no
 * further field. Plain strings are stored as read, while the creation timestamp and the status are
 * converted from text first. After the whole object has been read, the builder passes through
 * correctErrors and then build.
 */
package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.ConsumerDescription
import aws.sdk.kotlin.services.kinesis.model.ConsumerStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeConsumerDescriptionDocument(deserializer: Deserializer): ConsumerDescription {
    val builder = ConsumerDescription.Builder()
    val CONSUMERARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ConsumerARN"))
    // The field is declared with Timestamp kind, yet it is read below with deserializeString, so
    // the JSON value is taken as text and then parsed.
    val CONSUMERCREATIONTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("ConsumerCreationTimestamp"))
    val CONSUMERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ConsumerName"))
    val CONSUMERSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ConsumerStatus"))
    val STREAMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONSUMERARN_DESCRIPTOR)
        field(CONSUMERCREATIONTIMESTAMP_DESCRIPTOR)
        field(CONSUMERNAME_DESCRIPTOR)
        field(CONSUMERSTATUS_DESCRIPTOR)
        field(STREAMARN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                CONSUMERARN_DESCRIPTOR.index -> builder.consumerArn = deserializeString()
                // The string is interpreted as seconds since the epoch to produce an Instant.
                CONSUMERCREATIONTIMESTAMP_DESCRIPTOR.index -> builder.consumerCreationTimestamp = Instant.fromEpochSeconds(deserializeString())
                CONSUMERNAME_DESCRIPTOR.index -> builder.consumerName = deserializeString()
                // The status text is passed through ConsumerStatus.fromValue instead of being kept
                // as a raw string.
                CONSUMERSTATUS_DESCRIPTOR.index -> builder.consumerStatus = ConsumerStatus.fromValue(deserializeString())
                STREAMARN_DESCRIPTOR.index -> builder.streamArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // This runs only after the struct block has returned, so correctErrors sees every field that
    // was present.
    builder.correctErrors()
    return builder.build()
}
