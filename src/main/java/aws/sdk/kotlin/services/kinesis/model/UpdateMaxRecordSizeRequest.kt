package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 *
 * @param maxRecordSizeInKib The maximum record size, in KiB.
 * @param streamArn The ARN of the data stream for which you want to update the maximum record size.
 * @param streamId The ID of the data stream for which you want to update the maximum record size.
 */
public class UpdateMaxRecordSizeRequest private constructor(builder: Builder) {

/**
 * The maximum record size, in KiB.
 */
    public val maxRecordSizeInKib: kotlin.Int? = builder.maxRecordSizeInKib
/**
 * The ARN of the data stream for which you want to update the maximum record size.
 */
    public val streamArn: kotlin.String? = builder.streamArn
/**
 * The ID of the data stream for which you want to update the maximum record size.
 */
    public val streamId: kotlin.String? = builder.streamId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateMaxRecordSizeRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("UpdateMaxRecordSizeRequest(")
        append("maxRecordSizeInKib=$maxRecordSizeInKib,")
        append("streamArn=${ streamArn },")
        append("streamId=${ streamId }")
        append(")")
    }

    override fun hashCode(): Int {
        // An Int hashes to itself, then each String is folded in with factor 31. Example: 1024
        // with both strings null gives (1024·31+0)·31+0 = 984064.
        var result = maxRecordSizeInKib ?: 0
        result = 31 * result + (streamArn?.hashCode() ?: 0)
        result = 31 * result + (streamId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as UpdateMaxRecordSizeRequest

        // All three fields must match, null included, mirroring the fields folded into hashCode.
        if (maxRecordSizeInKib != other.maxRecordSizeInKib) return false
        if (streamArn != other.streamArn) return false
        if (streamId != other.streamId) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): UpdateMaxRecordSizeRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
/**
 * The maximum record size, in KiB.
 */
        public var maxRecordSizeInKib: kotlin.Int? = null
/**
 * The ARN of the data stream for which you want to update the maximum record size.
 */
        public var streamArn: kotlin.String? = null
/**
 * The ID of the data stream for which you want to update the maximum record size.
 */
        public var streamId: kotlin.String? = null

        @PublishedApi internal constructor()
        // Copies every field so copy() starts from this request's full state.
        @PublishedApi internal constructor(x: UpdateMaxRecordSizeRequest) : this() {
            this.maxRecordSizeInKib = x.maxRecordSizeInKib
            this.streamArn = x.streamArn
            this.streamId = x.streamId
        }

        // Performs no checks. A request with neither streamArn nor streamId, or no size, still
        // builds.
        @PublishedApi internal fun build(): UpdateMaxRecordSizeRequest = UpdateMaxRecordSizeRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
