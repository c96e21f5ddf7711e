package be.pellatix.lfvp.libs.videoplayerview.util

/** What the player view reports while a video plays. */
interface VideoEventsCallbacks {
    /** Position and duration in whole seconds; pageType is the current marker's type, if any. */
    fun updatePlayerPosition(position: Int, assetId: String, pageType: String?, duration: Int)
}
