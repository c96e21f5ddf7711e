package be.pellatix.lfvp.uicomponents.utils

interface ViewStateDiffable {
	val id: String

	/**
	 * Payload for a changed item; null redraws it whole.
	 */
	fun getChangePayload(oldItem: ViewStateDiffable): Any? = null
}
