/*
 * Wraps bindUpdateStreamWarmThroughputEndpointContext in a function reference for use as a value.
 */
package aws.sdk.kotlin.services.kinesis.endpoints.internal

internal val updateStreamWarmThroughputEndpointContextBinding = ::bindUpdateStreamWarmThroughputEndpointContext
