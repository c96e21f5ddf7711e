/*
 * Serializable class wrapping ErrorViewData, which must itself be serializable.
 */
package be.pellatix.lfvp.errorhandling

import be.pellatix.lfvp.errorhandling.domain.ErrorViewData

import kotlinx.serialization.Serializable

@Serializable
data class ErrorRoute(val data: ErrorViewData)
