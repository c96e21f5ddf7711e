/*
 * Groups error callbacks; only reload is required, the other two may be null.
 */
package be.pellatix.lfvp.errorhandling.utils

data class ErrorCallbackConfig(
	val onReload: () -> Unit,
	val switchProfile: (() -> Unit)?,
	val onFeatureSpecific: ((Any?) -> Unit)?,
)
