/*
 * Holds describe-stream input as an immutable snapshot: a DSL block sets nullable Builder fields,
 * and build hands the builder to the private constructor, which reads each field once.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeStreamRequest private constructor(builder: Builder) {
    public val exclusiveStartShardId: String? = builder.exclusiveStartShardId
    public val limit: Int? = builder.limit
    public val streamArn: String? = builder.streamArn
    public val streamId: String? = builder.streamId
    public val streamName: String? = builder.streamName

    public companion object {
        /**
         * DescribeStreamRequest { limit = 10 } yields limit 10 and four nulls; nothing is
         * validated, so a request with every field null also builds.
         */
        public operator fun invoke(block: Builder.() -> Unit): DescribeStreamRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var exclusiveStartShardId: String? = null
        public var limit: Int? = null
        public var streamArn: String? = null
        public var streamId: String? = null
        public var streamName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DescribeStreamRequest = DescribeStreamRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
