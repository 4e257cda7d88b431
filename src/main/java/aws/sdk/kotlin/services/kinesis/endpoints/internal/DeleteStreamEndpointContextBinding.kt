/*
 * Exposes bindDeleteStreamEndpointContext as a function-reference value, visible only within this
 * module.
 */
package aws.sdk.kotlin.services.kinesis.endpoints.internal

internal val deleteStreamEndpointContextBinding = ::bindDeleteStreamEndpointContext
