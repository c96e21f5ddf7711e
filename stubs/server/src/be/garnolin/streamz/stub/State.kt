// Stand-in servers (stubs/server): what the app API and sign-in stand-ins change, kept in memory per
// user and profile (my list, ratings, watch positions, profiles, recent searches, device validation,
// downloads, tokens).
package be.garnolin.streamz.stub

import java.util.UUID
import kotlinx.serialization.json.JsonObject
import java.util.concurrent.ConcurrentHashMap

internal class Position(val position: Int, val duration: Int, val updatedAt: Long)

internal class ProfileState {
    val myList = LinkedHashSet<String>()
    val ratings = HashMap<String, String>()
    val positions = LinkedHashMap<String, Position>()
    val hiddenFromContinueWatching = HashSet<String>()
    val recentSearches = ArrayList<String>()
}

internal class UserState(val userId: String, catalogue: Catalogue) {
    val profiles: MutableList<MutableMap<String, Any?>> = catalogue.profiles.mapTo(ArrayList()) { p ->
        linkedMapOf(
            "id" to p.str("id"), "name" to p.str("name"), "gender" to p.str("gender"),
            "birthDate" to p.str("birthDate"), "mainProfile" to (p.bool("mainProfile") ?: false),
            "kidsProfile" to (p.bool("kidsProfile") ?: false), "colorId" to (p.int("colorId") ?: 1),
        )
    }
    val perProfile = HashMap<String, ProfileState>()
    val validatedDevices = LinkedHashMap<String, String>()
    val downloads = LinkedHashMap<String, String>()
    val feedback = ArrayList<String>()

    fun profile(id: String?): ProfileState {
        val key = profiles.firstOrNull { it["id"] == id }?.get("id") as String?
            ?: profiles.firstOrNull { it["mainProfile"] == true }?.get("id") as String? ?: "none"
        return perProfile.getOrPut(key) { ProfileState() }
    }
}

/** A sign-in grant: who it is for, and the OIDC nonce to echo in the id token. */
internal class Grant(val userId: String, val nonce: String?, val clientId: String?)

internal class DeviceCode(val deviceCode: String, val userCode: String, val expiresAt: Long, val clientId: String?) {
    @Volatile var approvedFor: String? = null
}

internal class State(private val catalogue: Catalogue) {
    private val users = ConcurrentHashMap<String, UserState>()
    /** access token -> user id */
    val accessTokens = ConcurrentHashMap<String, String>()
    /** refresh token -> user id */
    val refreshTokens = ConcurrentHashMap<String, String>()
    /** authorization code -> grant */
    val codes = ConcurrentHashMap<String, Grant>()
    val deviceCodes = ConcurrentHashMap<String, DeviceCode>()
    /** heartbeat / player tokens handed out by the video-platform stand-in */
    val playerTokens = ConcurrentHashMap<String, String>()
    /** push token -> the account it is registered for and whether it receives pushes (the latest OneSignal user update) */
    val pushSubscriptions = ConcurrentHashMap<String, Pair<String?, Boolean>>()
    /** the events the tracker sent (Snowplow payload_data items), oldest first */
    val trackedEvents = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()

    fun user(id: String): UserState = users.getOrPut(id) { UserState(id, catalogue) }

    fun newToken(prefix: String) = prefix + "-" + UUID.randomUUID().toString().replace("-", "")
}
