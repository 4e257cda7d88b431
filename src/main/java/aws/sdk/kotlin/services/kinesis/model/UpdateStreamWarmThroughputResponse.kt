/*
 * Holds the result of a warm-throughput update as an immutable value that is filled in through a
 * nested DSL builder. Instances are made only through the companion invoke or copy, which both run
 * a lambda on a Builder and then call build, so each field is read once from the builder at
 * construction. equals, hashCode and toString all cover the same three fields, so two responses
 * with equal ARN, name and warm throughput compare equal and hash alike.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateStreamWarmThroughputResponse private constructor(builder: Builder) {
    /**
     * <p>The ARN of the stream that was updated.</p>
     */
    public val streamArn: kotlin.String? = builder.streamArn

    /**
     * <p>The name of the stream that was updated.</p>
     */
    public val streamName: kotlin.String? = builder.streamName

    /**
     * <p>The warm throughput setting for the stream.</p>
     */
    public val warmThroughput: WarmThroughputObject? = builder.warmThroughput

    public companion object {
        /**
         * The builder starts with every field null, so an empty block yields a response whose
         * three fields are all null.
         */
        public operator fun invoke(block: Builder.() -> Unit): UpdateStreamWarmThroughputResponse = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("UpdateStreamWarmThroughputResponse(")
        append("streamArn=$streamArn,")
        append("streamName=$streamName,")
        append("warmThroughput=$warmThroughput")
        append(")")
    }

    override fun hashCode(): kotlin.Int {
        // A null field adds 0, so a response with all fields null hashes to 0; each later field is
        // added after multiplying the running result by 31.
        var result = streamArn?.hashCode() ?: 0
        result = 31 * result + (streamName?.hashCode() ?: 0)
        result = 31 * result + (warmThroughput?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // The exact class check means the cast on the next line cannot fail.
        if (other == null || this::class != other::class) return false

        other as UpdateStreamWarmThroughputResponse

        if (streamArn != other.streamArn) return false
        if (streamName != other.streamName) return false
        if (warmThroughput != other.warmThroughput) return false

        return true
    }

    /**
     * The builder is seeded with this instance's values, so the block only sets what changes; with
     * the default empty block the result equals this one.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): UpdateStreamWarmThroughputResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * <p>The ARN of the stream that was updated.</p>
         */
        public var streamArn: kotlin.String? = null

        /**
         * <p>The name of the stream that was updated.</p>
         */
        public var streamName: kotlin.String? = null

        /**
         * <p>The warm throughput setting for the stream.</p>
         */
        public var warmThroughput: WarmThroughputObject? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: UpdateStreamWarmThroughputResponse) : this() {
            // Plain assignments, so the new builder holds the same WarmThroughputObject reference
            // as the source response.
            this.streamArn = x.streamArn
            this.streamName = x.streamName
            this.warmThroughput = x.warmThroughput
        }

        @PublishedApi
        internal fun build(): UpdateStreamWarmThroughputResponse = UpdateStreamWarmThroughputResponse(this)

        /**
         * <p>The warm throughput setting for the stream.</p>
         */
        public fun warmThroughput(block: WarmThroughputObject.Builder.() -> Unit) {
            // Replaces any earlier warmThroughput with a new object built only from this block;
            // nothing from the old value is merged in.
            this.warmThroughput = WarmThroughputObject(block)
        }

        internal fun correctErrors(): Builder = apply {
        }
    }
}
