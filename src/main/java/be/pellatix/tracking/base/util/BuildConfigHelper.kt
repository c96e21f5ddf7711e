package be.pellatix.tracking.base.util

/**
 * Build facts of the SDK itself; it ships as a release build.
 */
object BuildConfigHelper {
    fun isDebug(): Boolean = false
}
