package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.DisableEnhancedMonitoringResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DisableEnhancedMonitoringOperationDeserializer : HttpDeserializer.NonStreaming<DisableEnhancedMonitoringResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DisableEnhancedMonitoringResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwDisableEnhancedMonitoringError(context, call, payload)
        val builder = DisableEnhancedMonitoringResponse.Builder()
        if (payload != null) {
            deserializeDisableEnhancedMonitoringOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
