/*
 * Runs the generated deserializers and the event-stream reader directly, with no server. call()
 * wraps a status and headers in an HttpCall with an empty body, and the payload bytes reach the
 * deserializer as a separate argument. frame() builds valid event-stream frames by hand, which the
 * last test reads back and then corrupts one byte or length at a time.
 */
package aws.sdk.kotlin.services.kinesis

import aws.sdk.kotlin.services.kinesis.model.InvalidArgumentException
import aws.sdk.kotlin.services.kinesis.model.KinesisException
import aws.sdk.kotlin.services.kinesis.model.StreamStatus
import aws.sdk.kotlin.services.kinesis.serde.DescribeStreamOperationDeserializer
import aws.sdk.kotlin.services.kinesis.serde.GetRecordsOperationDeserializer
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.eventstream.Message
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.time.Instant
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.util.zip.CRC32

/** The rules of the wire code that the stand-in server never exercises. */
class WireRulesTest {
    private fun call(status: Int, headers: Headers = Headers()) =
        HttpCall(HttpRequestBuilder(), HttpResponse(HttpStatusCode(status), headers, HttpBody.Empty))

    private fun describeStream(status: Int, body: String, headers: Headers = Headers()) =
        DescribeStreamOperationDeserializer().deserialize(ExecutionContext(), call(status, headers), body.toByteArray())

    @Test
    fun errorAnswersThatNameNoKnownCode() {
        // An HTML body is not JSON, so error parsing fails. The answer is still the base
        // KinesisException, with the parse failure kept as its cause.
        val unparseable = assertThrows<KinesisException> { describeStream(400, "<html>busy</html>") }
        assertEquals(KinesisException::class, unparseable::class)
        assertTrue(unparseable.cause != null)

        // A code with no matching class also gives the base type. The message comes from the
        // lower-case key, and the code is kept in the metadata.
        val unknown = assertThrows<KinesisException> { describeStream(400, """{"__type":"BrandNewException","message":"new"}""") }
        assertEquals(KinesisException::class, unknown::class)
        assertEquals("new", unknown.message)
        assertEquals("BrandNewException", unknown.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorCode])

        // the header wins over the body; a namespace and a suffix are cut off
        val headers = Headers().apply { set("X-Amzn-ErrorType", "com.example#InvalidArgumentException:http://internal") }
        // The header value loses everything up to '#' and then everything from ':', leaving
        // InvalidArgumentException. The body's __type is ignored, but its capitalised Message key
        // still supplies the message.
        val typed = assertThrows<InvalidArgumentException> { describeStream(400, """{"__type":"Other","Message":"bad"}""", headers) }
        assertEquals("bad", typed.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorMessage])
    }

    @Test
    fun answersWithNullsUnknownKeysAndUnknownEnumValues() {
        // Unknown keys at any depth are skipped, explicit nulls leave the field null, and an
        // unknown enum value is kept as SdkUnknown instead of failing.
        val stream = describeStream(
            200,
            """{"Extra":{"a":[1,{"b":null}]},"StreamDescription":{"KeyId":null,"StreamName":"s","New":[{"x":1}],
                "StreamStatus":"FROZEN","Shards":[{"ShardId":"shardId-1","ParentShardId":null,"More":true}]}}""",
        ).streamDescription!!
        assertEquals("s", stream.streamName)
        assertNull(stream.keyId)
        assertEquals(StreamStatus.SdkUnknown("FROZEN"), stream.streamStatus)
        assertEquals(listOf("shardId-1"), stream.shards?.map { it.shardId })

        // A null entry in Records is dropped, as the size of 1 shows, and the record's unknown
        // null key is skipped.
        val records = GetRecordsOperationDeserializer().deserialize(
            ExecutionContext(),
            call(200),
            """{"Records":[null,{"Data":"aGk=","ApproximateArrivalTimestamp":1700000000.25,"Unknown":null}],"MillisBehindLatest":5}""".toByteArray(),
        )
        assertEquals(5L, records.millisBehindLatest)
        assertEquals(1, records.records!!.size)
        assertArrayEquals("hi".toByteArray(), records.records!![0].data)
        // The fraction must survive: .25 of a second is 250,000,000 nanoseconds.
        assertEquals(Instant.fromEpochSeconds("1700000000.25"), records.records!![0].approximateArrivalTimestamp)
        assertEquals(250_000_000, records.records!![0].approximateArrivalTimestamp!!.value.nano)
    }

    /**
     * Layout: a 12-byte prelude (total length, headers length, CRC of the first 8 bytes), then
     * headers, payload and a 4-byte CRC of everything before it. The single header is name length,
     * name, type 7 (string), 2-byte length and value: 1+13+1+2+5 = 22 bytes. A {} payload
     * therefore gives 16+22+2 = 40 bytes. payload.length counts chars, so payloads must be ASCII.
     */
    private fun frame(payload: String): ByteArray {
        val name = ":message-type".toByteArray()
        val value = "event".toByteArray()
        val headers = ByteBuffer.allocate(4 + name.size + value.size).put(name.size.toByte()).put(name).put(7).putShort(value.size.toShort()).put(value).array()
        val total = 16 + headers.size + payload.length
        val buffer = ByteBuffer.allocate(total).putInt(total).putInt(headers.size)
        // buffer.array() is the backing array, so this CRC sees the two lengths just written.
        buffer.putInt(CRC32().apply { update(buffer.array(), 0, 8) }.value.toInt()).put(headers).put(payload.toByteArray())
        return buffer.putInt(CRC32().apply { update(buffer.array(), 0, total - 4) }.value.toInt()).array()
    }

    @Test
    fun eventStreamFramesAreCheckedByBothCrcs() {
        // Two frames back to back are read one per call, and a third read at the clean end gives
        // null.
        val input = ByteArrayInputStream(frame("{\"a\":1}") + frame("{}"))
        val first = Message.read(input)!!
        assertEquals("event", first.headers[":message-type"])
        assertEquals("{\"a\":1}", String(first.payload))
        assertEquals("{}", String(Message.read(input)!!.payload))
        assertNull(Message.read(input))

        // The last four bytes are the message CRC, so size - 6 falls inside the payload. The
        // prelude CRC still passes and only the message CRC fails.
        val corruptPayload = frame("{\"a\":1}").also { it[it.size - 6] = 'x'.code.toByte() }
        assertThrows<DeserializationException> { Message.read(ByteArrayInputStream(corruptPayload)) }
        // Byte 3 is the low byte of the total length, so 40 becomes 41. The prelude CRC, covering
        // bytes 0 to 7, fails before any length is used.
        val corruptPrelude = frame("{}").also { it[3] = (it[3] + 1).toByte() }
        assertThrows<DeserializationException> { Message.read(ByteArrayInputStream(corruptPrelude)) }
        // Twenty bytes keep the whole prelude but only 8 of the remaining 28, so the frame is
        // short.
        assertThrows<DeserializationException> { Message.read(ByteArrayInputStream(frame("{}").copyOf(20))) }
    }
}
