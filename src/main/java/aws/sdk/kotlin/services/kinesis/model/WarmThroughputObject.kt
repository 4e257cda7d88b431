/*
 * Holds target and current warm throughput as nullable Ints. It defines value-based toString,
 * hashCode and equals over those two fields, so two instances with equal values are equal.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class WarmThroughputObject private constructor(builder: Builder) {
    public val targetMibps: Int? = builder.targetMibps
    public val currentMibps: Int? = builder.currentMibps

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): WarmThroughputObject = Builder().apply(block).build()
    }

    /**
     * With 10 and 20 the text is "WarmThroughputObject(targetMibps=10,currentMibps=20)", and a
     * null field prints as null.
     */
    override fun toString(): String = buildString {
        append("WarmThroughputObject(")
        append("targetMibps=$targetMibps,")
        append("currentMibps=$currentMibps")
        append(")")
    }

    /**
     * Null counts as 0 and an Int hashes to itself, so (10, 20) gives 31*10+20 = 330 and (null,
     * null) gives 0.
     */
    override fun hashCode(): Int {
        var result = targetMibps?.hashCode() ?: 0
        result = 31 * result + (currentMibps?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class is compared, which matches the cast below because the class is final.
        if (other == null || this::class != other::class) return false

        other as WarmThroughputObject

        if (targetMibps != other.targetMibps) return false
        if (currentMibps != other.currentMibps) return false

        return true
    }

    @SdkDsl
    public class Builder {
        public var targetMibps: Int? = null
        public var currentMibps: Int? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): WarmThroughputObject = WarmThroughputObject(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
