/*
 * Holds a function reference to bindUpdateStreamModeEndpointContext so it can be stored or passed.
 */
package aws.sdk.kotlin.services.kinesis.endpoints.internal

internal val updateStreamModeEndpointContextBinding = ::bindUpdateStreamModeEndpointContext
