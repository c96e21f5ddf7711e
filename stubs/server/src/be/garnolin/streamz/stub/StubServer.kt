// Stand-in servers (stubs/server): one local HTTP server that stands in for the servers the app names
// but that can't be had here: the remote configuration, the app API (LFVP API and its Retrofit
// leftovers), sign-in (TV device code, phone OIDC, token refresh), the video-platform service of the
// player, push registration and the tracking module's init. It listens on 127.0.0.1 only and every URL
// it hands out points back at itself.
package be.garnolin.streamz.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonElement
import java.awt.Color
import java.awt.Font
import java.awt.GradientPaint
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import javax.imageio.ImageIO

internal class Request(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: String,
) {
    val segments: List<String> = path.split('/').filter { it.isNotEmpty() }.map { decode(it) }
    val jsonBody: JsonElement? by lazy { parseOrNull(body) }
    val form: Map<String, String> by lazy { parseQuery(body) }

    fun header(name: String) = headers[name.lowercase()]
    fun param(name: String) = query[name] ?: form[name]

    val bearer: String?
        get() = header("authorization")?.removePrefix("Bearer")?.removePrefix("bearer")?.trim()?.takeIf { it.isNotEmpty() }
}

internal class Response(
    val status: Int,
    val body: ByteArray = ByteArray(0),
    val contentType: String = "application/json; charset=utf-8",
    val headers: Map<String, String> = emptyMap(),
) {
    companion object {
        fun json(value: Any?, status: Int = 200) = Response(status, toJson(value).toString().toByteArray())
        fun noContent() = Response(204, contentType = "text/plain")
        fun text(text: String, status: Int = 200, type: String = "text/plain; charset=utf-8") =
            Response(status, text.toByteArray(), type)
        fun html(text: String) = text(text, 200, "text/html; charset=utf-8")
        fun redirect(location: String) = Response(302, contentType = "text/plain", headers = mapOf("Location" to location))
        fun error(status: Int, message: String, cause: String? = null) =
            json(obj("message" to message, "cause" to cause, "code" to status.toString()), status)
    }
}

internal fun decode(s: String): String = URLDecoder.decode(s, Charsets.UTF_8)

internal fun parseQuery(raw: String?): Map<String, String> =
    raw.orEmpty().split('&').filter { it.isNotEmpty() && !it.trimStart().startsWith("{") }.associate {
        val i = it.indexOf('=')
        if (i < 0) decode(it) to "" else decode(it.substring(0, i)) to decode(it.substring(i + 1))
    }

class StubServer private constructor(private val server: HttpServer, dataDir: File) {
    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port"

    /** What a device validation answers (its "type"; -Dstub.deviceValidation): "OK", "SET_HOME_LOCATION", "NON_HOME_LOCATION" or "REACTIVATE_DEVICE". */
    @Volatile var deviceValidation = System.getProperty("stub.deviceValidation") ?: "OK"

    /** Whether the account's subscription lets it download (-Dstub.downloadsAllowed); if not, the eligibility carries an upsell. */
    @Volatile var downloadsAllowed = System.getProperty("stub.downloadsAllowed") != "false"

    /** The code the account-sharing mails carry, which the code entry must give back. */
    @Volatile var deviceCode = "123456"

    /** The oldest app version the start-up config still allows, as major to minor. */
    @Volatile var minimumRequiredVersion = 1 to 0

    internal val catalogue = Catalogue.load(dataDir)
    internal val state = State(catalogue)

    /** The storefronts the navigation disables (the catalogue's unless a test sets others). */
    @Volatile var disabledStorefronts = catalogue.disabledStorefronts

    /** Access tokens the API answers with a 401, as when they expire; a token refresh gives new ones. */
    val expiredTokens: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** How many refresh tokens the token endpoint traded. */
    val refreshes = java.util.concurrent.atomic.AtomicInteger()

    /** Whether the API turns this app version away (HTTP 426, upgrade required). */
    @Volatile var upgradeRequired = false

    /** The catalogue title whose marketing pop-up the trending page carries (none unless a test sets one). */
    @Volatile var trendingPopUpOf: String? = null

    /** A link that detail pages' marketing message (top of screen) leads to (none unless a test sets one). */
    @Volatile var topOfScreenLink: String? = null

    /** A message the trending page carries as its marketing toast (none unless a test sets one). */
    @Volatile var trendingToast: String? = null

    /** A catalogue title the account's subscription does not cover: its play button becomes an upsell. */
    @Volatile var lockedTitle: String? = null
    private val media = File(dataDir, "media")
    private val api = LfvpApi(this)
    private val auth = SignIn(this)
    private val butter = VideoPlatform(this)
    private val extras = Extras(this)
    private val pool = Executors.newFixedThreadPool(8) { r -> Thread(r, "stub-server").apply { isDaemon = true } }

    init {
        server.createContext("/") { exchange -> handle(exchange) }
        server.executor = pool
    }

    fun stop() {
        server.stop(0)
        pool.shutdownNow()
    }

    /** The account a request acts for: the one its bearer token was issued to, else the catalogue's own. */
    internal fun userId(req: Request): String =
        (req.bearer ?: req.header("lfvp-auth"))?.let { state.accessTokens[it] } ?: (catalogue.account.str("accountId") ?: "acc-0001")

