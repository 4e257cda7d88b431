/*
 * Maps an UpdateAccountSettings HTTP response either to an UpdateAccountSettingsResponse or to a
 * thrown exception. A successful status leads to deserializeUpdateAccountSettingsOperationBody,
 * which fills the builder from the JSON body. Any other status goes to
 * throwUpdateAccountSettingsError, which reads the error code and message and picks a typed
 * exception by that code.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.KinesisException
import aws.sdk.kotlin.services.kinesis.model.UpdateAccountSettingsResponse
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

class UpdateAccountSettingsOperationDeserializer : HttpDeserializer.NonStreaming<UpdateAccountSettingsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateAccountSettingsResponse {
        val response = call.response
        // throwUpdateAccountSettingsError returns Nothing, so on a failed status the lines below
        // never run.
        if (!response.status.isSuccess()) throwUpdateAccountSettingsError(context, call, payload)
        val builder = UpdateAccountSettingsResponse.Builder()
        // A null payload leaves the body unparsed, so no commitment is read into the builder.
        if (payload != null) {
            deserializeUpdateAccountSettingsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwUpdateAccountSettingsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt around the payload already read and the call is copied with it, so
    // the exception deserializers and the error metadata below read that same body.
    val wrappedResponse: HttpResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed at all, the caller gets a plain KinesisException that
        // carries the parse failure as its cause, with metadata taken from the response alone.
        val err = KinesisException("Failed to parse response as 'awsJson1_1' error", ex)
        err.setAseErrorMetadata(wrappedCall.response, null)
        throw err
    }

    // An unrecognised or absent code falls to a plain KinesisException with the parsed message.
    val err = when (errorDetails.code) {
        "InvalidArgumentException" -> InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> KinesisException(errorDetails.message)
    }

    // Metadata is attached after the exception is chosen, so typed and plain errors alike carry
    // the details parsed above.
    err.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw err
}

internal fun deserializeUpdateAccountSettingsOperationBody(builder: UpdateAccountSettingsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MINIMUMTHROUGHPUTBILLINGCOMMITMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("MinimumThroughputBillingCommitment"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MINIMUMTHROUGHPUTBILLINGCOMMITMENT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                MINIMUMTHROUGHPUTBILLINGCOMMITMENT_DESCRIPTOR.index -> builder.minimumThroughputBillingCommitment = deserializeMinimumThroughputBillingCommitmentOutputDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
