/*
 * Stores bindDescribeStreamEndpointContext as a function reference; invoking it calls that
 * function directly.
 */
package aws.sdk.kotlin.services.kinesis.endpoints.internal

internal val describeStreamEndpointContextBinding = ::bindDescribeStreamEndpointContext
