/*
 * Connects the tests to a local Kinesis-style server whose URL comes from KINESIS_ENDPOINT.
 * client() gives a KinesisClient aimed at it. call() posts hand-written JSON requests over
 * java.net.http for operations the client lacks, and putRecord and trimHorizonIterator are built
 * on it. awaitConsumerActive polls through a client. All of them share the endpoint and one
 * HttpClient.
 */
package aws.sdk.kotlin.services.kinesis

import aws.sdk.kotlin.services.kinesis.model.ConsumerStatus
import aws.sdk.kotlin.services.kinesis.model.DescribeStreamConsumerRequest
import aws.smithy.kotlin.runtime.auth.awssigning.Credentials
import kotlinx.coroutines.delay
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** The stand-in server that stubs/kinesis-local/run.sh started; it serves us-east-1, account 000000000000. */
object StandIn {
    /**
     * Read once, on first use of the object. If the variable is unset, checkNotNull throws, the
     * object fails to initialize and every test that touches it fails.
     */
    val endpoint: String = checkNotNull(System.getenv("KINESIS_ENDPOINT")) { "run the tests through stubs/kinesis-local/run.sh" }

    /**
     * Pinned to HTTP/1.1 so the JDK client does not try an HTTP/2 upgrade on a plain-http
     * endpoint.
     */
    private val http = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()

    fun streamArn(name: String) = "arn:aws:kinesis:us-east-1:000000000000:stream/$name"

    fun client() = KinesisClient {
        region = "us-east-1"
        endpointUrl = endpoint
        credentials = Credentials("AKIDTEST", "test-secret")
    }

    /** Calls the server's own API for what the module has no operation for, such as PutRecord. */
    fun call(operation: String, body: String): String {
        // The date and Authorization are fixed text, not computed by signRequest, so this works
        // only against a server that does not check signatures.
        val request = HttpRequest.newBuilder(URI.create(endpoint))
            .POST(HttpRequest.BodyPublishers.ofString(body))
            .header("Content-Type", "application/x-amz-json-1.1")
            .header("X-Amz-Target", "Kinesis_20131202.$operation")
            .header("X-Amz-Date", "20261212T000000Z")
            .header("Authorization", "AWS4-HMAC-SHA256 Credential=AKIDTEST/20261212/us-east-1/kinesis/aws4_request, SignedHeaders=host, Signature=00")
            .build()
        // Blocking send. The body is returned whatever the status, so an error answer comes back
        // as text instead of throwing.
        return http.send(request, HttpResponse.BodyHandlers.ofString()).body()
    }

    fun putRecord(stream: String, base64Data: String) {
        // Both values are pasted into the JSON unescaped, so they must hold no quotes or
        // backslashes.
        call("PutRecord", """{"StreamName":"$stream","PartitionKey":"pk","Data":"$base64Data"}""")
    }

    /**
     * Asks for the first shard only. If the answer has no ShardIterator, the !! throws
     * NullPointerException.
     */
    fun trimHorizonIterator(stream: String): String =
        Regex("\"ShardIterator\":\"([^\"]+)\"").find(
            call("GetShardIterator", """{"StreamName":"$stream","ShardId":"shardId-000000000000","ShardIteratorType":"TRIM_HORIZON"}"""),
        )!!.groupValues[1]

    suspend fun awaitConsumerActive(client: KinesisClient, consumerArn: String) {
        // At most 50 checks 100 ms apart, about five seconds plus call time. A null description or
        // status counts as not yet active.
        repeat(50) {
            val status = client.describeStreamConsumer(DescribeStreamConsumerRequest { this.consumerArn = consumerArn }).consumerDescription?.consumerStatus
            if (status == ConsumerStatus.Active) return
            delay(100)
        }
        error("consumer $consumerArn did not become ACTIVE")
    }
}
