/*
 * Reads a WarmThroughputObject from the current position of a deserializer, taking CurrentMiBps
 * and TargetMiBps as integers and skipping any other key.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.WarmThroughputObject
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeWarmThroughputObjectDocument(deserializer: Deserializer): WarmThroughputObject {
    val builder = WarmThroughputObject.Builder()
    val CURRENTMIBPS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("CurrentMiBps"))
    val TARGETMIBPS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("TargetMiBps"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CURRENTMIBPS_DESCRIPTOR)
        field(TARGETMIBPS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Each integer is stored as read. A response with TargetMiBps 10 gives targetMibps
                // 10, which the client test checks after requesting 10.
                CURRENTMIBPS_DESCRIPTOR.index -> builder.currentMibps = deserializeInt()
                TARGETMIBPS_DESCRIPTOR.index -> builder.targetMibps = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors is applied after the loop, once every key in the object has been consumed.
    builder.correctErrors()
    return builder.build()
}
