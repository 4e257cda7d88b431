/*
 * Turns each typed Kinesis request into an HTTP call and turns the answer back into a typed
 * response. Every public operation hands execute a fresh serializer, a deserializer and, for the
 * stream-scoped ones, an endpoint binding. execute then serializes, resolves the host through
 * DefaultKinesisEndpointProvider, adds the JSON protocol headers, signs, sends with the JDK
 * HttpClient and deserializes. Calls share only the Config, the HTTP client and the endpoint
 * provider, and execute reads Config anew on every call.
 */
package aws.sdk.kotlin.services.kinesis

import aws.sdk.kotlin.services.kinesis.endpoints.DefaultKinesisEndpointProvider
import aws.sdk.kotlin.services.kinesis.endpoints.KinesisEndpointParameters
import aws.sdk.kotlin.services.kinesis.endpoints.internal.deleteStreamEndpointContextBinding
import aws.sdk.kotlin.services.kinesis.endpoints.internal.deregisterStreamConsumerEndpointContextBinding
import aws.sdk.kotlin.services.kinesis.endpoints.internal.describeStreamConsumerEndpointContextBinding
import aws.sdk.kotlin.services.kinesis.endpoints.internal.describeStreamEndpointContextBinding
import aws.sdk.kotlin.services.kinesis.endpoints.internal.describeStreamSummaryEndpointContextBinding
import aws.sdk.kotlin.services.kinesis.endpoints.internal.disableEnhancedMonitoringEndpointContextBinding
import aws.sdk.kotlin.services.kinesis.endpoints.internal.updateStreamModeEndpointContextBinding
import aws.sdk.kotlin.services.kinesis.endpoints.internal.updateStreamWarmThroughputEndpointContextBinding
import aws.sdk.kotlin.services.kinesis.model.*
import aws.sdk.kotlin.services.kinesis.serde.DeleteStreamOperationDeserializer
import aws.sdk.kotlin.services.kinesis.serde.DeleteStreamOperationSerializer
import aws.sdk.kotlin.services.kinesis.serde.DeregisterStreamConsumerOperationDeserializer
import aws.sdk.kotlin.services.kinesis.serde.DeregisterStreamConsumerOperationSerializer
import aws.sdk.kotlin.services.kinesis.serde.DescribeAccountSettingsOperationDeserializer
import aws.sdk.kotlin.services.kinesis.serde.DescribeAccountSettingsOperationSerializer
import aws.sdk.kotlin.services.kinesis.serde.DescribeLimitsOperationDeserializer
import aws.sdk.kotlin.services.kinesis.serde.DescribeLimitsOperationSerializer
import aws.sdk.kotlin.services.kinesis.serde.DescribeStreamOperationDeserializer
import aws.sdk.kotlin.services.kinesis.serde.DescribeStreamOperationSerializer
import aws.sdk.kotlin.services.kinesis.serde.DescribeStreamSummaryOperationDeserializer
import aws.sdk.kotlin.services.kinesis.serde.DescribeStreamSummaryOperationSerializer
import aws.sdk.kotlin.services.kinesis.serde.DisableEnhancedMonitoringOperationDeserializer
import aws.sdk.kotlin.services.kinesis.serde.DisableEnhancedMonitoringOperationSerializer
import aws.sdk.kotlin.services.kinesis.serde.GetRecordsOperationDeserializer
import aws.sdk.kotlin.services.kinesis.serde.RegisterStreamConsumerOperationDeserializer
import aws.sdk.kotlin.services.kinesis.serde.RegisterStreamConsumerOperationSerializer
import aws.sdk.kotlin.services.kinesis.serde.SubscribeToShardOperationDeserializer
import aws.sdk.kotlin.services.kinesis.serde.SubscribeToShardOperationSerializer
import aws.sdk.kotlin.services.kinesis.serde.UpdateAccountSettingsOperationDeserializer
import aws.sdk.kotlin.services.kinesis.serde.UpdateAccountSettingsOperationSerializer
import aws.sdk.kotlin.services.kinesis.serde.UpdateMaxRecordSizeOperationDeserializer
import aws.sdk.kotlin.services.kinesis.serde.UpdateMaxRecordSizeOperationSerializer
import aws.sdk.kotlin.services.kinesis.serde.UpdateStreamWarmThroughputOperationDeserializer
import aws.sdk.kotlin.services.kinesis.serde.UpdateStreamWarmThroughputOperationSerializer
import aws.sdk.kotlin.services.kinesis.transform.DescribeStreamConsumerOperationDeserializer
import aws.sdk.kotlin.services.kinesis.transform.DescribeStreamConsumerOperationSerializer
import aws.sdk.kotlin.services.kinesis.transform.GetRecordsOperationSerializer
import aws.sdk.kotlin.services.kinesis.transform.UpdateStreamModeOperationDeserializer
import aws.sdk.kotlin.services.kinesis.transform.UpdateStreamModeOperationSerializer
import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.auth.awssigning.Credentials
import aws.smithy.kotlin.runtime.auth.awssigning.signRequest
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlinx.coroutines.future.await
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse.BodyHandlers

