/*
 * Reads a shard JSON object into a Shard. Three string ids are read directly, and the HashKeyRange
 * and SequenceNumberRange objects are read by their own document functions in this package. Those
 * nested readers share the same deserializer, so each consumes its nested object from the current
 * position, and the loop here then resumes with the next key. Unknown keys are skipped, and the
 * builder is corrected and built after the object closes.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.Shard
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeShardDocument(deserializer: Deserializer): Shard {
    val builder = Shard.Builder()
    val ADJACENTPARENTSHARDID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AdjacentParentShardId"))
    // The Struct kind marks the two nested objects; their own keys are declared in their
    // deserializer functions, not here.
    val HASHKEYRANGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("HashKeyRange"))
    val PARENTSHARDID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ParentShardId"))
    val SEQUENCENUMBERRANGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("SequenceNumberRange"))
    val SHARDID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ShardId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ADJACENTPARENTSHARDID_DESCRIPTOR)
        field(HASHKEYRANGE_DESCRIPTOR)
        field(PARENTSHARDID_DESCRIPTOR)
        field(SEQUENCENUMBERRANGE_DESCRIPTOR)
        field(SHARDID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ADJACENTPARENTSHARDID_DESCRIPTOR.index -> builder.adjacentParentShardId = deserializeString()
                // The outer deserializer, not this struct scope, is passed on, so the nested
                // function opens its own struct reading on the same input and returns a fully
                // built HashKeyRange.
                HASHKEYRANGE_DESCRIPTOR.index -> builder.hashKeyRange = deserializeHashKeyRangeDocument(deserializer)
                PARENTSHARDID_DESCRIPTOR.index -> builder.parentShardId = deserializeString()
                // This uses the same pattern as the hash key range: the nested object is read in
                // full before the loop looks for the next key of the shard.
                SEQUENCENUMBERRANGE_DESCRIPTOR.index -> builder.sequenceNumberRange = deserializeSequenceNumberRangeDocument(deserializer)
                SHARDID_DESCRIPTOR.index -> builder.shardId = deserializeString()
                // A shard object missing a key leaves that property unset; for example, a shard
                // with no parent keeps both parent id fields null.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs once for the shard, after each nested range has already been corrected and built inside
    // its own function.
    builder.correctErrors()
    return builder.build()
}
