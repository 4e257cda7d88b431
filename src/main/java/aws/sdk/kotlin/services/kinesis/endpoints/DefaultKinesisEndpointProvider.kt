/*
 * Picks the base URL that execute puts in front of each request path. In the ARN branch, the ARN
 * is validated part by part, and each malformed part throws IllegalArgumentException. Its
 * partition is also checked against the configured region through partitionOf.
 */
package aws.sdk.kotlin.services.kinesis.endpoints

/**
 * Resolves the service URL without FIPS or dual-stack variants: a stream or consumer ARN with no
 * endpoint set gives the account's host, else a set endpoint is used as it is, else the regional
 * default.
 */
public class DefaultKinesisEndpointProvider {
    public fun resolveEndpoint(params: KinesisEndpointParameters): String {
        val region = params.region
        // A stream ARN wins over a consumer ARN when both are bound.
        val arn = params.streamArn ?: params.consumerArn
        if (params.endpoint == null && region != null && arn != null) {
            // arn:partition:service:region:account:resource, where the resource may hold ':' too.
            val parts = arn.split(":", limit = 6)
            if (parts.size != 6 || parts[0] != "arn" || parts[1].isEmpty() || parts[2].isEmpty() || parts[5].isEmpty()) {
                throw IllegalArgumentException("Invalid ARN: cannot parse $arn")
            }
            val (_, partition, service, arnRegion, account) = parts
            if (service != "kinesis") throw IllegalArgumentException("Invalid ARN: service is $service, not kinesis")
            if (arnRegion.isEmpty()) throw IllegalArgumentException("Invalid ARN: no region")
            if (account.isEmpty()) throw IllegalArgumentException("Invalid ARN: no account id")
            // Only the text before the first '/' counts, so a consumer ARN whose resource begins
            // with "stream/" passes as well.
            val resourceType = parts[5].substringBefore('/')
            if (resourceType != "stream") throw IllegalArgumentException("Invalid ARN: resource type $resourceType is not stream")
            // The partition is compared with that of the configured region, not the ARN's own;
            // region "cn-north-1", for example, requires partition "aws-cn".
            if (partition != partitionOf(region)) {
                throw IllegalArgumentException("Invalid ARN: partition $partition is not that of region $region")
            }
            val operationType = params.operationType ?: throw IllegalArgumentException("Operation type is not set")
            return "https://$account.$operationType-kinesis.$region.amazonaws.com"
        }
        params.endpoint?.let { return it }
        if (region == null) throw IllegalArgumentException("Invalid Configuration: Missing Region")
        return "https://kinesis.$region.amazonaws.com"
    }

    /**
     * Any region without one of these prefixes maps to "aws".
     */
    private fun partitionOf(region: String): String = when {
        region.startsWith("cn-") -> "aws-cn"
        region.startsWith("us-gov-") -> "aws-us-gov"
        region.startsWith("us-isob-") -> "aws-iso-b"
        region.startsWith("us-iso-") -> "aws-iso"
        else -> "aws"
    }
}
