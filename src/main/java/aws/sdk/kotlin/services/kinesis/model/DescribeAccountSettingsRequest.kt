/*
 * Input to describeAccountSettings, with no fields. Since it carries no ARN and that operation
 * passes no endpoint binding, the call always goes to endpointUrl or the regional host.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeAccountSettingsRequest private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DescribeAccountSettingsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DescribeAccountSettingsRequest = DescribeAccountSettingsRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
