// Stand-in for the player's video-platform service (net/pellatix/popcorn/butter/repository/
// PopcornButterRepository.kt and the app's own play-config call in DefaultGeneratedLfvpApi.getConfig):
// play-config, config, download-config, downloads, heartbeat, channel broadcasts and schedule. The
// stream, subtitle (WebVTT) and scrub-preview URLs in its answers point back at this server.
package be.garnolin.streamz.stub

import java.time.Instant
import java.util.UUID

internal class VideoPlatform(private val s: StubServer) {
    private val cat get() = s.catalogue

    fun route(req: Request): Response? {
        val seg = req.segments
        return when {
            seg.size == 2 && seg[0] == "play-config" -> playConfig(req, seg[1], download = false)
            seg.size == 2 && seg[0] == "download-config" -> playConfig(req, seg[1], download = true)
            seg.size == 3 && seg[0] == "config" && seg[1] != "channels" -> playConfig(req, seg[2], download = false)
            seg.size == 2 && seg[0] == "downloads" && req.method == "DELETE" -> {
                s.user(req).downloads.remove(seg[1]); Response.noContent()
            }
            seg == listOf("heartbeat") -> heartbeat(req)
            seg.size == 4 && seg[0] == "config" && seg[1] == "channels" && seg[3] == "broadcasts" -> schedule(seg[2])
            seg.size == 5 && seg[0] == "config" && seg[1] == "channels" && seg[3] == "broadcasts" -> currentBroadcast(seg[2], seg[4])
            else -> null
        }
    }

    /** ButterConfigResponse / ConfigResponse: { video, heartbeat }. Field names cover both the app's and the SDK's readers. */
    private fun playConfig(req: Request, id: String, download: Boolean): Response {
        val p = cat.playable(id) ?: return Response.json(obj("code" to "ASSET_NOT_FOUND", "message" to "Unknown asset $id"), 404)
        val user = s.user(req)
        val token = s.state.newToken("hb")
        s.state.playerTokens[token] = s.userId(req)
        val media = cat.media
        val base = s.baseUrl
        // The catalogue's durations are what the pages show; the stream itself is the short test file,
        // so the player is told that file's length and starts within it.
        val length = cat.mediaDuration
        val position = (s.profile(req).positions[p.id]?.position ?: 0).let { if (it < length) it else 0 }
        val video = obj(
            "streamType" to if (p.live) "live" else "vod",
            "duration" to (if (p.live) -1.0 else length.toDouble()),
            "durationInSeconds" to length.toLong(),
            "startPosition" to position.toDouble(),
            "streams" to listOfNotNull(
                // A download takes the DASH copy, the only kind the player library downloads.
                if (download) obj("type" to "dash", "url" to "$base/${media.str("dash") ?: "media/stream.mpd"}", "drm" to null) else null,
                obj("type" to "hls", "url" to "$base/${media.str("hls") ?: "media/stream.m3u8"}", "drm" to null),
                obj("type" to "mp4", "url" to "$base/${media.str("stream") ?: "media/stream.mp4"}"),
            ),
            "subtitles" to listOf(obj("language" to "nl", "url" to "$base/${media.str("subtitle") ?: "media/subtitles.nl.vtt"}")),
            "thumbnails" to listOf(obj("url" to "$base/${media.str("preview") ?: "media/preview.vtt"}", "thumbnailWidth" to 96,
                // The app's own reader (libs/player ButterConfigResponse.Thumbnail) takes the height and sprite size too.
                "thumbnailHeight" to 54, "spriteWidth" to 96, "spriteHeight" to 54)),
            "ads" to null,
            "metadata" to metadata(p),
            "analytics" to obj("playbackSessionId" to UUID.randomUUID().toString(), "cim" to null, "mux" to null),
            "channelScheduleReference" to if (p.live) obj("url" to "$base/config/channels/${p.id}/broadcasts", "frequency" to 60) else null,
            "channelScheduleApiKey" to null,
            "dvr" to if (p.live) currentWindow(p.id)?.let { (b, start) -> obj("start" to start / 1000, "duration" to b.minutes * 60) } else null,
            "download" to if (download) obj("id" to "dl-${p.id}") else null,
        )
        if (download) user.downloads["dl-${p.id}"] = p.id
        return Response.json(obj("video" to video, "heartbeat" to obj("correlationId" to (req.header("x-dpg-correlation-id") ?: UUID.randomUUID().toString()), "frequency" to 60, "token" to token)))
    }

