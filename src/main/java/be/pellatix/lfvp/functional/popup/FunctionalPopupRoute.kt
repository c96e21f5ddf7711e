/*
 * Bundles a popup with its tracking metadata in one route value.
 */
package be.pellatix.lfvp.functional.popup

import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData

import kotlinx.serialization.Serializable

/**
 * Both property types must also be serializable, or this class won't compile.
 */
@Serializable
data class FunctionalPopupRoute(
    val popup: FunctionalPopUp,
    val trackingMetaData: FunctionalPopUpTrackingMetaData,
)
