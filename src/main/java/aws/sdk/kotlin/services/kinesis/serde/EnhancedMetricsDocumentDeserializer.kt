/*
 * Reads a JSON object into an EnhancedMetrics value and fills only its ShardLevelMetrics list. The
 * descriptors are rebuilt on every call and passed to deserializeStruct and deserializeList, which
 * drive the field loop and the element loop.
 */
package aws.sdk.kotlin.services.kinesis.serde

import aws.sdk.kotlin.services.kinesis.model.EnhancedMetrics
import aws.sdk.kotlin.services.kinesis.model.MetricsName
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeEnhancedMetricsDocument(deserializer: Deserializer): EnhancedMetrics {
    val builder = EnhancedMetrics.Builder()

    val SHARDLEVELMETRICS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ShardLevelMetrics"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SHARDLEVELMETRICS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // findNextFieldIndex returns null at the end of the object, which ends the loop. The
            // value of any other key is skipped, so the reader stays positioned at the next field.
            when (findNextFieldIndex()) {
                SHARDLEVELMETRICS_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<MetricsName>()
                    deserializer.deserializeList(SHARDLEVELMETRICS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // A null element is rejected, not added. For ["A", null], the first
                            // entry goes through MetricsName.fromValue and the second throws.
                            val el0 = if (nextHasValue()) {
                                deserializeString().let { MetricsName.fromValue(it) }
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'ShardLevelMetrics'.")
                            }
                            col0.add(el0)
                        }
                    }
                    // The new list replaces any earlier value, so a repeated ShardLevelMetrics key
                    // keeps only its last occurrence. An empty JSON array gives an empty list, not
                    // null.
                    builder.shardLevelMetrics = col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
