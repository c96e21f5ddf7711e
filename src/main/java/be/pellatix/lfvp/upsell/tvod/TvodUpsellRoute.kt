/*
 * Registers the buy-or-rent dialog on the navigation graph. Its route carries a
 * TvodUpsellFragment.Arg, so the graph is given a nav type that can encode it.
 */
package be.pellatix.lfvp.upsell.tvod

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.dialog
import be.pellatix.lfvp.common.navigation.navType
import be.pellatix.lfvp.upsell.tvod.presentation.TvodUpsellFragment
import kotlinx.serialization.Serializable
import kotlin.reflect.typeOf

/** Navigation route of the buy-or-rent dialog; TvodUpsellFragment reads its state back. */
@Serializable
data class TvodUpsellRoute(val state: TvodUpsellFragment.Arg)

fun NavGraphBuilder.addTvodUpsellRoute() {
    dialog<TvodUpsellFragment, TvodUpsellRoute>(mapOf(typeOf<TvodUpsellFragment.Arg>() to navType<TvodUpsellFragment.Arg>()))
}
