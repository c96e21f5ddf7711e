/*
 * Groups the player control settings: the control mode, the button setup, flags that switch
 * overlays and skip markers on or off, and two timeouts in milliseconds, one of them used during
 * ads.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView.ButtonConfig

data class ControlConfig(
    val controlMode: ControlMode,
    val buttonConfig: ButtonConfig,
    val showTopBar: Boolean,
    val showAssetInformation: Boolean,
    val enableNextVideoOverview: Boolean,
    val enableSkipMarkers: Boolean,
    val controlsTimeoutMs: Long,
    val controlsTimeoutDuringAdsMs: Long,
    val showControlsOnStart: Boolean,
)
