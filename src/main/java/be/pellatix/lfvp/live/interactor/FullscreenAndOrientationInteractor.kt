package be.pellatix.lfvp.live.interactor

import be.pellatix.lfvp.common.OrientationMode

class FullscreenAndOrientationInteractor {

	/**
	 * Sealed, so an exhaustive when must handle both outcomes.
	 */
	sealed class Result {
		data class UpdateViewState(val fullscreen: Boolean, val orientation: OrientationMode, val channelPickerVisible: Boolean): Result()
		data object DoNothing : Result()
	}
}
