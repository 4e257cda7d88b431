// Stand-in for the client runtime's timestamp type, on java.time.
package aws.smithy.kotlin.runtime.time

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The runtime also has ISO-8601 and RFC-5322 formats.
 */
public enum class TimestampFormat { EPOCH_SECONDS }

public data class Instant(public val value: java.time.Instant) {
    /** Seconds since the epoch with the fraction, e.g. "1700000000.5". */
    public fun toEpochSecondsString(): String =
        BigDecimal.valueOf(value.epochSecond).add(BigDecimal.valueOf(value.nano.toLong(), 9)).stripTrailingZeros().toPlainString()

    override fun toString(): String = value.toString()

    public companion object {
        /** Reads whole or fractional epoch seconds, e.g. "1700000000" or "1700000000.25". */
        public fun fromEpochSeconds(seconds: String): Instant {
            val exact = BigDecimal(seconds)
            val whole = exact.setScale(0, RoundingMode.FLOOR)
            val nanos = exact.subtract(whole).movePointRight(9).toLong()
            return Instant(java.time.Instant.ofEpochSecond(whole.longValueExact(), nanos))
        }
    }
}
