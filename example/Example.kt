/*
 * Builds a Kinesis client aimed at the host named by the KINESIS_ENDPOINT environment variable,
 * then runs four calls in turn and prints fields of each answer. The stream ARN that
 * DescribeStream returns is reused to register a consumer, so that call must come after it, and
 * each `!!` throws if an answer lacks the expected part.
 */
package example

import aws.sdk.kotlin.services.kinesis.KinesisClient
import aws.sdk.kotlin.services.kinesis.model.DescribeLimitsRequest
import aws.sdk.kotlin.services.kinesis.model.DescribeStreamRequest
import aws.sdk.kotlin.services.kinesis.model.DescribeStreamSummaryRequest
import aws.sdk.kotlin.services.kinesis.model.RegisterStreamConsumerRequest
import aws.smithy.kotlin.runtime.auth.awssigning.Credentials
import kotlinx.coroutines.runBlocking

/** Makes a client for the endpoint in KINESIS_ENDPOINT and prints what a few operations answer. */
fun main(): Unit = runBlocking {
    val client = KinesisClient {
        region = "us-east-1"
        // When the variable is unset this is null, and the provider falls back to the regional
        // host for us-east-1.
        endpointUrl = System.getenv("KINESIS_ENDPOINT")
        credentials = Credentials("AKIDEXAMPLE", "example-secret")
    }

    val limits = client.describeLimits(DescribeLimitsRequest {})
    println("DescribeLimits: shardLimit=${limits.shardLimit} openShardCount=${limits.openShardCount}")

    // The stream is named only by streamName, so no stream ARN reaches endpoint resolution for
    // this call.
    val stream = client.describeStream(DescribeStreamRequest { streamName = "stream1" }).streamDescription!!
    println("DescribeStream: ${stream.streamName} ${stream.streamStatus?.value} ${stream.streamArn} shards=${stream.shards?.map { it.shardId }}")

    val summary = client.describeStreamSummary(DescribeStreamSummaryRequest { streamName = "stream1" }).streamDescriptionSummary!!
    println("DescribeStreamSummary: mode=${summary.streamModeDetails?.streamMode?.value} openShardCount=${summary.openShardCount}")

    val consumer = client.registerStreamConsumer(
        RegisterStreamConsumerRequest {
            streamArn = stream.streamArn
            consumerName = "example-consumer"
        },
    ).consumer!!
    println("RegisterStreamConsumer: ${consumer.consumerName} ${consumer.consumerStatus?.value} ${consumer.consumerArn}")
}
