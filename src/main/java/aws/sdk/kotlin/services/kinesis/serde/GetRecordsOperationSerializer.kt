/*
 * Writes a GetRecordsRequest as a JSON object for a request body and returns the encoded bytes. It
 * uses one field descriptor per wire key, emits only properties that are non-null, and builds no
 * HTTP request itself.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.GetRecordsRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeGetRecordsOperationBody(context: ExecutionContext, input: GetRecordsRequest): ByteArray {
    val serializer = JsonSerializer()
    // Limit is declared as an integer kind and the other two as strings, so Limit is written as a
    // JSON number.
    val LIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Limit"))
    val SHARDITERATOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ShardIterator"))
    val STREAMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LIMIT_DESCRIPTOR)
        field(SHARDITERATOR_DESCRIPTOR)
        field(STREAMARN_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Keys are written in call order and a null property is left out, so limit = 100 with only
        // shardIterator = "i" also set yields {"Limit":100,"ShardIterator":"i"}.
        input.limit?.let { field(LIMIT_DESCRIPTOR, it) }
        input.shardIterator?.let { field(SHARDITERATOR_DESCRIPTOR, it) }
        input.streamArn?.let { field(STREAMARN_DESCRIPTOR, it) }
    }
    // The returned array holds only what the struct block wrote; the caller attaches it to a
    // request.
    return serializer.toByteArray()
}
