// Stand-in for the client runtime's HTTP types: method, status, headers, bodies and the call.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream
import java.util.TreeMap

/**
 * Only POST exists here; the runtime's HttpMethod also has GET, PUT, DELETE and the rest.
 */
public enum class HttpMethod { POST }

public data class HttpStatusCode(public val value: Int)

public fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/** Header names match case-insensitively; setting a header replaces any value it had. */
public class Headers {
    private val values = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)

    public val entries: Set<Map.Entry<String, String>> get() = values.entries

    public operator fun get(name: String): String? = values[name]

    public operator fun set(name: String, value: String) {
        values[name] = value
    }

    public fun setMissing(name: String, value: String) {
        values.putIfAbsent(name, value)
    }
}

public abstract class HttpBody {
    public object Empty : HttpBody()

    public abstract class Bytes : HttpBody() {
        public abstract fun bytes(): ByteArray
    }

    /** A body read as it arrives, such as an event stream; closing the stream ends the exchange. */
    public class Source(public val stream: InputStream) : HttpBody()

    public companion object {
        public fun fromBytes(bytes: ByteArray): HttpBody = if (bytes.isEmpty()) Empty else ByteArrayContent(bytes)
    }
}

/** The whole body, or null when it is empty. */
public suspend fun HttpBody.readAll(): ByteArray? = when (this) {
    is HttpBody.Bytes -> bytes()
    is HttpBody.Source -> withContext(Dispatchers.IO) { stream.use { it.readAllBytes() } }
    else -> null
}?.takeIf { it.isNotEmpty() }

public data class HttpCall(public val request: HttpRequestBuilder, public val response: HttpResponse)
