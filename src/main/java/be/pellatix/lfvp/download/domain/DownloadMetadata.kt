/*
 * Describes the metadata kept for a downloaded item: either an episode with its program's details,
 * or a movie. It also sets up polymorphic JSON so that the subtype is recorded in a
 * serializationType field. The EP and MV constants feed both the enum's @Json names and the
 * factory's labels, which keeps the two in step.
 */
package be.pellatix.lfvp.download.domain

import com.squareup.moshi.Json
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

const val EP = "episode"
const val MV = "movie"
sealed class DownloadMetadata {

    enum class DownloadType(val jsonName: String) {
        @Json(name = EP)
        EPISODE(EP),
        @Json(name = MV)
        MOVIE(MV),
    }

    class Episode(
            val id: String,
            val title: String,
            val heroImage: String?,
            val durationInMinText: String?,
            val episodeIndex: Int,
            val episodeSeason: Int,
            val programId: String,
            val programTitle: String,
            val programHeroImage: String?
        ) : DownloadMetadata()

    class Movie(
            val id: String,
            val title: String,
            val heroImage: String?,
            val durationInMinText: String?
        ) : DownloadMetadata()

    /**
     * This factory must be registered with Moshi. Then an Episode is written with
     * serializationType "episode". A label with no registered subtype fails to read, because no
     * default value is set.
     */
    companion object {
        // The subtype is named by its download type's JSON name.
        @JvmField
        val polymorphicAdapter: PolymorphicJsonAdapterFactory<DownloadMetadata> =
            PolymorphicJsonAdapterFactory.of(DownloadMetadata::class.java, "serializationType")
                .withSubtype(Episode::class.java, DownloadType.EPISODE.jsonName)
                .withSubtype(Movie::class.java, DownloadType.MOVIE.jsonName)
    }
}
