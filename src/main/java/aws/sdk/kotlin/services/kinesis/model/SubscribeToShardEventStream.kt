/*
 * Sealed union of subscription stream events; its one variant wraps a model SubscribeToShardEvent.
 */
package aws.sdk.kotlin.services.kinesis.model

public sealed class SubscribeToShardEventStream {
    public data class SubscribeToShardEvent(val value: aws.sdk.kotlin.services.kinesis.model.SubscribeToShardEvent) : aws.sdk.kotlin.services.kinesis.model.SubscribeToShardEventStream()
}
