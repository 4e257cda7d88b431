/*
 * Makes bindDescribeStreamSummaryEndpointContext available as a value rather than only as a named
 * call.
 */
package aws.sdk.kotlin.services.kinesis.endpoints.internal

internal val describeStreamSummaryEndpointContextBinding = ::bindDescribeStreamSummaryEndpointContext
