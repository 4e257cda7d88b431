// Stand-in for the client runtime: error details of a protocol response and their copy into the
// exception's error metadata.
package aws.smithy.kotlin.runtime.awsprotocol

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public class ErrorDetails(public val code: String?, public val message: String?)

/** The same response with the body that was already read put back. */
public fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse =
    HttpResponse(status, headers, payload?.let { HttpBody.fromBytes(it) } ?: HttpBody.Empty)

public fun setAseErrorMetadata(exception: Any, response: HttpResponse, errorDetails: ErrorDetails?) {
    if (exception !is ServiceException) return
    val attributes = exception.sdkErrorMetadata.attributes
    errorDetails?.code?.let { attributes[ServiceErrorMetadata.ErrorCode] = it }
    errorDetails?.message?.let { attributes[ServiceErrorMetadata.ErrorMessage] = it }
    response.headers["x-amzn-RequestId"]?.let { attributes[ServiceErrorMetadata.RequestId] = it }
}

public fun Throwable.setAseErrorMetadata(response: HttpResponse, errorDetails: ErrorDetails?) {
    setAseErrorMetadata(this, response, errorDetails)
}
