/*
 * Holds a reference to bindDescribeStreamConsumerEndpointContext, usable wherever a function value
 * is expected.
 */
package aws.sdk.kotlin.services.kinesis.endpoints.internal

internal val describeStreamConsumerEndpointContextBinding = ::bindDescribeStreamConsumerEndpointContext
