package net.pellatix.popcorn.state

/**
 * The playback state a player reports to its views, trackers and ad providers.
 */
enum class VideoState {
    IDLE,
    READY,
    STARTED,
    RESUMED,
    PAUSED,
    BUFFERING,
    COMPLETED
}
