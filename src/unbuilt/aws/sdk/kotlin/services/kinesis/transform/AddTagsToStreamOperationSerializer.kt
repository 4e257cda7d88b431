/*
 * Builds the AddTagsToStream request. serialize() makes a POST to the root path whose body is the
 * JSON that serializeAddTagsToStreamOperationBody writes. It also sets a JSON 1.1 Content-Type
 * unless the builder already has one. Only non-null fields appear in the body.
 */
package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.AddTagsToStreamRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class AddTagsToStreamOperationSerializer : HttpSerialize<AddTagsToStreamRequest> {
    override suspend fun serialize(context: ExecutionContext, input: AddTagsToStreamRequest): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            method = HttpMethod.POST
            url {
                path = "/"
            }

            val payload = serializeAddTagsToStreamOperationBody(context, input)
            body = ByteArrayContent(payload)
            // a non-empty body gets a Content-Type unless one is already present
            if (body !is HttpBody.Empty) {
                headers.setMissing("Content-Type", "application/x-amz-json-1.1")
            }
        }
    }
}

/**
 * Descriptors are rebuilt on every call. Their JSON names are the exact, case-sensitive keys
 * written, and fields come out in the order the block below writes them.
 */
internal fun serializeAddTagsToStreamOperationBody(context: ExecutionContext, input: AddTagsToStreamRequest): ByteArray {
    val serializer = JsonSerializer()
    val STREAMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    val STREAMNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamName"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Tags"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(STREAMARN_DESCRIPTOR)
        field(STREAMNAME_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null field is left out, never written as null.
        input.streamArn?.let { field(STREAMARN_DESCRIPTOR, it) }
        input.streamName?.let { field(STREAMNAME_DESCRIPTOR, it) }
        // Null tags give no Tags key. An empty map still gives "Tags":{}, and a map of team to a
        // gives "Tags":{"team":"a"}.
        if (input.tags != null) {
            mapField(TAGS_DESCRIPTOR) {
                input.tags.forEach { (key, value) -> entry(key, value) }
            }
        }
    }

    // For a stream name s and one tag k=v, with a null ARN, the result is
    // {"StreamName":"s","Tags":{"k":"v"}}.
    return serializer.toByteArray()
}
