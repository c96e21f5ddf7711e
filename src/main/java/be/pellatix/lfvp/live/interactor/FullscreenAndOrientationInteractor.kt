package be.pellatix.lfvp.live.interactor

import be.pellatix.lfvp.common.OrientationMode

class FullscreenAndOrientationInteractor(val deviceInfo: DeviceInfo) {

	fun interface DeviceInfo {
		fun isPhone(): Boolean
	}

	/**
	 * On a phone fullscreen goes with landscape and the channel picker hides; leaving it returns
	 * to portrait. Elsewhere only the fullscreen flag changes.
	 */
	operator fun invoke(toFullscreen: Boolean): Result = when {
		!deviceInfo.isPhone() -> Result.UpdateViewState(toFullscreen, OrientationMode.ALLOW_LANDSCAPE, !toFullscreen)
		toFullscreen -> Result.UpdateViewState(true, OrientationMode.FIXED_LANDSCAPE, false)
		else -> Result.UpdateViewState(false, OrientationMode.FIXED_PORTRAIT, true)
	}

	/**
	 * Sealed, so an exhaustive when must handle both outcomes.
	 */
	sealed class Result {
		data class UpdateViewState(val fullscreen: Boolean, val orientation: OrientationMode, val channelPickerVisible: Boolean): Result()
		data object DoNothing : Result()
	}
}
