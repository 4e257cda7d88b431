/*
 * Input to describeLimits, with no fields; the example builds it with an empty block. The call
 * resolves to endpointUrl or the regional host because no endpoint binding is passed.
 */
package aws.sdk.kotlin.services.kinesis.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DescribeLimitsRequest private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DescribeLimitsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DescribeLimitsRequest = DescribeLimitsRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
