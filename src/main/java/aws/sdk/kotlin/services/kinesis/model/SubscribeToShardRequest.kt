/*
 * Carries the inputs for subscribing to a shard: a consumer ARN, a shard id and a
 * StartingPosition, all nullable and set through the invoke DSL. No field is checked here, so an
 * empty block builds a request with every field null, and correctErrors changes nothing.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class SubscribeToShardRequest private constructor(builder: Builder) {
    public val consumerArn: String? = builder.consumerArn
    public val shardId: String? = builder.shardId
    public val startingPosition: StartingPosition? = builder.startingPosition

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): SubscribeToShardRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var consumerArn: String? = null
        public var shardId: String? = null
        public var startingPosition: StartingPosition? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): SubscribeToShardRequest = SubscribeToShardRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
