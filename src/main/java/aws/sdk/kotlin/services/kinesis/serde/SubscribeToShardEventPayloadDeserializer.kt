/*
 * Wraps a raw event payload in a JSON deserializer and decodes it as a SubscribeToShardEvent
 * object.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.SubscribeToShardEvent
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer

internal fun deserializeSubscribeToShardEventPayload(payload: ByteArray): SubscribeToShardEvent {
    val deserializer = JsonDeserializer(payload)
    return deserializeSubscribeToShardEventDocument(deserializer)
}
