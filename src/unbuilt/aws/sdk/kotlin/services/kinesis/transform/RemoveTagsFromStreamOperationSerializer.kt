/*
 * Builds the HTTP request for removing tags from a stream as a POST to path "/" with a JSON body.
 * The serializer class sets the method and URL, then asks the body function for bytes, which are
 * always wrapped as byte-array content. The body function describes the three JSON keys and writes
 * only the request fields that are non-null.
 */
package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.RemoveTagsFromStreamRequest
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

internal class RemoveTagsFromStreamOperationSerializer : HttpSerialize<RemoveTagsFromStreamRequest> {

    override suspend fun serialize(context: ExecutionContext, input: RemoveTagsFromStreamRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        // Because the body is always byte-array content, the JSON content type header below is
        // applied on every request.
        builder.body = ByteArrayContent(serializeRemoveTagsFromStreamOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already set by earlier steps untouched.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeRemoveTagsFromStreamOperationBody(context: ExecutionContext, input: RemoveTagsFromStreamRequest): ByteArray {
    val serializer = JsonSerializer()
    // These descriptors map each request property to its JSON key and are rebuilt on every call.
    val streamArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    val streamNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamName"))
    val tagKeysDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("TagKeys"))

    val objDescriptor = SdkObjectDescriptor.build {
        field(streamArnDescriptor)
        field(streamNameDescriptor)
        field(tagKeysDescriptor)
    }

    // Null properties are skipped rather than written as JSON null. For example, streamName "s"
    // with tagKeys ["a","b"] and no ARN gives {"StreamName":"s","TagKeys":["a","b"]}.
    serializer.serializeStruct(objDescriptor) {
        input.streamArn?.let { field(streamArnDescriptor, it) }
        input.streamName?.let { field(streamNameDescriptor, it) }
        if (input.tagKeys != null) {
            listField(tagKeysDescriptor) {
                // Keys are written as JSON strings in list order, so an empty but non-null list
                // still produces an empty TagKeys array.
                for (el0 in input.tagKeys) {
                    serializeString(el0)
                }
            }
        }
    }

    // The accumulated JSON object is returned as bytes for the request body.
    return serializer.toByteArray()
}
