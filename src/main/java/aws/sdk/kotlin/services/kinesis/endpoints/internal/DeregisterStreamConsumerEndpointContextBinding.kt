/*
 * Wraps bindDeregisterStreamConsumerEndpointContext in a function reference so it can be passed as
 * a value.
 */
package aws.sdk.kotlin.services.kinesis.endpoints.internal

internal val deregisterStreamConsumerEndpointContextBinding = ::bindDeregisterStreamConsumerEndpointContext
