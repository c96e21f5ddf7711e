package be.pellatix.streamz.components.navigation

import be.pellatix.lfvp.common.navigation.CommonLfvpInternalDeeplink

/**
 * Builds the app's own deep links (home, detail, playback), in the form the deep link router
 * parses: the brand segment first, then `{assetId}[/seizoen-N][/toevoegen-aan-mijn-lijst]` for a
 * detail and `afspelen/{id}` for playback.
 */
class StreamzInternalDeeplinkHelper {

    fun createLink(deeplink: CommonLfvpInternalDeeplink): String = BASE_URL + when (deeplink) {
        CommonLfvpInternalDeeplink.Home -> ""
        is CommonLfvpInternalDeeplink.Detail -> buildString {
            append(deeplink.assetId)
            deeplink.seasonIndex?.let { append("/seizoen-").append(it) }
            if (deeplink.addToMyList) append("/toevoegen-aan-mijn-lijst")
        }
        is CommonLfvpInternalDeeplink.Playback -> "afspelen/${deeplink.assetId}"
    }

    fun createDetailLink(seasonIndex: Int?, assetId: String, addToMyList: Boolean): String =
        createLink(CommonLfvpInternalDeeplink.Detail(seasonIndex, assetId, addToMyList))

    fun createDetailLink(assetId: String, addToMyList: Boolean): String =
        createDetailLink(null, assetId, addToMyList)

    fun createPlaybackLink(assetId: String): String =
        createLink(CommonLfvpInternalDeeplink.Playback(assetId))

    companion object {
        // The host of the app's links is not in the tree; this is the placeholder the manifest's
        // deep link filter names, followed by the brand segment the router expects.
        const val BASE_URL = "https://www.streaming.example/streamz/"
    }
}