    internal fun user(req: Request) = state.user(userId(req))

    /**
     * The profile a request acts for: the app's "x-dpp-profile" header (RepositoryHeaderProvider),
     * else a profileId header, query parameter or cookie; else the main profile.
     */
    internal fun profileId(req: Request): String? =
        req.header("x-dpp-profile") ?: req.header("x-profile-id") ?: req.query["profileId"]
            ?: req.header("cookie")?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("profileId=") }?.substringAfter('=')

    internal fun profile(req: Request) = user(req).profile(profileId(req))

    internal fun butterBroadcasts(channelId: String) = butter.broadcasts(channelId)

    internal fun img(name: String, w: Int = 480, h: Int = 270) = "$baseUrl/img/$name.png?w=$w&h=$h"

    private fun handle(exchange: HttpExchange) {
        val response = try {
            val uri = exchange.requestURI
            val req = Request(
                exchange.requestMethod.uppercase(),
                uri.rawPath,
                parseQuery(uri.rawQuery),
                exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") },
                exchange.requestBody.readBytes().toString(Charsets.UTF_8),
            )
            route(req) ?: Response.error(404, "No stand-in for ${req.method} ${req.path}")
        } catch (e: Exception) {
            Response.error(500, e.toString())
        }
        exchange.responseHeaders.add("Content-Type", response.contentType)
        response.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        val empty = response.body.isEmpty() || response.status == 204 || response.status == 304 || exchange.requestMethod == "HEAD"
        exchange.sendResponseHeaders(response.status, if (empty) -1 else response.body.size.toLong())
        if (!empty) exchange.responseBody.use { it.write(response.body) }
        exchange.close()
    }

    private fun route(req: Request): Response? =
        files(req) ?: auth.route(req) ?: butter.route(req) ?: extras.route(req) ?: api.route(req)

    /** The test stream, subtitles, preview track and drawn images. */
    private fun files(req: Request): Response? {
        val s = req.segments
        if (req.method != "GET" && req.method != "HEAD") return null
        if (s.size == 2 && s[0] == "media") {
            val f = File(media, s[1])
            if (!f.isFile || f.parentFile.canonicalFile != media.canonicalFile) return Response.error(404, "no such media")
            val type = when (f.extension) {
                "mp4" -> "video/mp4"
                "m3u8" -> "application/vnd.apple.mpegurl"
                "mpd" -> "application/dash+xml"
                "ts" -> "video/mp2t"
                "vtt" -> "text/vtt; charset=utf-8"
                else -> "application/octet-stream"
            }
            var bytes = f.readBytes()
            // The preview track names its images by path; make them absolute to this server.
            if (f.name == "preview.vtt") bytes = f.readText().replace("\n/img/", "\n$baseUrl/img/").toByteArray()
            return Response(200, bytes, type)
        }
        if (s.size == 2 && s[0] == "img") {
            val w = req.query["w"]?.toIntOrNull()?.coerceIn(8, 1920) ?: 480
            val h = req.query["h"]?.toIntOrNull()?.coerceIn(8, 1920) ?: 270
            return Response(200, drawImage(s[1].substringBeforeLast('.'), w, h), "image/png")
        }
        return null
    }

    /** A small gradient picture with the item's title on it, so each teaser has its own image. */
    private fun drawImage(name: String, w: Int, h: Int): ByteArray {
        val label = catalogue.title(name)?.title ?: catalogue.episode(name)?.title
            ?: catalogue.channels.firstOrNull { it.id == name }?.name ?: name.substringAfter('-').replace('-', ' ')
        val hue = (name.hashCode() and 0xffff) / 65535f
        val image = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        g.paint = GradientPaint(0f, 0f, Color.getHSBColor(hue, 0.6f, 0.8f), w.toFloat(), h.toFloat(), Color.getHSBColor(hue + 0.15f, 0.7f, 0.35f))
        g.fillRect(0, 0, w, h)
        g.color = Color.WHITE
        g.font = Font(Font.SANS_SERIF, Font.BOLD, maxOf(8, minOf(w, h) / 8))
        val fm = g.fontMetrics
        g.drawString(label, maxOf(2, (w - fm.stringWidth(label)) / 2), (h + fm.ascent) / 2)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    companion object {
        /** Starts the server on 127.0.0.1:[port] (0 = any free port), reading stubs/server from [dataDir]. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int, dataDir: File = defaultDataDir()): StubServer {
            System.setProperty("java.awt.headless", "true")
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            return StubServer(http, dataDir).also { http.start() }
        }

        /** stubs/server of the working tree: from -Dstub.server.dir, else found upwards from the current folder. */
        @JvmStatic
        fun defaultDataDir(): File {
            System.getProperty("stub.server.dir")?.let { return File(it) }
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                val candidate = File(dir, "stubs/server")
                if (File(candidate, "catalogue.json").isFile) return candidate
                dir = dir.parentFile
            }
            error("stubs/server/catalogue.json not found; set -Dstub.server.dir")
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toIntOrNull() ?: 0, args.getOrNull(1)?.let(::File) ?: defaultDataDir())
            println("port ${server.port}")
            println("Stand-in server at ${server.baseUrl} (config: ${server.baseUrl}/config)")
            System.out.flush()
        }
    }
}
