package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.UpdateAccountSettingsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateAccountSettingsOperationDeserializer : HttpDeserializer.NonStreaming<UpdateAccountSettingsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateAccountSettingsResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwUpdateAccountSettingsError(context, call, payload)
        val builder = UpdateAccountSettingsResponse.Builder()
        if (payload != null) {
            deserializeUpdateAccountSettingsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
