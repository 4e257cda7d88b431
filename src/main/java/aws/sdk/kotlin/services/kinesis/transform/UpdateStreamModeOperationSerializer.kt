/*
 * Builds the HTTP request for UpdateStreamMode: a POST to path "/" with a JSON body. serialize
 * creates the request builder and takes the body bytes from
 * serializeUpdateStreamModeOperationBody, then adds the content type. The body function writes
 * StreamARN and StreamModeDetails and leaves out any field that is null. It delegates the nested
 * struct to serializeStreamModeDetailsDocument.
 */
package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.UpdateStreamModeRequest
import aws.sdk.kotlin.services.kinesis.serde.serializeStreamModeDetailsDocument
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
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class UpdateStreamModeOperationSerializer : HttpSerialize<UpdateStreamModeRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateStreamModeRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        // The whole body is serialized into a byte array before the request is returned.
        builder.body = ByteArrayContent(serializeUpdateStreamModeOperationBody(context, input))

        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already on the headers and only adds the JSON 1.1
            // type when none is set.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}

internal fun serializeUpdateStreamModeOperationBody(context: ExecutionContext, input: UpdateStreamModeRequest): ByteArray {
    val serializer = JsonSerializer()
    // Descriptors are rebuilt on each call; JsonSerialName fixes the exact JSON key, so
    // input.streamArn is written under "StreamARN".
    val STREAMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    val STREAMMODEDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("StreamModeDetails"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(STREAMARN_DESCRIPTOR)
        field(STREAMMODEDETAILS_DESCRIPTOR)
    }

    // Null fields are skipped rather than written as JSON null. A request with only streamArn set
    // yields an object with the StreamARN key alone.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.streamArn?.let { field(STREAMARN_DESCRIPTOR, it) }
        // StreamModeDetails is written as a nested object whose members come from
        // serializeStreamModeDetailsDocument.
        input.streamModeDetails?.let { field(STREAMMODEDETAILS_DESCRIPTOR, it) { v -> serializeStreamModeDetailsDocument(this, v) } }
    }

    return serializer.toByteArray()
}
