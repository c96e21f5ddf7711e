/*
 * Names each app screen for analytics, pairing it with the string reported as its argument; most
 * arguments are the constant's name in lower case.
 */
package be.pellatix.vtmgo.common.domain.analytics

import androidx.annotation.Keep

@Keep
enum class ScreenName(val analyticsArg: String) {
    /**
     * HOME is the one constant whose argument differs from its lower-cased name.
     */
    HOME("main"),
    MOVIE("movie"),
    MOVIES("movies"),
    SERIES("series"),
    SHORTIES("shorties"),
    KIDS("kids"),
    MY_LIST("my_list"),
    PROGRAM("program"),
    LIVE("live"),
    PROFILE("profile"),
    PROFILE_MODIFY("profile_modify"),
    PROFILE_CREATE("profile_create"),
    PROFILE_SWITCH("profile_switch"),
    SUBSCRIPTION_MANAGEMENT("subscription_management"),
    SETTINGS("settings"),
    COLLECTION("collection"),
    SEARCH("search"),
    STUDIO100("studio100"),
    STREAMZ("streamz"),
    PLAYER("player"),
    KIDSLOCK("kidslock"),
    SWIMLANE_DETAIL("swimlane_detail"),
    DOWNLOADS("downloads"),
    DOWNLOADS_DOWNGRADE("downloads_downgrade"),
    DOWNLOADS_PROGRAM("downloads_program"),
    TRENDING("trending"),
    TRENDING_FILTERED("trending_filtered"),
    UPSELL("upsell"),
    UPSELL_DOWNLOAD("upsell_download");
}
