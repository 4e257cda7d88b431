/*
 * Drives each client operation end to end through StandIn.client(), so results pass through the
 * generated serializers and deserializers. Tests share server state. Some seed or check that state
 * with raw StandIn.call requests that bypass the client. Those that change account settings
 * restore them in a finally block so other tests do not see the change.
 */
package aws.sdk.kotlin.services.kinesis

import aws.sdk.kotlin.services.kinesis.StandIn.streamArn
import aws.sdk.kotlin.services.kinesis.model.*
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/**
 * Each operation through KinesisClient against the stand-in server. Streams: stream1 is shared,
 * stream2 changes mode, stream3 goes on demand for warm throughput, stream4 is deleted, stream5 takes records.
 */
class KinesisClientTest {
    /**
     * JUnit creates the class once per test method by default, so each test gets its own client
     * while the server's streams persist.
     */
    private val client = StandIn.client()

    @Test
    fun describeStream() = runBlocking {
        // The !! turns a missing description into a test failure before any member is compared.
        val stream = client.describeStream(DescribeStreamRequest { streamName = "stream1" }).streamDescription!!
        assertEquals(streamArn("stream1"), stream.streamArn)
        assertEquals(StreamStatus.Active, stream.streamStatus)
        assertEquals(listOf("shardId-000000000000"), stream.shards?.map { it.shardId })
        // The single shard's hash range starts at the string 0, compared as text rather than as a
        // number.
        assertEquals("0", stream.shards!![0].hashKeyRange?.startingHashKey)
        assertNotNull(stream.shards!![0].sequenceNumberRange?.startingSequenceNumber)
        assertNotNull(stream.streamCreationTimestamp)
    }

    @Test
    fun describeStreamSummary() = runBlocking {
        val summary = client.describeStreamSummary(DescribeStreamSummaryRequest { streamArn = streamArn("stream1") }).streamDescriptionSummary!!
        assertEquals("stream1", summary.streamName)
        assertEquals(1, summary.openShardCount)
        assertEquals(StreamMode.Provisioned, summary.streamModeDetails?.streamMode)
    }

    @Test
    fun describeLimits() = runBlocking {
        val limits = client.describeLimits(DescribeLimitsRequest {})
        assertEquals(50, limits.shardLimit)
        assertEquals(10, limits.onDemandStreamCountLimit)
    }

    @Test
    fun describeAccountSettings() = runBlocking {
        // The commitment is switched on with a raw request, so this test exercises only the
        // client's describe path.
        StandIn.call("UpdateAccountSettings", """{"MinimumThroughputBillingCommitment":{"Status":"ENABLED"}}""")
        try {
            val commitment = client.describeAccountSettings(DescribeAccountSettingsRequest {}).minimumThroughputBillingCommitment!!
            assertEquals(MinimumThroughputBillingCommitmentOutputStatus.Enabled, commitment.status)
            assertNotNull(commitment.startedAt)
            // The model's toString is expected to show the enum by its wire value.
            assertTrue(commitment.toString().contains("status=ENABLED,"))
        } finally {
            StandIn.call("UpdateAccountSettings", """{"MinimumThroughputBillingCommitment":{"Status":"DISABLED"}}""")
        }
    }

    @Test
    fun updateAccountSettings() = runBlocking {
        try {
            client.updateAccountSettings(
                UpdateAccountSettingsRequest {
                    minimumThroughputBillingCommitment = MinimumThroughputBillingCommitmentInput { status = MinimumThroughputBillingCommitmentInputStatus.Enabled }
                },
            )
            // The check reads the raw JSON reply, so it confirms what the server stored
            // independently of the client's own deserializer.
            assertTrue(StandIn.call("DescribeAccountSettings", "{}").contains("\"Status\":\"ENABLED\""))
        } finally {
            StandIn.call("UpdateAccountSettings", """{"MinimumThroughputBillingCommitment":{"Status":"DISABLED"}}""")
        }
    }

    @Test
    fun registerStreamConsumer() = runBlocking {
        val consumer = client.registerStreamConsumer(
            RegisterStreamConsumerRequest {
                streamArn = streamArn("stream1")
                consumerName = "register-test"
            },
        ).consumer!!
        assertEquals("register-test", consumer.consumerName)
        // A consumer ARN is expected to extend the stream ARN with the consumer segment and the
        // name, followed by a suffix after the colon that the test does not pin.
        assertTrue(consumer.consumerArn!!.startsWith(streamArn("stream1") + "/consumer/register-test:"))
        assertEquals(ConsumerStatus.Creating, consumer.consumerStatus)
    }