    private fun metadata(p: Playable) = obj(
        "id" to p.id,
        "title" to p.title,
        "assetType" to when { p.live -> "channel"; p.episode != null -> "episode"; else -> "movie" },
        "videoType" to if (p.live) "live" else "vod",
        "availability" to -1,
        "geoBlocked" to false,
        "creator" to null,
        "createdAt" to "2024-01-01T00:00:00Z",
        "source" to "stub",
        "program" to p.detail?.let { obj("id" to it.id, "title" to it.title) },
        "episode" to p.episode?.let { obj("order" to it.index, "season" to obj("order" to it.seasonIndex)) },
        "markers" to (p.episode?.markers ?: emptyList<Any>()),
        "chapters" to emptyList<Any>(),
        "legalTags" to emptyList<Any>(),
        "synopsis" to obj("xs" to p.description, "s" to p.description, "m" to p.description),
        "posterImages" to listOf(obj("width" to 480, "height" to 270, "url" to s.img(p.detail?.id ?: p.id))),
    )

    private fun heartbeat(req: Request): Response {
        val token = req.jsonBody.str("token") ?: req.bearer
        return if (token == null || s.state.playerTokens.containsKey(token)) Response.json(obj("status" to "ok"))
        else Response.json(obj("code" to "INVALID_TOKEN", "message" to "Unknown heartbeat token"), 403)
    }

    /** Broadcasts of a channel around now: its schedule repeats from midnight UTC. */
    fun broadcasts(channelId: String, count: Int = 8): List<Pair<Broadcast, Long>> {
        val channel = cat.channels.firstOrNull { it.id == channelId || it.seoKey == channelId } ?: return emptyList()
        if (channel.schedule.isEmpty()) return emptyList()
        val now = System.currentTimeMillis()
        var t = now - now % 86_400_000
        var i = 0
        val out = ArrayList<Pair<Broadcast, Long>>()
        while (out.size < count) {
            val b = channel.schedule[i % channel.schedule.size]
            val end = t + b.minutes * 60_000L
            if (end > now - 3 * 3600_000L) out += b to t
            t = end
            i++
        }
        return out
    }

    fun currentWindow(channelId: String): Pair<Broadcast, Long>? {
        val now = System.currentTimeMillis()
        return broadcasts(channelId).firstOrNull { (b, start) -> start <= now && now < start + b.minutes * 60_000L }
    }

    private fun broadcastJson(channelId: String, b: Broadcast, start: Long) = obj(
        "id" to "${b.id}-$start",
        "startTime" to start,
        "endTime" to start + b.minutes * 60_000L,
        "canSeek" to true,
        "metadata" to obj(
            "id" to b.id, "title" to b.title, "synopsis" to cat.title(b.programId)?.description, "type" to "broadcast",
            "program" to obj("id" to b.programId, "title" to (cat.title(b.programId)?.title ?: b.title)),
            "season" to null, "order" to null,
        ),
        "analytics" to obj("cim" to null),
        "channelId" to channelId,
        "startsAt" to Instant.ofEpochMilli(start).toString(),
        "endsAt" to Instant.ofEpochMilli(start + b.minutes * 60_000L).toString(),
    )

    private fun schedule(channelId: String) =
        Response.json(obj("broadcasts" to broadcasts(channelId).map { (b, start) -> broadcastJson(channelId, b, start) }))

    private fun currentBroadcast(channelId: String, programId: String): Response {
        val list = broadcasts(channelId)
        val found = list.firstOrNull { it.first.id == programId || it.first.programId == programId || "${it.first.id}-${it.second}" == programId }
            ?: currentWindow(channelId) ?: return Response.error(404, "no broadcast")
        return Response.json(broadcastJson(channelId, found.first, found.second))
    }
}
