package be.pellatix.lfvp.libs.videoplayerview.viewstate

import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView

/**
 * Settings for the player controls: which bars and features are shown, and how long the controls
 * stay visible, with a separate, shorter timeout during ads.
 */
data class ControlConfig(
    val controlMode: ControlMode,
    val buttonConfig: LfvpVideoPlayerView.ButtonConfig,
    val showTopBar: Boolean,
    val showAssetInformation: Boolean,
    val enableNextVideoOverview: Boolean,
    val enableSkipMarkers: Boolean,
    val controlsTimeoutMs: Long,
    val controlsTimeoutDuringAdsMs: Long,
    val showControlsOnStart: Boolean
) {
    /**
     * Defaults are normal mode, a top bar and asset information shown, next-video overview and
     * skip markers off, timeouts of 5000 ms and 2000 ms during ads, and controls shown on start.
     */
    constructor() : this(
        ControlMode.NORMAL,
        LfvpVideoPlayerView.ButtonConfig(),
        showTopBar = true,
        showAssetInformation = true,
        enableNextVideoOverview = false,
        enableSkipMarkers = false,
        controlsTimeoutMs = 5000,
        controlsTimeoutDuringAdsMs = 2000,
        showControlsOnStart = true
    )
}
