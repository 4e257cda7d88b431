/*
 * Turns the DescribeLimits HTTP reply into a response object holding four integer counts, or into
 * a thrown Kinesis exception. deserialize sends non-success statuses to throwDescribeLimitsError,
 * which parses the error code from the buffered payload and maps it to an exception. Otherwise it
 * reads the JSON body through deserializeDescribeLimitsOperationBody. That body reader walks the
 * top-level object once and matches its keys to four integer descriptors.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DescribeLimitsResponse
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

class DescribeLimitsOperationDeserializer : HttpDeserializer.NonStreaming<DescribeLimitsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DescribeLimitsResponse {
        val response = call.response
        // Because the error function returns Nothing, reaching the builder means the status was a
        // success.
        if (!response.status.isSuccess()) throwDescribeLimitsError(context, call, payload)
        val builder = DescribeLimitsResponse.Builder()
        if (payload != null) {
            deserializeDescribeLimitsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDescribeLimitsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse: HttpResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // A parse failure here ends in a generic exception with the cause and the response attached
    // but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = KinesisException("Failed to parse response as 'awsJson1_1' error", ex)
        err.setAseErrorMetadata(wrappedCall.response, null)
        throw err
    }

    // LimitExceededException is the only typed error mapped for this call. Any other code becomes
    // a generic KinesisException.
    val err = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> KinesisException(errorDetails.message)
    }

    // Whichever exception was chosen gets the response and error details attached before the
    // throw.
    err.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw err
}

internal fun deserializeDescribeLimitsOperationBody(builder: DescribeLimitsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ONDEMANDSTREAMCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("OnDemandStreamCount"))
    val ONDEMANDSTREAMCOUNTLIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("OnDemandStreamCountLimit"))
    val OPENSHARDCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("OpenShardCount"))
    val SHARDLIMIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("ShardLimit"))
    // The object descriptor registers the four integer fields so findNextFieldIndex can recognize
    // their JSON names.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ONDEMANDSTREAMCOUNT_DESCRIPTOR)
        field(ONDEMANDSTREAMCOUNTLIMIT_DESCRIPTOR)
        field(OPENSHARDCOUNT_DESCRIPTOR)
        field(SHARDLIMIT_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Keys are matched by descriptor index, not by position, so key order in the JSON does not
        // matter. For example, {"ShardLimit":500,"OpenShardCount":3,"Extra":true} sets shardLimit
        // to 500 and openShardCount to 3, skips Extra, and never assigns the two on-demand fields.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ONDEMANDSTREAMCOUNT_DESCRIPTOR.index -> builder.onDemandStreamCount = deserializeInt()
                ONDEMANDSTREAMCOUNTLIMIT_DESCRIPTOR.index -> builder.onDemandStreamCountLimit = deserializeInt()
                OPENSHARDCOUNT_DESCRIPTOR.index -> builder.openShardCount = deserializeInt()
                SHARDLIMIT_DESCRIPTOR.index -> builder.shardLimit = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
