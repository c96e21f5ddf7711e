/*
 * Lists Butter asset types, each paired with the path segment that request URLs use, and maps such
 * segments back to constants.
 */
package net.pellatix.popcorn.butter.domain

enum class ButterAssetType(val string: kotlin.String) {
    CHANNEL("channels"),
    MOVIE("movies"),
    EPISODE("episodes"),
    TRAILER("trailers"),
    ONE_OFF("one-offs"),
    EXTRA("extras");

    companion object {
        /**
         * The match is exact and case-sensitive. Any unknown string throws
         * IllegalArgumentException.
         */
        fun fromString(string: kotlin.String): ButterAssetType =
            ButterAssetType.values().find { string == it.string }
                ?: throw IllegalArgumentException("$string is not a valid Type")
    }
}
