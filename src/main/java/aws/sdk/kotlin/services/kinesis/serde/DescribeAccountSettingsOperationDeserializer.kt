/*
 * Turns the DescribeAccountSettings HTTP reply into a response object or a thrown Kinesis
 * exception. deserialize routes non-success statuses to throwDescribeAccountSettingsError, which
 * parses the error code from the buffered payload and maps it to an exception. Otherwise it fills
 * the builder from the JSON body through deserializeDescribeAccountSettingsOperationBody. That
 * body reader walks the top-level object once and hands the nested billing commitment object to
 * its own document reader on the same deserializer.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DescribeAccountSettingsResponse
import aws.sdk.kotlin.services.kinesis.model.KinesisException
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

class DescribeAccountSettingsOperationDeserializer : HttpDeserializer.NonStreaming<DescribeAccountSettingsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeAccountSettingsResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwDescribeAccountSettingsError(context, call, payload)
        val builder = DescribeAccountSettingsResponse.Builder()
        // With a null payload, the builder is built with no fields set.
        if (payload != null) {
            deserializeDescribeAccountSettingsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDescribeAccountSettingsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt around the already-read payload so the typed error deserializer and
    // the metadata step can use it.
    val wrappedResponse: HttpResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body itself cannot be parsed, the thrown exception carries the cause and
        // the response but no error details.
        val err = KinesisException("Failed to parse response as 'awsJson1_1' error", ex)
        err.setAseErrorMetadata(wrappedCall.response, null)
        throw err
    }

    // LimitExceededException is the only typed mapping here. Every other code yields a generic
    // KinesisException with the parsed message.
    val err = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> KinesisException(errorDetails.message)
    }

    err.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw err
}

internal fun deserializeDescribeAccountSettingsOperationBody(builder: DescribeAccountSettingsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MINIMUMTHROUGHPUTBILLINGCOMMITMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("MinimumThroughputBillingCommitment"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MINIMUMTHROUGHPUTBILLINGCOMMITMENT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex gives the index of the next known key, or null at the end of the
        // object. Unknown keys are skipped, so extra fields in a reply do not make parsing fail.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The nested reader consumes the whole sub-object from the shared deserializer
                // before the loop asks for the next key.
                MINIMUMTHROUGHPUTBILLINGCOMMITMENT_DESCRIPTOR.index -> builder.minimumThroughputBillingCommitment = deserializeMinimumThroughputBillingCommitmentOutputDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