/**
 * The Kinesis client: `KinesisClient { region = "us-east-1"; credentials = Credentials(id, secret) }`,
 * with `endpointUrl` to send to another host than the region's.
 */
public class KinesisClient private constructor(public val config: Config) {
    /**
     * execute reads these settings at every call rather than copying them at construction, so a
     * change made through client.config affects later calls. region is required for signing and,
     * when endpointUrl is unset, for the host; credentials are required for signing.
     */
    @SdkDsl
    public class Config {
        public var region: String? = null
        /**
         * When set, resolveEndpoint returns this value unchanged and skips all ARN checks and
         * account-host selection.
         */
        public var endpointUrl: String? = null
        public var credentials: Credentials? = null
    }

    public companion object {
        /**
         * Applies the block to a fresh Config and keeps that instance. Nothing is validated here,
         * so a missing region or missing credentials shows up only when an operation runs.
         */
        public operator fun invoke(block: Config.() -> Unit): KinesisClient = KinesisClient(Config().apply(block))
    }

    /**
     * One client, pinned to HTTP/1.1, is shared by every operation of this KinesisClient.
     */
    private val httpClient = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()
    private val endpointProvider = DefaultKinesisEndpointProvider()

    /**
     * This operation passes an endpoint binding, which receives the parameter builder and this
     * request before the host is resolved.
     */
    public suspend fun deleteStream(input: DeleteStreamRequest): DeleteStreamResponse =
        execute("DeleteStream", input, DeleteStreamOperationSerializer()::serialize, DeleteStreamOperationDeserializer(), deleteStreamEndpointContextBinding)

    public suspend fun deregisterStreamConsumer(input: DeregisterStreamConsumerRequest): DeregisterStreamConsumerResponse =
        execute("DeregisterStreamConsumer", input, DeregisterStreamConsumerOperationSerializer()::serialize, DeregisterStreamConsumerOperationDeserializer(), deregisterStreamConsumerEndpointContextBinding)

    /**
     * No endpoint binding is given, so the default no-op lambda runs and the host is endpointUrl
     * or the regional default, never an account-specific one.
     */
    public suspend fun describeAccountSettings(input: DescribeAccountSettingsRequest): DescribeAccountSettingsResponse =
        execute("DescribeAccountSettings", input, DescribeAccountSettingsOperationSerializer()::serialize, DescribeAccountSettingsOperationDeserializer())

    public suspend fun describeLimits(input: DescribeLimitsRequest): DescribeLimitsResponse =
        execute("DescribeLimits", input, DescribeLimitsOperationSerializer()::serialize, DescribeLimitsOperationDeserializer())

    public suspend fun describeStream(input: DescribeStreamRequest): DescribeStreamResponse =
        execute("DescribeStream", input, DescribeStreamOperationSerializer()::serialize, DescribeStreamOperationDeserializer(), describeStreamEndpointContextBinding)

    public suspend fun describeStreamConsumer(input: DescribeStreamConsumerRequest): DescribeStreamConsumerResponse =
        execute("DescribeStreamConsumer", input, DescribeStreamConsumerOperationSerializer()::serialize, DescribeStreamConsumerOperationDeserializer(), describeStreamConsumerEndpointContextBinding)

    public suspend fun describeStreamSummary(input: DescribeStreamSummaryRequest): DescribeStreamSummaryResponse =
        execute("DescribeStreamSummary", input, DescribeStreamSummaryOperationSerializer()::serialize, DescribeStreamSummaryOperationDeserializer(), describeStreamSummaryEndpointContextBinding)

    public suspend fun disableEnhancedMonitoring(input: DisableEnhancedMonitoringRequest): DisableEnhancedMonitoringResponse =
        execute("DisableEnhancedMonitoring", input, DisableEnhancedMonitoringOperationSerializer()::serialize, DisableEnhancedMonitoringOperationDeserializer(), disableEnhancedMonitoringEndpointContextBinding)

    /**
     * The serializer comes from the transform package and the deserializer from serde. As with the
     * other operations that have no binding, the host is endpointUrl or the regional default.
     */
    public suspend fun getRecords(input: GetRecordsRequest): GetRecordsResponse =
        execute("GetRecords", input, GetRecordsOperationSerializer()::serialize, GetRecordsOperationDeserializer())

    /**
     * The request can carry a stream ARN, but no binding is passed, so that ARN never reaches
     * endpoint resolution and the host is endpointUrl or the regional default.
     */
    public suspend fun registerStreamConsumer(input: RegisterStreamConsumerRequest): RegisterStreamConsumerResponse =
        execute("RegisterStreamConsumer", input, RegisterStreamConsumerOperationSerializer()::serialize, RegisterStreamConsumerOperationDeserializer())

