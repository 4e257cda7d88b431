/*
 * Exposes bindDisableEnhancedMonitoringEndpointContext as a function reference, internal to this
 * module.
 */
package aws.sdk.kotlin.services.kinesis.endpoints.internal

internal val disableEnhancedMonitoringEndpointContextBinding = ::bindDisableEnhancedMonitoringEndpointContext