    @Test
    fun describeStreamConsumer() = runBlocking {
        // Each test registers a consumer under its own name, since registrations persist on the
        // shared stream.
        val arn = register("stream1", "describe-test")
        val description = client.describeStreamConsumer(
            DescribeStreamConsumerRequest {
                streamArn = streamArn("stream1")
                consumerName = "describe-test"
            },
        ).consumerDescription!!
        assertEquals(arn, description.consumerArn)
        assertEquals(streamArn("stream1"), description.streamArn)
        assertNotNull(description.consumerCreationTimestamp)
    }

    @Test
    fun deregisterStreamConsumer() = runBlocking {
        val arn = register("stream1", "deregister-test")
        // Registration reports Creating, so the test waits before deregistering.
        StandIn.awaitConsumerActive(client, arn)
        client.deregisterStreamConsumer(DeregisterStreamConsumerRequest { consumerArn = arn })
        // Deregistration may still be in progress or already finished, so either a Deleting status
        // or ResourceNotFoundException passes, and the Result's text becomes the failure message.
        val after = runCatching { client.describeStreamConsumer(DescribeStreamConsumerRequest { consumerArn = arn }).consumerDescription?.consumerStatus }
        assertTrue(after.getOrNull() == ConsumerStatus.Deleting || after.exceptionOrNull() is ResourceNotFoundException, after.toString())
    }

    @Test
    fun getRecords() = runBlocking {
        StandIn.putRecord("stream5", "aGVsbG8=")
        val response = client.getRecords(GetRecordsRequest { shardIterator = StandIn.trimHorizonIterator("stream5") })
        // any is used because stream5 also receives records from subscribeToShard, so the record
        // written here need not be the only one or the first.
        assertTrue(response.records!!.any { String(it.data!!) == "hello" && it.partitionKey == "pk" })
        // Only the first record's arrival time is checked, which requires the shard to hold at
        // least one record.
        assertNotNull(response.records!![0].approximateArrivalTimestamp)
        assertNotNull(response.nextShardIterator)
    }

    @Test
    fun subscribeToShard() = runBlocking {
        StandIn.putRecord("stream5", "c3Vic2NyaWJlZA==")
        val arn = register("stream5", "subscribe-test")
        StandIn.awaitConsumerActive(client, arn)
        val response = client.subscribeToShard(
            SubscribeToShardRequest {
                consumerArn = arn
                shardId = "shardId-000000000000"
                // TrimHorizon starts at the oldest record, so the record put above is within reach
                // of the first event.
                startingPosition = StartingPosition { type = ShardIteratorType.TrimHorizon }
            },
        )
        // first collects a single event and stops, and the cast fails the test if the stream's
        // first event is of another variant.
        val event = response.eventStream!!.first() as SubscribeToShardEventStream.SubscribeToShardEvent
        assertTrue(event.value.records!!.any { String(it.data!!) == "subscribed" })
        assertNotNull(event.value.continuationSequenceNumber)
    }

    @Test
    fun updateStreamMode() = runBlocking {
        client.updateStreamMode(
            UpdateStreamModeRequest {
                streamArn = streamArn("stream2")
                streamModeDetails = StreamModeDetails { streamMode = StreamMode.OnDemand }
            },
        )
        // The mode is read back by name rather than by ARN, which also covers the name form of
        // DescribeStreamSummary.
        val summary = client.describeStreamSummary(DescribeStreamSummaryRequest { streamName = "stream2" }).streamDescriptionSummary!!
        assertEquals(StreamMode.OnDemand, summary.streamModeDetails?.streamMode)
    }

    @Test
    fun updateStreamWarmThroughput() = runBlocking {
        // The switch to on-demand happens inside this test, so the test does not rely on
        // updateStreamMode having run first.
        client.updateStreamMode(
            UpdateStreamModeRequest {
                streamArn = streamArn("stream3")
                streamModeDetails = StreamModeDetails { streamMode = StreamMode.OnDemand }
            },
        )
        val response = client.updateStreamWarmThroughput(
            UpdateStreamWarmThroughputRequest {
                streamArn = streamArn("stream3")
                warmThroughputMibPs = 10
            },
        )
        assertEquals(streamArn("stream3"), response.streamArn)
        // targetMibps echoes the requested 10, which comes back through the nested WarmThroughput
        // object.
        assertEquals(10, response.warmThroughput?.targetMibps)
    }

    @Test
    fun updateMaxRecordSize() = runBlocking {
        client.updateMaxRecordSize(
            UpdateMaxRecordSizeRequest {
                streamArn = streamArn("stream1")
                maxRecordSizeInKib = 2048
            },
        )
        val summary = client.describeStreamSummary(DescribeStreamSummaryRequest { streamName = "stream1" }).streamDescriptionSummary!!
        // The new size is read back from the summary, and other tests that use stream1 see 2048
        // afterwards.
        assertEquals(2048, summary.maxRecordSizeInKib)
    }