    /** The response's event stream reads frames as they arrive; the connection closes when its collection ends. */
    public suspend fun subscribeToShard(input: SubscribeToShardRequest): SubscribeToShardResponse =
        execute("SubscribeToShard", input, SubscribeToShardOperationSerializer()::serialize, SubscribeToShardOperationDeserializer())

    public suspend fun updateAccountSettings(input: UpdateAccountSettingsRequest): UpdateAccountSettingsResponse =
        execute("UpdateAccountSettings", input, UpdateAccountSettingsOperationSerializer()::serialize, UpdateAccountSettingsOperationDeserializer())

    public suspend fun updateMaxRecordSize(input: UpdateMaxRecordSizeRequest): UpdateMaxRecordSizeResponse =
        execute("UpdateMaxRecordSize", input, UpdateMaxRecordSizeOperationSerializer()::serialize, UpdateMaxRecordSizeOperationDeserializer())

    /**
     * Both the serializer and the deserializer come from the transform package, whereas most
     * operations here use serde.
     */
    public suspend fun updateStreamMode(input: UpdateStreamModeRequest): UpdateStreamModeResponse =
        execute("UpdateStreamMode", input, UpdateStreamModeOperationSerializer()::serialize, UpdateStreamModeOperationDeserializer(), updateStreamModeEndpointContextBinding)

    public suspend fun updateStreamWarmThroughput(input: UpdateStreamWarmThroughputRequest): UpdateStreamWarmThroughputResponse =
        execute("UpdateStreamWarmThroughput", input, UpdateStreamWarmThroughputOperationSerializer()::serialize, UpdateStreamWarmThroughputOperationDeserializer(), updateStreamWarmThroughputEndpointContextBinding)

    /** Serializes, resolves the endpoint, signs, sends and deserializes; the deserializer throws on an error status. */
    private suspend fun <I, O> execute(
        operation: String,
        input: I,
        serialize: suspend (ExecutionContext, I) -> HttpRequestBuilder,
        deserializer: HttpDeserialize<O>,
        bindEndpointContext: (KinesisEndpointParameters.Builder, I) -> Unit = { _, _ -> },
    ): O {
        // The serializer and the deserializer of this call share this one context, so anything
        // recorded in it while serializing is visible when the answer is parsed.
        val context = ExecutionContext()
        // The request's method, path, headers and body are used below, but its host is not,
        // because the host comes from the endpoint resolved next.
        val request = serialize(context, input)
        // region and endpointUrl go in first, then the operation's binding may add operationType
        // and ARNs from the input. With neither a region nor an endpointUrl, this throws
        // IllegalArgumentException before any signing.
        val endpoint = endpointProvider.resolveEndpoint(
            KinesisEndpointParameters {
                region = config.region
                endpoint = config.endpointUrl
                bindEndpointContext(this, input)
            },
        )
        val uri = URI.create(endpoint.trimEnd('/') + request.url.path.encoded)
        // Only an in-memory byte body is used; any other body kind, or no body, becomes the two
        // bytes "{}". These exact bytes are both signed and sent, which keeps the signed payload
        // equal to the transmitted one.
        val body = (request.body as? HttpBody.Bytes)?.bytes() ?: "{}".toByteArray()
        // This overwrites any target header set by the serializer; operation "DescribeLimits", for
        // example, gives "Kinesis_20131202.DescribeLimits". Both protocol headers are set before
        // signRequest so that signing is given them.
        request.headers["X-Amz-Target"] = "Kinesis_20131202.$operation"
        // A content type already set by the serializer is kept as it is.
        request.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        // Signing is the first point that needs credentials and region, and a missing one throws
        // IllegalStateException with the given message. With endpointUrl set but no region,
        // endpoint resolution above succeeds and this check is what fails.
        signRequest(
            request.method.name,
            uri,
            request.headers,
            body,
            checkNotNull(config.credentials) { "No credentials are configured" },
            checkNotNull(config.region) { "Invalid Configuration: Missing Region" },
            "kinesis",
        )

        // The header copy runs after signRequest, so the outgoing request carries request.headers
        // as they stand once signing returns, together with the same body bytes that were signed.
        val httpRequest = HttpRequest.newBuilder(uri)
            .method(request.method.name, HttpRequest.BodyPublishers.ofByteArray(body))
            .apply { request.headers.entries.forEach { header(it.key, it.value) } }
            .build()
        // This suspends rather than blocking a thread. The body stays an unread InputStream handed
        // to the deserializer, so nothing here buffers the whole answer.
        val httpResponse = httpClient.sendAsync(httpRequest, BodyHandlers.ofInputStream()).await()
        // Folds each multi-valued header into one comma-joined value; for example, values "a" and
        // "b" become "a,b".
        val headers = Headers().apply { httpResponse.headers().map().forEach { (name, values) -> set(name, values.joinToString(",")) } }
        val response = HttpResponse(HttpStatusCode(httpResponse.statusCode()), headers, HttpBody.Source(httpResponse.body()))
        return deserializer.deserialize(context, HttpCall(request, response))
    }
}
