/*
 * Open base for this service's errors, forwarding a message and optional cause to
 * ServiceException.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.ServiceException

public open class KinesisException : ServiceException {
    public constructor(message: String?) : super(message)
    public constructor(message: String?, cause: Throwable?) : super(message, cause)
}
