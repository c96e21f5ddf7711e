// Stand-in for the remote configuration (GET <configUrl>/config, read into StreamzConfigResponse /
// LfvpConfig), push registration (garnolin/lfvp/push/DefaultOneSignalApi.kt and the Retrofit
// OneSignalApi) and the tracking module's init (be/pellatix/tracking/config, InitConfigModel) with the
// event collector its answer points at.
package be.garnolin.streamz.stub

import java.util.UUID

internal class Extras(private val s: StubServer) {

    fun route(req: Request): Response? {
        val seg = req.segments
        return when {
            seg == listOf("config") || (seg.size == 2 && seg[1] == "config" && seg[0] != "play-config") -> config()
            seg.lastOrNull() == "users" && req.method == "POST" && (seg.size == 1 || seg.first() == "apps") -> pushUser(req)
            seg.size >= 3 && seg.takeLast(2) == listOf("trackingsdk", "init") -> trackingInit()
            seg.size == 2 && seg[0] == "share" && req.method == "GET" -> share(seg[1])
            seg.firstOrNull() == "com.snowplowanalytics.snowplow" || seg.firstOrNull() == "i" || seg == listOf("collect") -> {
                // A Snowplow tracker that sends by GET puts each event in the query string of the
                // i path, which is not read here, so such events are not recorded. Only events in
                // the data array of a JSON body, as a POST to the com.snowplowanalytics.snowplow
                // path carries them, reach trackedEvents.
                req.jsonBody.objs("data").let(s.state.trackedEvents::addAll)
                Response.noContent()
            }
            else -> null
        }
    }

    /**
     * The remote configuration. Its own fields are those of StreamzConfigResponse and LfvpConfig; the
     * URL fields after them tell the app where the API, the video platform and sign-in are: here.
     */
    private fun config(): Response {
        val base = s.baseUrl
        return Response.json(
            obj(
                "player" to obj("updateIntervalSeconds" to 10),
                "liveRefreshMinutes" to 5,
                "storefrontConfig" to obj(
                    "itemsPerSwimlaneMobile" to 40,
                    "itemsPerSwimlaneTV" to 20,
                    "defaultImageOrientation" to obj("phone" to "PORTRAIT", "tablet" to "PORTRAIT", "tv" to "LANDSCAPE"),
                    "showAllThreshold" to obj("phone" to 4, "tablet" to 6, "tv" to 8),
                ),
                "minimumRequiredVersion" to obj("major" to s.minimumRequiredVersion.first, "minor" to s.minimumRequiredVersion.second),
                "landingPage" to obj(
                    "phone" to s.img("landing-phone", 360, 640),
                    "tv" to s.img("landing-tv", 960, 540),
                    "tablet" to obj("portrait" to s.img("landing-tablet-portrait", 600, 800), "landscape" to s.img("landing-tablet-landscape", 800, 600)),
                ),
                "push" to obj("backgroundImage" to s.img("push-background", 360, 640)),
                "apiBaseUrl" to base,
                "butterBaseUrl" to base,
                "oidc" to obj(
                    "issuer" to "https://127.0.0.1:${s.port}",
                    "authorizationEndpoint" to "$base/oauth/authorize",
                    "tokenEndpoint" to "$base/oauth/token",
                    "deviceAuthorizationEndpoint" to "$base/oauth/device/code",
                ),
            ),
        )
    }

    /** The page a shared link opens. */
    private fun share(id: String): Response {
        val t = s.catalogue.title(id) ?: return Response.error(404, "Not found")
        return Response.html(
            "<!doctype html><html><head><meta charset=\"utf-8\"><title>${t.title}</title>" +
                "<meta property=\"og:image\" content=\"${s.img(t.id)}\"></head><body><h1>${t.title}</h1><p>${t.description}</p></body></html>",
        )
    }

    private fun pushUser(req: Request): Response {
        val id = UUID.randomUUID().toString()
        val account = req.jsonBody.child("identity").str("external_id")
        req.jsonBody.objs("subscriptions").forEach { sub ->
            sub.str("token")?.let { s.state.pushSubscriptions[it] = account to (sub.bool("enabled") == true) }
        }
        // OneSignal's create-user call answers with the subscriptions it created, each with its
        // own id. This stub answers with a new onesignal_id and an empty subscription list,
        // whatever subscriptions were posted.
        return Response.json(obj("identity" to obj("onesignal_id" to id), "subscriptions" to emptyList<Any>()), 201)
    }

    private fun trackingInit(): Response = Response.json(
        obj(
            "initConfig" to obj(
                "gtm" to null,
                "snowplow" to obj(
                    "namespace" to "stub",
                    "endpoint" to s.baseUrl,
                    "defaultValues" to obj("pageUrl" to "app://streamz", "pageTitle" to "Streamz", "eventCategory" to "app", "eventAction" to "view"),
                    "trackerConfiguration" to obj(
                        "appIdAndroid" to "streamz-android", "applicationContext" to true, "sessionContext" to true,
                        "platformContext" to true, "geoLocationContext" to false, "screenContext" to true,
                        "base64Encoding" to false, "lifecycleAutotracking" to false, "screenViewAutotracking" to false,
                        "screenEngagementAutotracking" to false, "exceptionAutotracking" to false,
                        "installAutotracking" to false, "deepLinkContext" to false,
                    ),
                    "focalMeterConfiguration" to null,
                    "sessionConfig" to obj("foregroundTimeoutMinutes" to 30, "backgroundTimeoutMinutes" to 30),
                    "schema" to obj(
                        "userContext" to "iglu:be.stub/user/jsonschema/1-0-0",
                        "customData" to "iglu:be.stub/custom/jsonschema/1-0-0",
                        "screenViewId" to "iglu:be.stub/screen_view_id/jsonschema/1-0-0",
                        "trackingError" to "iglu:be.stub/tracking_error/jsonschema/1-0-0",
                        "trackingSdk" to "iglu:be.stub/tracking_sdk/jsonschema/1-0-0",
                        "jsonConsent" to "iglu:be.stub/json_consent/jsonschema/1-0-0",
                        "pipedConsent" to "iglu:be.stub/piped_consent/jsonschema/1-0-0",
                        "abTestContext" to "iglu:be.stub/ab_test/jsonschema/1-0-0",
                    ),
                    "consentStructure" to "json",
                    "emitABTestContexts" to false,
                ),
            ),
        ),
    )
}
