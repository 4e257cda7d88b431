/*
 * Builds a Consumer from a JSON object in the same way as the ConsumerDescription reader, minus
 * the StreamARN key. Four descriptors register the expected names, and the struct loop dispatches
 * each incoming field by its index. Unrecognized keys are skipped, and when a key repeats, the
 * later value replaces the earlier one. Finishing with correctErrors and build turns the filled
 * builder into the result.
 */
package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.Consumer
import aws.sdk.kotlin.services.kinesis.model.ConsumerStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeConsumerDocument(deserializer: Deserializer): Consumer {
    val builder = Consumer.Builder()
    val CONSUMERARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ConsumerARN"))
    val CONSUMERCREATIONTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("ConsumerCreationTimestamp"))
    val CONSUMERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ConsumerName"))
    val CONSUMERSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("ConsumerStatus"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONSUMERARN_DESCRIPTOR)
        field(CONSUMERCREATIONTIMESTAMP_DESCRIPTOR)
        field(CONSUMERNAME_DESCRIPTOR)
        field(CONSUMERSTATUS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                CONSUMERARN_DESCRIPTOR.index -> builder.consumerArn = deserializeString()
                // The timestamp arrives as text and is parsed as epoch seconds, even though its
                // descriptor is declared with Timestamp kind.
                CONSUMERCREATIONTIMESTAMP_DESCRIPTOR.index -> builder.consumerCreationTimestamp = Instant.fromEpochSeconds(deserializeString())
                CONSUMERNAME_DESCRIPTOR.index -> builder.consumerName = deserializeString()
                CONSUMERSTATUS_DESCRIPTOR.index -> builder.consumerStatus = ConsumerStatus.fromValue(deserializeString())
                // A null index means the object is exhausted, so the loop ends here.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
