/*
 * Bundles a ShardIteratorType with an optional sequence number and timestamp, all nullable, built
 * through the invoke DSL. Nothing here checks which of sequenceNumber or timestamp goes with which
 * type: build copies whatever the block set, and correctErrors leaves every field as it is.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class StartingPosition private constructor(builder: Builder) {
    public val type: ShardIteratorType? = builder.type
    public val sequenceNumber: String? = builder.sequenceNumber
    public val timestamp: aws.smithy.kotlin.runtime.time.Instant? = builder.timestamp

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): StartingPosition = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var type: ShardIteratorType? = null
        public var sequenceNumber: String? = null
        public var timestamp: aws.smithy.kotlin.runtime.time.Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): StartingPosition = StartingPosition(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
