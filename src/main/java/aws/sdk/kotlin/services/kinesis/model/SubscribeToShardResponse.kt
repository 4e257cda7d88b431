/*
 * Wraps the subscription's event stream as a kotlinx Flow of SubscribeToShardEventStream values,
 * and a caller receives events by collecting it. The field is null when the builder's eventStream
 * was never set, and build keeps only the Flow reference.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class SubscribeToShardResponse private constructor(builder: Builder) {
    public val eventStream: kotlinx.coroutines.flow.Flow<SubscribeToShardEventStream>? = builder.eventStream

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): SubscribeToShardResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var eventStream: kotlinx.coroutines.flow.Flow<SubscribeToShardEventStream>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): SubscribeToShardResponse = SubscribeToShardResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
