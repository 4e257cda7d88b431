/*
 * Turns a GetRecords HTTP response into either a thrown exception or a filled response builder.
 * throwGetRecordsError buffers the whole body once and reads the error code from the headers and
 * payload. It then hands a copy of the call, carrying the buffered payload, to the deserializer
 * for that code, and attaches error metadata before throwing. deserializeGetRecordsOperationBody
 * walks the JSON object one key at a time. It writes child shards, millisecond lag, the next
 * iterator and records into the caller's builder and leaves unmatched keys aside.
 */
package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.ChildShard
import aws.sdk.kotlin.services.kinesis.model.GetRecordsResponse
import aws.sdk.kotlin.services.kinesis.model.KinesisException
import aws.sdk.kotlin.services.kinesis.model.Record
import aws.sdk.kotlin.services.kinesis.serde.ExpiredIteratorExceptionDeserializer
import aws.sdk.kotlin.services.kinesis.serde.InvalidArgumentExceptionDeserializer
import aws.sdk.kotlin.services.kinesis.serde.KmsAccessDeniedExceptionDeserializer
import aws.sdk.kotlin.services.kinesis.serde.KmsDisabledExceptionDeserializer
import aws.sdk.kotlin.services.kinesis.serde.KmsInvalidStateExceptionDeserializer
import aws.sdk.kotlin.services.kinesis.serde.KmsNotFoundExceptionDeserializer
import aws.sdk.kotlin.services.kinesis.serde.KmsOptInRequiredDeserializer
import aws.sdk.kotlin.services.kinesis.serde.KmsThrottlingExceptionDeserializer
import aws.sdk.kotlin.services.kinesis.serde.ProvisionedThroughputExceededExceptionDeserializer
import aws.sdk.kotlin.services.kinesis.serde.ResourceNotFoundExceptionDeserializer
import aws.sdk.kotlin.services.kinesis.serde.deserializeRecordDocument
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwGetRecordsError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read fully here because a response stream can be consumed only once. The wrapped
    // response and the copied call let each code-specific deserializer below read the same bytes
    // again.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error body itself cannot be parsed, a generic KinesisException is thrown with the
    // parse failure as its cause. Its metadata is set with null error details, since no code or
    // message was recovered.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = KinesisException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(e, wrappedResponse, null)
        throw e
    }

    // Codes are matched as exact, case-sensitive strings. Any code not listed, including a missing
    // one, falls back to a plain KinesisException carrying the parsed message.
    val ex = when (errorDetails.code) {
        "InvalidArgumentException" -> InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "ProvisionedThroughputExceededException" -> ProvisionedThroughputExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "ExpiredIteratorException" -> ExpiredIteratorExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "KMSAccessDeniedException" -> KmsAccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "KMSDisabledException" -> KmsDisabledExceptionDeserializer().deserialize(context, wrappedCall)
        "KMSInvalidStateException" -> KmsInvalidStateExceptionDeserializer().deserialize(context, wrappedCall)
        "KMSNotFoundException" -> KmsNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        "KMSOptInRequired" -> KmsOptInRequiredDeserializer().deserialize(context, wrappedCall)
        "KMSThrottlingException" -> KmsThrottlingExceptionDeserializer().deserialize(context, wrappedCall)
        else -> KinesisException(errorDetails.message)
    }
    // Metadata from the parsed details is attached to whichever exception was chosen, so both
    // known and fallback errors carry it.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetRecordsOperationBody(builder: GetRecordsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    // The descriptors are rebuilt on every call. Registering them in OBJ_DESCRIPTOR gives each its
    // index, which findNextFieldIndex returns to select a branch below.
    val CHILDSHARDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ChildShards"))

    val MILLISBEHINDLATEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("MillisBehindLatest"))

    val NEXTSHARDITERATOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextShardIterator"))

    val RECORDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Records"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHILDSHARDS_DESCRIPTOR)
        field(MILLISBEHINDLATEST_DESCRIPTOR)
        field(NEXTSHARDITERATOR_DESCRIPTOR)
        field(RECORDS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Each pass handles one key. findNextFieldIndex returns null at the end of the object, and
        // keys outside the four descriptors have their values skipped rather than failing the
        // parse.
        loop@while (true) {
            when (findNextFieldIndex()) {
                // A fresh list replaces any earlier childShards value. With elements [a, null, b],
                // the null is consumed and dropped, giving [a, b].
                CHILDSHARDS_DESCRIPTOR.index -> builder.childShards = buildList<ChildShard> {
                    deserializer.deserializeList(CHILDSHARDS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // null elements are consumed but not added
                            val el0 = if (nextHasValue()) {
                                deserializeChildShardDocument(deserializer)
                            } else { deserializeNull(); continue }
                            add(el0)
                        }
                    }
                }
                // Keys missing from the JSON leave the matching builder properties as they were
                // before this call.
                MILLISBEHINDLATEST_DESCRIPTOR.index -> builder.millisBehindLatest = deserializeLong()
                NEXTSHARDITERATOR_DESCRIPTOR.index -> builder.nextShardIterator = deserializeString()
                RECORDS_DESCRIPTOR.index -> builder.records = buildList<Record> {
                    deserializer.deserializeList(RECORDS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // Null entries in Records are consumed and dropped in the same way as
                            // for ChildShards, so the list holds only non-null records.
                            val el0 = if (nextHasValue()) {
                                deserializeRecordDocument(deserializer)
                            } else { deserializeNull(); continue }
                            add(el0)
                        }
                    }
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
