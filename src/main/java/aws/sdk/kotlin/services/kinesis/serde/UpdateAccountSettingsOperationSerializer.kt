/*
 * Builds the HTTP request for UpdateAccountSettings: a POST to the root path carrying a JSON body
 * with at most one key, MinimumThroughputBillingCommitment.
 * serializeMinimumThroughputBillingCommitmentInputDocument writes that key's nested object. When
 * that member is null the body is an object with no keys.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.UpdateAccountSettingsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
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

class UpdateAccountSettingsOperationSerializer : HttpSerializer.NonStreaming<UpdateAccountSettingsRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateAccountSettingsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        val payload = serializeUpdateAccountSettingsOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // A non-empty body gets the JSON 1.1 content type unless one is already present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeUpdateAccountSettingsOperationBody(context: ExecutionContext, input: UpdateAccountSettingsRequest): ByteArray {
    val serializer = JsonSerializer()
    val MINIMUMTHROUGHPUTBILLINGCOMMITMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("MinimumThroughputBillingCommitment"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MINIMUMTHROUGHPUTBILLINGCOMMITMENT_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The nested writer receives this serializer, so the commitment object is written inside
        // the outer object as that key's value.
        input.minimumThroughputBillingCommitment?.let { field(MINIMUMTHROUGHPUTBILLINGCOMMITMENT_DESCRIPTOR, it) { v -> serializeMinimumThroughputBillingCommitmentInputDocument(this, v) } }
    }
    // toByteArray is called after serializeStruct has closed the object, so the bytes hold a
    // complete JSON document.
    return serializer.toByteArray()
}
