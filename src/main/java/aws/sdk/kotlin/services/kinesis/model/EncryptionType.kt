/*
 * Maps encryption-type wire strings to singleton objects and wraps any other string in SdkUnknown
 * so it survives unchanged.
 */
package aws.sdk.kotlin.services.kinesis.model

public sealed class EncryptionType {
    public abstract val value: String

    public object None : EncryptionType() {
        override val value: String = "NONE"
    }

    public object Kms : EncryptionType() {
        override val value: String = "KMS"
    }

    public data class SdkUnknown(override val value: String) : EncryptionType()

    public companion object {
        /**
         * Matching is exact and case-sensitive: fromValue("kms") gives SdkUnknown("kms"), not Kms.
         */
        public fun fromValue(value: String): EncryptionType = when (value) {
            "NONE" -> None
            "KMS" -> Kms
            else -> SdkUnknown(value)
        }
    }
}
