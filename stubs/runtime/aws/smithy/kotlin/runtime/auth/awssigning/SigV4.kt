// Stand-in for the client runtime's credentials and request signer: Signature Version 4 with
// HMAC-SHA256 over the canonical request.
package aws.smithy.kotlin.runtime.auth.awssigning

import aws.smithy.kotlin.runtime.http.Headers
import java.net.URI
import java.security.MessageDigest
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Unlike the runtime's Credentials, this has no session token, so none is ever sent or signed.
 */
public data class Credentials(public val accessKeyId: String, public val secretAccessKey: String)

private val AMZ_DATE = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").withZone(ZoneOffset.UTC)

private fun sha256Hex(bytes: ByteArray): String = MessageDigest.getInstance("SHA-256").digest(bytes).toHex()

private fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }

private fun hmac(key: ByteArray, data: String): ByteArray =
    Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(data.toByteArray())

/** Adds X-Amz-Date and the Authorization header. Every header already in [headers], and the host, is signed. */
public fun signRequest(
    method: String,
    uri: URI,
    headers: Headers,
    body: ByteArray,
    credentials: Credentials,
    region: String,
    service: String,
) {
    val amzDate = AMZ_DATE.format(java.time.Instant.now())
    val date = amzDate.substring(0, 8)
    headers["X-Amz-Date"] = amzDate
    val host = if (uri.port == -1) uri.host else "${uri.host}:${uri.port}"
    val canonicalHeaders = (headers.entries.map { it.key.lowercase() to it.value.trim() } + ("host" to host)).sortedBy { it.first }
    val signedHeaders = canonicalHeaders.joinToString(";") { it.first }
    // The query string goes in raw, unlike SigV4, which sorts and encodes its parameters.
    val canonicalRequest = listOf(
        method,
        uri.rawPath.ifEmpty { "/" },
        uri.rawQuery ?: "",
        canonicalHeaders.joinToString("") { "${it.first}:${it.second}\n" },
        signedHeaders,
        sha256Hex(body),
    ).joinToString("\n")
    val scope = "$date/$region/$service/aws4_request"
    val stringToSign = "AWS4-HMAC-SHA256\n$amzDate\n$scope\n${sha256Hex(canonicalRequest.toByteArray())}"
    val signingKey = listOf(date, region, service, "aws4_request").fold("AWS4${credentials.secretAccessKey}".toByteArray(), ::hmac)
    headers["Authorization"] = "AWS4-HMAC-SHA256 Credential=${credentials.accessKeyId}/$scope, " +
        "SignedHeaders=$signedHeaders, Signature=${hmac(signingKey, stringToSign).toHex()}"
}
