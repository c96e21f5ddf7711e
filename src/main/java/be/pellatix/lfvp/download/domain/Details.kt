/*
 * Holds plain value types for a movie or for a program's seasons and their episodes. Only Movie
 * implements Details. Program is a class that just groups Season and its mutable list of Episodes.
 */
package be.pellatix.lfvp.download.domain

sealed interface Details {
    data class Movie(
        val id: String,
        val name: String,
        val backgroundImageUrl: String?,
        val playerPositionSeconds: Long,
        val durationSeconds: Int?,
    ) : Details

    class Program {
        data class Season(
            val index: Int,
            val episodes: ArrayList<Episode>,
        ) {
            data class Episode(
                val id: String,
                val name: String,
                val imageUrl: String?,
                val durationSeconds: Int?,
                val index: Int,
                val playerPositionSeconds: Long,
            )
        }
    }
}
