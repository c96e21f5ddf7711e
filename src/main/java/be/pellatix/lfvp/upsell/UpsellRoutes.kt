package be.pellatix.lfvp.upsell

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.common.navigation.navType
import be.pellatix.lfvp.upsell.presentation.UpsellDialogFragment
import be.pellatix.lfvp.upsell.presentation.UpsellFragment
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import kotlin.reflect.typeOf

/** The upsell screen and its dialog form; both carry the screen name and the upsell view state. */
fun NavGraphBuilder.addUpsellRoutes() {
    fragment<UpsellFragment, UpsellRoute>(mapOf(typeOf<UpsellViewState>() to navType<UpsellViewState>()))
    dialog<UpsellDialogFragment, UpsellDialogRoute>(mapOf(typeOf<UpsellViewState>() to navType<UpsellViewState>()))
}
