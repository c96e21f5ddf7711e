// Stand-in servers (stubs/server): the catalogue (stubs/server/catalogue.json) that the stand-ins for
// the app API and the video-platform service compute their answers from.
package be.garnolin.streamz.stub

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import java.io.File

internal class Episode(
    val id: String,
    val title: String,
    val description: String,
    val durationSeconds: Int,
    val seasonIndex: Int,
    val index: Int,
    val series: Title,
    /** The play-config's intro/credits markers ("markers": type, start, end, skipTo in seconds). */
    val markers: List<JsonObject> = emptyList(),
)

internal class Season(val index: Int, val episodes: List<Episode>)

/** A series ("PROGRAM") or a movie ("MOVIE"). */
internal class Title(
    val id: String,
    val title: String,
    val description: String,
    val genre: String,
    val kids: Boolean,
    val year: Int,
    val rating: String,
    val isMovie: Boolean,
    val durationSeconds: Int,
) {
    var seasons: List<Season> = emptyList()
    /** A title to rent or buy ("rental": priceLabel) and a marketing pop-up on its page ("popUp"). */
    var rental: JsonObject? = null
    var popUp: JsonObject? = null
    val type get() = if (isMovie) "MOVIE" else "PROGRAM"
    val episodes get() = seasons.flatMap { it.episodes }
}

internal class Broadcast(val id: String, val title: String, val programId: String, val minutes: Int)

internal class Channel(
    val id: String,
    val name: String,
    val seoKey: String,
    val gradientStart: String,
    val gradientEnd: String,
    val schedule: List<Broadcast>,
)

/** A storefront row; [trailer]: the clip a banner plays as its trailer; [comingSoon]: the label its teasers carry, all still to come. */
internal class Row(val id: String, val rowType: String, val title: String?, val items: List<String>, val trailer: String? = null, val comingSoon: JsonObject? = null)

/** [marketingOverlay]: the pop-up the page opens with (as a title's "popUp"). */
internal class Storefront(val id: String, val title: String, val rows: List<Row>, val marketingOverlay: JsonObject? = null)

internal class Collection(val id: String, val title: String, val items: List<String>)

internal class Clip(val id: String, val title: String, val detailId: String)

internal class Catalogue(val dir: File, val root: JsonObject) {
    val brand = root.str("brand") ?: "STREAMZ"
    val platform = root.str("platform") ?: "android"
    val account = root.child("account") ?: JsonObject(emptyMap())
    val colors = root.objs("colors")
    val profiles = root.objs("profiles")
    val titles: List<Title> = root.objs("series").map { s ->
        Title(
            s.str("id")!!, s.str("title")!!, s.str("description") ?: "", s.str("genre") ?: "",
            s.bool("kids") ?: false, s.int("year") ?: 2024, s.str("rating") ?: "AL", false, 0,
        ).also { t ->
            t.popUp = s.child("popUp")
            t.seasons = s.objs("seasons").map { season ->
                val index = season.int("index") ?: 1
                Season(index, season.objs("episodes").mapIndexed { i, e ->
                    Episode(
                        e.str("id")!!, e.str("title")!!, e.str("description") ?: "",
                        e.int("durationSeconds") ?: 1800, index, i + 1, t, e.objs("markers"),
                    )
                })
            }
        }
    } + root.objs("movies").map { m ->
        Title(
            m.str("id")!!, m.str("title")!!, m.str("description") ?: "", m.str("genre") ?: "",
            m.bool("kids") ?: false, m.int("year") ?: 2024, m.str("rating") ?: "AL", true,
            m.int("durationSeconds") ?: 5400,
        ).also { t -> t.rental = m.child("rental"); t.popUp = m.child("popUp") }
    }
    val channels = root.objs("channels").map { c ->
        Channel(
            c.str("id")!!, c.str("name")!!, c.str("seoKey") ?: c.str("id")!!,
            c.str("gradientStart") ?: "#FF5A5F", c.str("gradientEnd") ?: "#C13584",
            c.objs("schedule").map { Broadcast(it.str("id")!!, it.str("title")!!, it.str("programId") ?: "", it.int("minutes") ?: 30) },
        )
    }
    val collections = root.objs("collections").map { Collection(it.str("id")!!, it.str("title")!!, it.strs("items")) }
    val trending = root.objs("trending").map { Clip(it.str("id")!!, it.str("title")!!, it.str("detailId")!!) }
    val storefronts = root.objs("storefronts").map { s ->
        Storefront(s.str("id")!!, s.str("title")!!, s.objs("rows").map {
            Row(it.str("id")!!, it.str("rowType")!!, it.str("title"), it.strs("items"), it.str("trailer"), it.child("comingSoon"))
        }, s.child("marketingOverlay"))
    }
    val disabledStorefronts = root.child("navigation").strs("disabledStorefronts")
    val media = root.child("media") ?: JsonObject(emptyMap())
    val mediaDuration = media.int("durationSeconds") ?: 4

    fun title(id: String) = titles.firstOrNull { it.id == id }
    fun episode(id: String) = titles.asSequence().flatMap { it.episodes }.firstOrNull { it.id == id }

    /** A playable id is an episode, a movie, a trending clip or a channel. */
    fun playable(id: String): Playable? {
        episode(id)?.let { return Playable(it.id, it.title, "S${it.seasonIndex} A${it.index}", it.description, it.durationSeconds, it.series, it) }
        title(id)?.let { t ->
            return if (t.isMovie) Playable(t.id, t.title, null, t.description, t.durationSeconds, t, null)
            else t.episodes.firstOrNull()?.let { playable(it.id) }
        }
        trending.firstOrNull { it.id == id }?.let { c ->
            return Playable(c.id, c.title, null, null, mediaDuration, title(c.detailId), null)
        }
        channels.firstOrNull { it.id == id || it.seoKey == id }?.let { c ->
            return Playable(c.id, c.name, null, null, 0, null, null, live = true)
        }
        return null
    }

    fun search(query: String): List<Title> {
        val q = query.trim().lowercase()
        if (q.isEmpty()) return emptyList()
        return titles.filter { t ->
            t.title.lowercase().contains(q) || t.genre.lowercase().contains(q) || t.description.lowercase().contains(q) ||
                t.episodes.any { it.title.lowercase().contains(q) }
        }
    }

    companion object {
        fun load(dir: File): Catalogue =
            Catalogue(dir, json.parseToJsonElement(File(dir, "catalogue.json").readText()).jsonObject)
    }
}

internal class Playable(
    val id: String,
    val title: String,
    val subtitle: String?,
    val description: String?,
    val durationSeconds: Int,
    val detail: Title?,
    val episode: Episode?,
    val live: Boolean = false,
)
