// Stand-in for the client runtime's event-stream decoding: one binary frame at a time.
package aws.smithy.kotlin.runtime.awsprotocol.eventstream

import aws.smithy.kotlin.runtime.serde.DeserializationException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.zip.CRC32

/** One frame: its headers (values as text) and payload. */
public class Message(public val headers: Map<String, String>, public val payload: ByteArray) {
    public companion object {
        /**
         * Reads the next frame: prelude (total length, headers length, prelude CRC), headers,
         * payload, message CRC. Null at the end of the stream; a short or corrupt frame throws.
         */
        public fun read(input: InputStream): Message? {
            val prelude = input.readNBytes(12)
            if (prelude.isEmpty()) return null
            if (prelude.size < 12) throw DeserializationException("event stream: truncated prelude")
            val preludeBuffer = ByteBuffer.wrap(prelude)
            val totalLength = preludeBuffer.int
            val headersLength = preludeBuffer.int
            if (crc(prelude, 8) != preludeBuffer.int) throw DeserializationException("event stream: prelude CRC mismatch")
            if (totalLength < 16 || headersLength < 0 || headersLength > totalLength - 16) {
                throw DeserializationException("event stream: bad lengths $totalLength/$headersLength")
            }
            val frame = prelude + input.readNBytes(totalLength - 12)
            if (frame.size != totalLength) throw DeserializationException("event stream: truncated frame")
            if (crc(frame, totalLength - 4) != ByteBuffer.wrap(frame, totalLength - 4, 4).int) {
                throw DeserializationException("event stream: message CRC mismatch")
            }
            val headers = readHeaders(ByteBuffer.wrap(frame, 12, headersLength))
            return Message(headers, frame.copyOfRange(12 + headersLength, totalLength - 4))
        }

        private fun crc(bytes: ByteArray, length: Int): Int = CRC32().apply { update(bytes, 0, length) }.value.toInt()

        private fun readHeaders(buffer: ByteBuffer): Map<String, String> {
            val headers = mutableMapOf<String, String>()
            while (buffer.hasRemaining()) {
                val name = String(ByteArray(buffer.get().toInt() and 0xff).also { buffer.get(it) })
                // Unlike the runtime, which keeps typed header values, every value becomes text
                // here. A byte array (6) is read as a string, a timestamp (8) as its
                // epoch-millisecond number and a UUID (9) as 32 hex digits without dashes.
                headers[name] = when (val type = buffer.get().toInt()) {
                    0 -> "true"
                    1 -> "false"
                    2 -> buffer.get().toString()
                    3 -> buffer.short.toString()
                    4 -> buffer.int.toString()
                    5, 8 -> buffer.long.toString()
                    6, 7 -> String(ByteArray(buffer.short.toInt() and 0xffff).also { buffer.get(it) })
                    9 -> ByteArray(16).also { buffer.get(it) }.joinToString("") { "%02x".format(it) }
                    else -> throw DeserializationException("event stream: unknown header type $type")
                }
            }
            return headers
        }
    }
}
