/*
 * Turns a GetRecords HTTP response into a GetRecordsResponse. A non-success status is handed to
 * throwGetRecordsError first, and only after that is a non-null body parsed into a builder.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.GetRecordsResponse
import aws.sdk.kotlin.services.kinesis.transform.deserializeGetRecordsOperationBody
import aws.sdk.kotlin.services.kinesis.transform.throwGetRecordsError
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlinx.coroutines.runBlocking

class GetRecordsOperationDeserializer : HttpDeserializer.NonStreaming<GetRecordsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetRecordsResponse {
        val response = call.response
        // The body has already been read into payload, so the error handler gets a copy of the
        // call whose response carries it. runBlocking runs the handler from this non-suspending
        // method.
        if (!response.status.isSuccess()) runBlocking { throwGetRecordsError(context, call.copy(response = response.withPayload(payload))) }

        val builder = GetRecordsResponse.Builder()

        payload?.let { deserializeGetRecordsOperationBody(builder, it) }
        builder.correctErrors()
        return builder.build()
    }
}
