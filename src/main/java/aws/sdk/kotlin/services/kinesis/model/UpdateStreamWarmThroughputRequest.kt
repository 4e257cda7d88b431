package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Immutable once built, and only a Builder can create it. Every field is nullable and nothing here
 * checks that any of them is set.
 */
public class UpdateStreamWarmThroughputRequest private constructor(builder: Builder) {
    /**
     * <p>The ARN of the stream to be updated with the warm throughput setting.</p>
     */
    public val streamArn: kotlin.String? = builder.streamArn

    /**
     * <p>The ID of the stream to be updated with the warm throughput setting.</p>
     */
    public val streamId: kotlin.String? = builder.streamId

    /**
     * <p>The name of the stream to be updated with the warm throughput setting.</p>
     */
    public val streamName: kotlin.String? = builder.streamName

    /**
     * <p>The target warm throughput for the stream, in MiB/second.</p>
     */
    public val warmThroughputMibPs: kotlin.Int? = builder.warmThroughputMibPs

    public companion object {
        /**
         * Runs the block on a fresh Builder and builds at once. Fields the block leaves alone stay
         * null.
         */
        public operator fun invoke(block: Builder.() -> Unit): UpdateStreamWarmThroughputRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("UpdateStreamWarmThroughputRequest(")
        append("streamArn=$streamArn,")
        append("streamId=$streamId,")
        append("streamName=$streamName,")
        append("warmThroughputMibPs=$warmThroughputMibPs")
        append(")")
    }

    /**
     * Must cover the same four fields as equals. A null field counts as 0, so for example all-null
     * gives 0.
     */
    override fun hashCode(): kotlin.Int {
        var result = streamArn?.hashCode() ?: 0
        result = 31 * result + (streamId?.hashCode() ?: 0)
        result = 31 * result + (streamName?.hashCode() ?: 0)
        result = 31 * result + (warmThroughputMibPs?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Requires the exact same class, so only two instances of this type can be equal.
        if (other == null || this::class != other::class) return false

        other as UpdateStreamWarmThroughputRequest

        if (streamArn != other.streamArn) return false
        if (streamId != other.streamId) return false
        if (streamName != other.streamName) return false
        if (warmThroughputMibPs != other.warmThroughputMibPs) return false

        return true
    }

    /**
     * Starts from a Builder preloaded with this instance's values. The block overrides only what
     * it assigns, and this instance is left unchanged.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): UpdateStreamWarmThroughputRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * <p>The ARN of the stream to be updated with the warm throughput setting.</p>
         */
        public var streamArn: kotlin.String? = null

        /**
         * <p>The ID of the stream to be updated with the warm throughput setting.</p>
         */
        public var streamId: kotlin.String? = null

        /**
         * <p>The name of the stream to be updated with the warm throughput setting.</p>
         */
        public var streamName: kotlin.String? = null

        /**
         * <p>The target warm throughput for the stream, in MiB/second.</p>
         */
        public var warmThroughputMibPs: kotlin.Int? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: UpdateStreamWarmThroughputRequest) : this() {
            this.streamArn = x.streamArn
            this.streamId = x.streamId
            this.streamName = x.streamName
            this.warmThroughputMibPs = x.warmThroughputMibPs
        }

        @PublishedApi
        internal fun build(): UpdateStreamWarmThroughputRequest = UpdateStreamWarmThroughputRequest(this)

        // Nothing to correct, so build() gets the fields exactly as set, nulls included.
        internal fun correctErrors(): Builder = apply {
        }
    }
}
