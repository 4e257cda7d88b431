/*
 * Result of describeAccountSettings, with a single nullable
 * MinimumThroughputBillingCommitmentOutput field that is null when the builder never set it.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeAccountSettingsResponse private constructor(builder: Builder) {
    public val minimumThroughputBillingCommitment: MinimumThroughputBillingCommitmentOutput? = builder.minimumThroughputBillingCommitment

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DescribeAccountSettingsResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var minimumThroughputBillingCommitment: MinimumThroughputBillingCommitmentOutput? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DescribeAccountSettingsResponse = DescribeAccountSettingsResponse(this)

        /**
         * Returns this builder unchanged.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
