// Stand-in for the client runtime that the generated code imports: the DSL and opt-in markers, the
// service exception and its error metadata. Only the members that this module calls.
package aws.smithy.kotlin.runtime

@DslMarker
public annotation class SdkDsl

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
public annotation class InternalApi

public class AttributeKey<T : Any>(public val name: String)

public class Attributes {
    private val values = mutableMapOf<AttributeKey<*>, Any>()

    /**
     * A missing key gives null here, while the smithy-kotlin runtime's Attributes throws instead.
     */
    @Suppress("UNCHECKED_CAST")
    public operator fun <T : Any> get(key: AttributeKey<T>): T? = values[key] as T?

    public operator fun <T : Any> set(key: AttributeKey<T>, value: T) {
        values[key] = value
    }
}

public class ServiceErrorMetadata {
    public val attributes: Attributes = Attributes()

    public companion object {
        public val ErrorType: AttributeKey<ServiceException.ErrorType> = AttributeKey("ErrorType")
        public val ErrorCode: AttributeKey<String> = AttributeKey("ErrorCode")
        public val ErrorMessage: AttributeKey<String> = AttributeKey("ErrorMessage")
        public val RequestId: AttributeKey<String> = AttributeKey("RequestId")
    }
}

public open class ServiceException : RuntimeException {
    public constructor(message: String?) : super(message)
    public constructor(message: String?, cause: Throwable?) : super(message, cause)

    public enum class ErrorType { Client }

    public val sdkErrorMetadata: ServiceErrorMetadata = ServiceErrorMetadata()
}
