/*
 * Supplies the SDK's version as a fixed string literal.
 */
package be.pellatix.tracking.util

internal object SdkVersionProvider {
    fun version(): String {
        return "5.13.11"
    }
}
