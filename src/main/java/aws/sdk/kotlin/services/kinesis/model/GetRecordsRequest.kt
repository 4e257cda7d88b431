/*
 * Carries get-records input: a shard iterator string, an optional record limit and an optional
 * stream ARN, set in a Builder block and frozen at build.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetRecordsRequest private constructor(builder: Builder) {
    public val shardIterator: String? = builder.shardIterator
    /**
     * A plain Int with no range check here; a block can set 0 or a negative value and build still
     * succeeds.
     */
    public val limit: Int? = builder.limit
    public val streamArn: String? = builder.streamArn

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetRecordsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var shardIterator: String? = null
        public var limit: Int? = null
        public var streamArn: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetRecordsRequest = GetRecordsRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
