/*
 * Each function copies the endpoint-relevant fields of one request type into the endpoint
 * parameter builder before the host is resolved. Every one sets operationType to "control" and
 * copies streamArn, and the two consumer functions also copy consumerArn. A null ARN leaves the
 * builder field null, so a request identified only by name keeps the configured or regional host.
 */
package aws.sdk.kotlin.services.kinesis.endpoints.internal

import aws.sdk.kotlin.services.kinesis.endpoints.KinesisEndpointParameters
import aws.sdk.kotlin.services.kinesis.model.DeleteStreamRequest
import aws.sdk.kotlin.services.kinesis.model.DeregisterStreamConsumerRequest
import aws.sdk.kotlin.services.kinesis.model.DescribeStreamConsumerRequest
import aws.sdk.kotlin.services.kinesis.model.DescribeStreamRequest
import aws.sdk.kotlin.services.kinesis.model.DescribeStreamSummaryRequest
import aws.sdk.kotlin.services.kinesis.model.DisableEnhancedMonitoringRequest
import aws.sdk.kotlin.services.kinesis.model.UpdateStreamModeRequest
import aws.sdk.kotlin.services.kinesis.model.UpdateStreamWarmThroughputRequest

internal fun bindDeleteStreamEndpointContext(builder: KinesisEndpointParameters.Builder, request: DeleteStreamRequest) {
    builder.operationType = "control"
    builder.streamArn = request.streamArn
}

/**
 * When streamArn is null but consumerArn is set, the provider uses the consumer ARN, whose
 * resource must still begin with "stream".
 */
internal fun bindDeregisterStreamConsumerEndpointContext(builder: KinesisEndpointParameters.Builder, request: DeregisterStreamConsumerRequest) {
    builder.operationType = "control"
    builder.streamArn = request.streamArn
    builder.consumerArn = request.consumerArn
}

/**
 * As with deregistration, consumerArn decides the host only when streamArn is null.
 */
internal fun bindDescribeStreamConsumerEndpointContext(builder: KinesisEndpointParameters.Builder, request: DescribeStreamConsumerRequest) {
    builder.operationType = "control"
    builder.streamArn = request.streamArn
    builder.consumerArn = request.consumerArn
}

/**
 * The request's streamName is not bound, so a call made by name alone never takes the account-host
 * branch.
 */
internal fun bindDescribeStreamEndpointContext(builder: KinesisEndpointParameters.Builder, request: DescribeStreamRequest) {
    builder.operationType = "control"
    builder.streamArn = request.streamArn
}

internal fun bindDescribeStreamSummaryEndpointContext(builder: KinesisEndpointParameters.Builder, request: DescribeStreamSummaryRequest) {
    builder.operationType = "control"
    builder.streamArn = request.streamArn
}

internal fun bindDisableEnhancedMonitoringEndpointContext(builder: KinesisEndpointParameters.Builder, request: DisableEnhancedMonitoringRequest) {
    builder.operationType = "control"
    builder.streamArn = request.streamArn
}

internal fun bindUpdateStreamModeEndpointContext(builder: KinesisEndpointParameters.Builder, request: UpdateStreamModeRequest) {
    builder.operationType = "control"
    builder.streamArn = request.streamArn
}

internal fun bindUpdateStreamWarmThroughputEndpointContext(builder: KinesisEndpointParameters.Builder, request: UpdateStreamWarmThroughputRequest) {
    builder.operationType = "control"
    builder.streamArn = request.streamArn
}
