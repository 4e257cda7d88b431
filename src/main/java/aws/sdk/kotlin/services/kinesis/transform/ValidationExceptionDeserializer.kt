package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.ValidationException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ValidationExceptionDeserializer : HttpDeserialize<ValidationException> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ValidationException {
        val payload = call.response.body.readAll()
        val builder = ValidationException.Builder()
        // With no payload, the builder keeps its defaults and the exception carries no parsed
        // fields.
        if (payload != null) {
            deserializeValidationExceptionError(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}
