package be.pellatix.lfvp.download.domain

import com.squareup.moshi.Json

const val EP = "episode"
const val MV = "movie"
class DownloadMetadata {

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
        )
}
