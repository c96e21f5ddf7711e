/*
 * Registers the functional pop-up as a dialog destination of a navigation graph, keyed by
 * FunctionalPopupRoute and shown by FunctionalPopUpDialogFragment.
 */
package be.pellatix.lfvp.functional.popup

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.dialog
import be.pellatix.lfvp.common.navigation.navType
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import kotlin.reflect.typeOf

fun NavGraphBuilder.addFunctionalRoute() {
    // Type-safe routes need a NavType for each property type the navigation library doesn't handle
    // itself, so both domain types are mapped here.
    dialog<FunctionalPopUpDialogFragment, FunctionalPopupRoute>(
        mapOf(
            typeOf<FunctionalPopUp>() to navType<FunctionalPopUp>(),
            typeOf<FunctionalPopUpTrackingMetaData>() to navType<FunctionalPopUpTrackingMetaData>(),
        )
    )
}
