/*
 * Turns the HTTP response of a DescribeStreamConsumer call into either a response object or a
 * thrown exception. deserialize checks the status first. An error status goes to
 * throwDescribeStreamConsumerError, which returns Nothing, so the body is parsed only on success.
 * On success the body bytes go to deserializeDescribeStreamConsumerOperationBody, which fills
 * consumerDescription from a JSON object, and the builder is then corrected and built. On error
 * the body is read into memory and the call is copied around it, so the error code can be parsed
 * and the matching exception deserializer still sees the same bytes.
 */
package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.DescribeStreamConsumerResponse
import aws.sdk.kotlin.services.kinesis.model.KinesisException
import aws.sdk.kotlin.services.kinesis.serde.InvalidArgumentExceptionDeserializer
import aws.sdk.kotlin.services.kinesis.serde.LimitExceededExceptionDeserializer
import aws.sdk.kotlin.services.kinesis.serde.ResourceNotFoundExceptionDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class DescribeStreamConsumerOperationDeserializer : HttpDeserialize<DescribeStreamConsumerResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DescribeStreamConsumerResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwDescribeStreamConsumerError(context, call)

        val builder = DescribeStreamConsumerResponse.Builder()
        val payload = response.body.readAll()
        // A null body skips parsing, but correctErrors and build still run, so an empty response
        // still yields an object.
        if (payload != null) {
            deserializeDescribeStreamConsumerOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Reads the error body once and rebuilds the call around those bytes. Both the error-code parsing
 * and the per-code exception deserializers then work from the same payload.
 */
@Suppress("UNUSED_PARAMETER")
private suspend fun throwDescribeStreamConsumerError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error envelope cannot be parsed, a generic KinesisException is thrown with the parse
    // failure as its cause, and its metadata is set with null error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw KinesisException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Only these three codes map to typed exceptions. Any other code, including a null one, gives
    // a generic KinesisException carrying the parsed message.
    val ex = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "InvalidArgumentException" -> InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> KinesisException(errorDetails.message)
    }

    // Metadata from the wrapped response and the parsed details is attached before throwing, on
    // typed and generic exceptions alike.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

@Suppress("UNUSED_PARAMETER")
private fun deserializeDescribeStreamConsumerOperationBody(builder: DescribeStreamConsumerResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    
    val CONSUMERDESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ConsumerDescription"))
    
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONSUMERDESCRIPTION_DESCRIPTOR)
        
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // findNextFieldIndex returns null at the end of the object, which ends the loop. Keys
            // not in OBJ_DESCRIPTOR are skipped, so {"ConsumerDescription":{...},"Extra":1} sets
            // consumerDescription and ignores Extra.
            when (findNextFieldIndex()) {
                
                CONSUMERDESCRIPTION_DESCRIPTOR.index -> builder.consumerDescription = deserializeConsumerDescriptionDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
        
    }
}
