package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.RemoveTagsFromStreamRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeRemoveTagsFromStreamOperationBody(context: ExecutionContext, input: RemoveTagsFromStreamRequest): ByteArray {
    val serializer = JsonSerializer()
    val streamArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    val streamNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamName"))
    val tagKeysDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("TagKeys"))

    val objDescriptor = SdkObjectDescriptor.build {
        field(streamArnDescriptor)
        field(streamNameDescriptor)
        field(tagKeysDescriptor)
    }

    serializer.serializeStruct(objDescriptor) {
        // Null fields are left out of the JSON entirely rather than written as null.
        input.streamArn?.let { field(streamArnDescriptor, it) }
        input.streamName?.let { field(streamNameDescriptor, it) }
        // A null tagKeys omits the key, while an empty list writes "TagKeys":[]. For example, name
        // "s" with keys a and b gives {"StreamName":"s","TagKeys":["a","b"]}.
        if (input.tagKeys != null) {
            listField(tagKeysDescriptor) {
                for (el0 in input.tagKeys) {
                    serializeString(el0)
                }
            }
        }
    }

    return serializer.toByteArray()
}
