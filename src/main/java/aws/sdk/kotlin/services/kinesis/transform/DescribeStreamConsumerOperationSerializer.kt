/*
 * Builds the HTTP request for DescribeStreamConsumer as a POST to path "/" with a JSON body.
 * serialize fills the body with bytes from serializeDescribeStreamConsumerOperationBody. It adds
 * the JSON 1.1 Content-Type only when no such header is already set. The body function declares
 * three string fields with their JSON names and writes only those that are non-null.
 */
package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.DescribeStreamConsumerRequest
import aws.sdk.kotlin.services.kinesis.serde.serializeDescribeStreamConsumerOperationBody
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

internal class DescribeStreamConsumerOperationSerializer : HttpSerialize<DescribeStreamConsumerRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DescribeStreamConsumerRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
            
        }
        val payload = serializeDescribeStreamConsumerOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing leaves any Content-Type already on the builder untouched, and the type is
        // added only for a non-empty body.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        
        return builder
    }
}

private fun serializeDescribeStreamConsumerOperationBody(context: ExecutionContext, input: DescribeStreamConsumerRequest): ByteArray {
    val serializer = JsonSerializer()

    
    val CONSUMERARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ConsumerARN"))
    
    val CONSUMERNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ConsumerName"))
    
    val STREAMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    
    // OBJ_DESCRIPTOR must list every descriptor passed to field below, since the struct is written
    // against it.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONSUMERARN_DESCRIPTOR)
        field(CONSUMERNAME_DESCRIPTOR)
        field(STREAMARN_DESCRIPTOR)
        
    }
    // Null fields are left out rather than written as JSON null. With only consumerArn set, the
    // body is {"ConsumerARN":"..."}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.consumerArn?.let { field(CONSUMERARN_DESCRIPTOR, it) }
        input.consumerName?.let { field(CONSUMERNAME_DESCRIPTOR, it) }
        input.streamArn?.let { field(STREAMARN_DESCRIPTOR, it) }
        
    }

    // Returns the finished JSON text as bytes for ByteArrayContent.
    return serializer.toByteArray()
}