    @Test
    fun disableEnhancedMonitoring() = runBlocking {
        StandIn.call("EnableEnhancedMonitoring", """{"StreamName":"stream1","ShardLevelMetrics":["IncomingBytes","OutgoingBytes"]}""")
        val response = client.disableEnhancedMonitoring(
            DisableEnhancedMonitoringRequest {
                streamName = "stream1"
                shardLevelMetrics = listOf(MetricsName.IncomingBytes)
            },
        )
        // Both metrics were on before the call, so the current set holds both. It is compared as a
        // set since its order is not asserted, while the desired list keeps only OutgoingBytes.
        assertEquals(setOf(MetricsName.IncomingBytes, MetricsName.OutgoingBytes), response.currentShardLevelMetrics?.toSet())
        assertEquals(listOf(MetricsName.OutgoingBytes), response.desiredShardLevelMetrics)
    }

    @Test
    fun deleteStream() = runBlocking {
        client.deleteStream(DeleteStreamRequest { streamName = "stream4" })
        val after = runCatching { client.describeStream(DescribeStreamRequest { streamName = "stream4" }).streamDescription?.streamStatus }
        // As with consumers, deletion may or may not have finished by the time the stream is
        // described.
        assertTrue(after.getOrNull() == StreamStatus.Deleting || after.exceptionOrNull() is ResourceNotFoundException, after.toString())
    }

    @Test
    fun errorCodesBecomeTheirTypedExceptions() = runBlocking {
        // assertThrows takes a plain lambda, so each suspending call gets its own nested
        // runBlocking.
        val notFound = assertThrows<ResourceNotFoundException> { runBlocking { client.describeStream(DescribeStreamRequest { streamName = "missing" }) } }
        assertTrue(notFound.message!!.contains("missing"))
        // The error code in the metadata comes from the parsed error response, and a request id is
        // expected alongside it.
        assertEquals("ResourceNotFoundException", notFound.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorCode])
        assertNotNull(notFound.sdkErrorMetadata.attributes[ServiceErrorMetadata.RequestId])

        assertThrows<InvalidArgumentException> { runBlocking { client.describeStreamSummary(DescribeStreamSummaryRequest { streamName = "" }) } }
        assertThrows<InvalidArgumentException> {
            // A record size of 5 KiB is refused by the server as an invalid argument.
            runBlocking { client.updateMaxRecordSize(UpdateMaxRecordSizeRequest { streamArn = streamArn("stream1"); maxRecordSizeInKib = 5 }) }
        }
        // the older-generation throw function reaches the main version's exception deserializers
        assertThrows<ResourceNotFoundException> {
            // No consumer named none is registered, so the service answers not found.
            runBlocking { client.describeStreamConsumer(DescribeStreamConsumerRequest { consumerArn = streamArn("stream1") + "/consumer/none:1" }) }
        }
        // Ending the block with Unit makes runBlocking, and so the test method, return Unit rather
        // than the last exception, since JUnit does not run test methods that return a value.
        Unit
    }

    @Test
    fun anErrorWithoutCodeIsAKinesisException() = runBlocking {
        // the stand-in answers a bad iterator with 500 and an empty body
        val error = assertThrows<KinesisException> { runBlocking { client.getRecords(GetRecordsRequest { shardIterator = "bogus" }) } }
        // assertThrows also accepts subclasses, so comparing classes confirms a plain
        // KinesisException and not a typed one.
        assertEquals(KinesisException::class, error::class)
    }

    @Test
    fun anExceptionFrameEndsTheEventStreamWithItsError() = runBlocking {
        val response = client.subscribeToShard(
            SubscribeToShardRequest {
                consumerArn = streamArn("stream5") + "/consumer/none:1"
                shardId = "shardId-000000000000"
                startingPosition = StartingPosition { type = ShardIteratorType.TrimHorizon }
            },
        )
        // The subscribe call itself returns normally, and the error is raised only when the first
        // event is collected.
        assertThrows<ResourceNotFoundException> { runBlocking { response.eventStream!!.first() } }
        Unit
    }

    /**
     * Registers a consumer and returns its ARN, and the !! fail the test if the reply lacks a
     * consumer or an ARN.
     */
    private suspend fun register(stream: String, name: String): String =
        client.registerStreamConsumer(
            RegisterStreamConsumerRequest {
                streamArn = streamArn(stream)
                consumerName = name
            },
        ).consumer!!.consumerArn!!
}
