/*
 * Reads one JSON object into a ChildShard. Local field descriptors name the three keys it expects,
 * and a struct loop takes the fields in whatever order they arrive and assigns each value to a
 * builder. The nested hash key range is passed to deserializeHashKeyRangeDocument on the same
 * deserializer, and the parent shard IDs are gathered inline. The builder goes through
 * correctErrors before build.
 */
package aws.sdk.kotlin.services.kinesis.transform

import aws.sdk.kotlin.services.kinesis.model.ChildShard
import aws.sdk.kotlin.services.kinesis.serde.deserializeHashKeyRangeDocument
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeChildShardDocument(deserializer: Deserializer): ChildShard {
    val builder = ChildShard.Builder()
    val HASHKEYRANGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("HashKeyRange"))
    val PARENTSHARDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ParentShards"))
    val SHARDID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ShardId"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(HASHKEYRANGE_DESCRIPTOR)
        field(PARENTSHARDS_DESCRIPTOR)
        field(SHARDID_DESCRIPTOR)
    }

    // Keys not registered in OBJ_DESCRIPTOR fall through to skipValue and are ignored. If a key
    // appears twice, its last value wins, because each branch simply reassigns the builder
    // property.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                HASHKEYRANGE_DESCRIPTOR.index -> builder.hashKeyRange = deserializeHashKeyRangeDocument(deserializer)
                PARENTSHARDS_DESCRIPTOR.index -> builder.parentShards =
                    deserializer.deserializeList(PARENTSHARDS_DESCRIPTOR) {
                        // A new list is made for each ParentShards value, so an empty JSON array
                        // yields an empty list and never leaves the property unset.
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // null elements are consumed and dropped
                            val el0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                SHARDID_DESCRIPTOR.index -> builder.shardId = deserializeString()
                // findNextFieldIndex returns null once the object has no more fields, and that
                // ends the read loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
