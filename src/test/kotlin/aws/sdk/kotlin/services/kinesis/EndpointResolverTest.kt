/*
 * Calls DefaultKinesisEndpointProvider directly with hand-built parameters. It checks the URL
 * chosen for each rule branch and the errors raised for inputs the rules reject.
 */
package aws.sdk.kotlin.services.kinesis

import aws.sdk.kotlin.services.kinesis.endpoints.DefaultKinesisEndpointProvider
import aws.sdk.kotlin.services.kinesis.endpoints.KinesisEndpointParameters
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class EndpointResolverTest {
    private val provider = DefaultKinesisEndpointProvider()
    private val arn = "arn:aws:kinesis:us-east-1:123456789012:stream/s1"

    private fun resolve(block: KinesisEndpointParameters.Builder.() -> Unit) = provider.resolveEndpoint(KinesisEndpointParameters(block))

    @Test
    fun theBranchesOfTheRules() {
        // A stream ARN with operation type control, or a consumer ARN with type data, gives a host
        // whose leftmost label is the ARN's account id followed by the operation type.
        assertEquals("https://123456789012.control-kinesis.us-east-1.amazonaws.com", resolve { region = "us-east-1"; operationType = "control"; streamArn = arn })
        assertEquals(
            "https://123456789012.data-kinesis.us-east-1.amazonaws.com",
            resolve { region = "us-east-1"; operationType = "data"; consumerArn = "$arn/consumer/c:1700000000" },
        )
        // An explicit endpoint is returned as given, even when an ARN and an operation type are
        // set.
        assertEquals("http://127.0.0.1:4567", resolve { region = "us-east-1"; endpoint = "http://127.0.0.1:4567"; operationType = "control"; streamArn = arn })
        assertEquals("https://kinesis.eu-west-1.amazonaws.com", resolve { region = "eu-west-1" })
        // Leaving region unset raises IllegalArgumentException with this exact message, even when
        // an ARN is supplied.
        assertEquals("Invalid Configuration: Missing Region", assertThrows<IllegalArgumentException> { resolve { streamArn = arn } }.message)
    }

    @Test
    fun arnsThatTheRulesRefuse() {
        // Each is rejected in turn: text that is not an ARN, an ARN for another service, one with
        // an empty account id, and one whose resource is not a stream.
        for (bad in listOf("not-an-arn", "arn:aws:sqs:us-east-1:123456789012:stream/s1", "arn:aws:kinesis:us-east-1::stream/s1", "arn:aws:kinesis:us-east-1:123456789012:table/t")) {
            assertThrows<IllegalArgumentException>(bad) { resolve { region = "us-east-1"; operationType = "control"; streamArn = bad } }
        }
        // The same ARN is refused when the region belongs to a different partition than the ARN's.
        assertThrows<IllegalArgumentException> { resolve { region = "cn-north-1"; operationType = "control"; streamArn = arn } }
        // An ARN given without an operation type is refused.
        assertThrows<IllegalArgumentException> { resolve { region = "us-east-1"; streamArn = arn } }
    }
}
