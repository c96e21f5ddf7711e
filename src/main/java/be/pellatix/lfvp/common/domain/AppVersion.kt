/*
 * Two-part version that orders by major first, then by minor.
 */
package be.pellatix.lfvp.common.domain

data class AppVersion(
    val major: Int,
    val minor: Int,
) : Comparable<AppVersion> {
    /**
     * For example, 2.0 is greater than 1.9 because the majors differ.
     */
    override fun compareTo(other: AppVersion): Int = when {
        this.major != other.major -> this.major.compareTo(other.major)
        this.minor != other.minor -> this.minor.compareTo(other.minor)
        else -> 0
    }
}
