/*
 * Decodes one SubscribeToShardEvent JSON object into its builder. It covers two scalar fields and
 * two lists, and each list element is decoded as an object by its own document deserializer.
 * Fields may come in any order, unrecognised ones are skipped, and the loop ends when no field
 * remains.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.ChildShard
import aws.sdk.kotlin.services.kinesis.model.Record
import aws.sdk.kotlin.services.kinesis.model.SubscribeToShardEvent
import aws.sdk.kotlin.services.kinesis.transform.deserializeChildShardDocument
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeSubscribeToShardEventDocument(deserializer: Deserializer): SubscribeToShardEvent {
    val builder = SubscribeToShardEvent.Builder()
    // Descriptor indices follow the order of the field calls in OBJ_DESCRIPTOR, and the when
    // branches match on those indices.
    val CHILDSHARDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ChildShards"))
    val CONTINUATIONSEQUENCENUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ContinuationSequenceNumber"))
    val MILLISBEHINDLATEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("MillisBehindLatest"))
    val RECORDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Records"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHILDSHARDS_DESCRIPTOR)
        field(CONTINUATIONSEQUENCENUMBER_DESCRIPTOR)
        field(MILLISBEHINDLATEST_DESCRIPTOR)
        field(RECORDS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                // The list is built into a fresh mutable list and assigned whole, so a repeated
                // ChildShards key replaces the earlier list rather than appending to it.
                CHILDSHARDS_DESCRIPTOR.index -> builder.childShards = deserializer.deserializeList(CHILDSHARDS_DESCRIPTOR) {
                        val col0 = mutableListOf<ChildShard>()
                        while(hasNextElement())  {
                            // A null element is not allowed: it throws, which aborts decoding of
                            // the whole event rather than dropping that one entry.
                            val el0 = if (nextHasValue()) { deserializeChildShardDocument(deserializer) } else throw DeserializationException("Invalid server response, missing required field from 'ChildShards'.")
                            col0.add(el0)
                        }
                        col0
                    }

                CONTINUATIONSEQUENCENUMBER_DESCRIPTOR.index -> builder.continuationSequenceNumber = deserializeString()

                MILLISBEHINDLATEST_DESCRIPTOR.index -> builder.millisBehindLatest = deserializeLong()

                RECORDS_DESCRIPTOR.index -> builder.records = deserializer.deserializeList(RECORDS_DESCRIPTOR) {
                        val col0 = mutableListOf<Record>()
                        while(hasNextElement())  {
                            // Same rule as for ChildShards: each Records element must be a
                            // non-null object.
                            val el0 = if (nextHasValue()) { deserializeRecordDocument(deserializer) } else throw DeserializationException("Invalid server response, missing required field from 'Records'.")
                            col0.add(el0)
                        }
                        col0
                    }

                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs on whatever subset of fields was present, before the builder produces the event.
    builder.correctErrors()
    return builder.build()
}
