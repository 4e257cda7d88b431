/*
 * Converts an UpdateStreamWarmThroughput HTTP response into an UpdateStreamWarmThroughputResponse
 * or throws. On success, deserializeUpdateStreamWarmThroughputOperationBody reads StreamARN,
 * StreamName and WarmThroughput from the JSON body, the last through
 * deserializeWarmThroughputObjectDocument. On failure, throwUpdateStreamWarmThroughputError maps
 * the error code to one of six typed exceptions or to a plain KinesisException.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.KinesisException
import aws.sdk.kotlin.services.kinesis.model.UpdateStreamWarmThroughputResponse
import aws.sdk.kotlin.services.kinesis.transform.AccessDeniedExceptionDeserializer
import aws.sdk.kotlin.services.kinesis.transform.ValidationExceptionDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class UpdateStreamWarmThroughputOperationDeserializer : HttpDeserializer.NonStreaming<UpdateStreamWarmThroughputResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateStreamWarmThroughputResponse {
        val response = call.response
        // The status check comes first, and the error function's Nothing return type means the
        // builder below is reached only on success.
        if (!response.status.isSuccess()) throwUpdateStreamWarmThroughputError(context, call, payload)
        val builder = UpdateStreamWarmThroughputResponse.Builder()
        // With no payload the body parser is not called at all.
        if (payload != null) {
            deserializeUpdateStreamWarmThroughputOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwUpdateStreamWarmThroughputError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The rewrapped call lets each exception deserializer read the same payload bytes.
    val wrappedResponse: HttpResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // Any exception from the error parser becomes a KinesisException naming the awsJson1_1
        // protocol, with the original failure kept as its cause.
        val err = KinesisException("Failed to parse response as 'awsJson1_1' error", ex)
        err.setAseErrorMetadata(wrappedCall.response, null)
        throw err
    }

    // Matching is on the exact code string, so a code the table lacks, or one spelled differently,
    // ends as a plain KinesisException rather than a typed one.
    val err = when (errorDetails.code) {
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidArgumentException" -> InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceInUseException" -> ResourceInUseExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> KinesisException(errorDetails.message)
    }

    // The metadata is taken from the same wrapped response the chosen exception was built from.
    err.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw err
}

internal fun deserializeUpdateStreamWarmThroughputOperationBody(builder: UpdateStreamWarmThroughputResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val STREAMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    val STREAMNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamName"))
    val WARMTHROUGHPUT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("WarmThroughput"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(STREAMARN_DESCRIPTOR)
        field(STREAMNAME_DESCRIPTOR)
        field(WARMTHROUGHPUT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Keys other than the three registered ones are skipped, and null from
            // findNextFieldIndex ends the loop at the object's closing brace.
            when (findNextFieldIndex()) {
                STREAMARN_DESCRIPTOR.index -> builder.streamArn = deserializeString()
                STREAMNAME_DESCRIPTOR.index -> builder.streamName = deserializeString()
                // The nested object is parsed with the same deserializer, continuing from its
                // current position in the body.
                WARMTHROUGHPUT_DESCRIPTOR.index -> builder.warmThroughput = deserializeWarmThroughputObjectDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
