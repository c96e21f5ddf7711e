package net.pellatix.popcorn.view

/**
 * Holds which player control buttons are shown.
 *
 * All buttons are shown by default.
 * */
data class PlayerControlButtonConfig(
    val showFullscreen: Boolean = true,
    val showResolution: Boolean = true,
    val showSubtitles: Boolean = true,
    val showReplay: Boolean = true,
    val showAdCountDown: Boolean = true,
    val showAdPosition: Boolean = true,
    val showForward: Boolean = true,
    val showRewind: Boolean = true,
    val showPosition: Boolean = true,
    val showLiveIndicator: Boolean = true,
    val showStartOver: Boolean = true,
    val showBackToLive: Boolean = true,
    val showPlay: Boolean = true,
    val showPause: Boolean = true,
)
