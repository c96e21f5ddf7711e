/*
 * Opens the TVOD upsell destination by pushing a TvodUpsellRoute that wraps the fragment's Arg.
 * The empty navOptions keep the default back-stack behaviour, so back returns to the caller.
 */
package be.pellatix.lfvp.features.upsell.tvod

import androidx.navigation.NavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.upsell.tvod.TvodUpsellRoute
import be.pellatix.lfvp.upsell.tvod.presentation.TvodUpsellFragment

class DefaultTvodUpsellNavigator : TvodUpsellNavigator {
    override fun navigateToTvodUpsell(controller: NavController, arg: TvodUpsellFragment.Arg) {
        controller.navigate(TvodUpsellRoute(arg), navOptions { })
    }
}
