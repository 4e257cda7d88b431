/*
 * Turns the DisableEnhancedMonitoring HTTP call into a response or an exception. deserialize sends
 * any non-success status to throwDisableEnhancedMonitoringError, which never returns. Otherwise it
 * fills a Builder from the JSON body, runs correctErrors and builds. The body reader walks the
 * object's keys once, setting two MetricsName lists and two strings on the builder and skipping
 * everything else.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DisableEnhancedMonitoringResponse
import aws.sdk.kotlin.services.kinesis.model.KinesisException
import aws.sdk.kotlin.services.kinesis.model.MetricsName
import aws.sdk.kotlin.services.kinesis.transform.AccessDeniedExceptionDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class DisableEnhancedMonitoringOperationDeserializer : HttpDeserializer.NonStreaming<DisableEnhancedMonitoringResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DisableEnhancedMonitoringResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwDisableEnhancedMonitoringError(context, call, payload)
        val builder = DisableEnhancedMonitoringResponse.Builder()
        // A null payload leaves every builder field null instead of failing.
        if (payload != null) {
            deserializeDisableEnhancedMonitoringOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDisableEnhancedMonitoringError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The exception deserializers below get this wrapped call, made from the response plus the
    // payload already read into memory, and the error metadata is attached from its response.
    val wrappedResponse: HttpResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // An unparsable error body yields a KinesisException whose cause is the parse failure,
        // with no error details attached.
        val err = KinesisException("Failed to parse response as 'awsJson1_1' error", ex)
        err.setAseErrorMetadata(wrappedCall.response, null)
        throw err
    }

    // Only these five codes get a dedicated exception type; any other code becomes a plain
    // KinesisException with the parsed message.
    val err = when (errorDetails.code) {
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidArgumentException" -> InvalidArgumentExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceInUseException" -> ResourceInUseExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        else -> KinesisException(errorDetails.message)
    }

    err.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw err
}

internal fun deserializeDisableEnhancedMonitoringOperationBody(builder: DisableEnhancedMonitoringResponse.Builder, payload: ByteArray) {
    // Each descriptor ties a JSON key to a kind. The when below matches findNextFieldIndex against
    // the index each descriptor holds after being added to OBJ_DESCRIPTOR.
    val deserializer = JsonDeserializer(payload)
    val CURRENTSHARDLEVELMETRICS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("CurrentShardLevelMetrics"))
    val DESIREDSHARDLEVELMETRICS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("DesiredShardLevelMetrics"))
    val STREAMARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamARN"))
    val STREAMNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StreamName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CURRENTSHARDLEVELMETRICS_DESCRIPTOR)
        field(DESIREDSHARDLEVELMETRICS_DESCRIPTOR)
        field(STREAMARN_DESCRIPTOR)
        field(STREAMNAME_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop reads keys in document order until findNextFieldIndex returns null. A key seen
        // twice overwrites the earlier value, and keys not listed are skipped with skipValue.
        // Example: {"StreamName":"s","Other":1} sets streamName to "s", skips Other and leaves
        // both lists null.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Each element must be a non-null string, which is mapped through
                // MetricsName.fromValue. [] gives an empty list, while a null element as in ["X",
                // null] aborts the whole response with DeserializationException.
                CURRENTSHARDLEVELMETRICS_DESCRIPTOR.index -> builder.currentShardLevelMetrics = deserializer.deserializeList(CURRENTSHARDLEVELMETRICS_DESCRIPTOR) {
                    val col0 = mutableListOf<MetricsName>()
                    while (hasNextElement()) {
                        if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'CurrentShardLevelMetrics'.")
                        val el0 = MetricsName.fromValue(deserializeString())
                        col0.add(el0)
                    }
                    col0
                }
                // Read exactly like CurrentShardLevelMetrics, with its own error text naming this
                // key.
                DESIREDSHARDLEVELMETRICS_DESCRIPTOR.index -> builder.desiredShardLevelMetrics = deserializer.deserializeList(DESIREDSHARDLEVELMETRICS_DESCRIPTOR) {
                    val col0 = mutableListOf<MetricsName>()
                    while (hasNextElement()) {
                        if (!nextHasValue()) throw DeserializationException("Invalid server response, missing required field from 'DesiredShardLevelMetrics'.")
                        val el0 = MetricsName.fromValue(deserializeString())
                        col0.add(el0)
                    }
                    col0
                }
                STREAMARN_DESCRIPTOR.index -> builder.streamArn = deserializeString()
                STREAMNAME_DESCRIPTOR.index -> builder.streamName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
