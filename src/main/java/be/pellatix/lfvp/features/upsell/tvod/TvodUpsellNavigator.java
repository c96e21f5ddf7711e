/*
 * Contract for opening the tvod upsell screen with the argument object that TvodUpsellFragment
 * defines.
 */
package be.pellatix.lfvp.features.upsell.tvod;

import androidx.navigation.NavController;

import be.pellatix.lfvp.upsell.tvod.presentation.TvodUpsellFragment;

public interface TvodUpsellNavigator {
    void navigateToTvodUpsell(NavController navController, TvodUpsellFragment.Arg arg);
}
