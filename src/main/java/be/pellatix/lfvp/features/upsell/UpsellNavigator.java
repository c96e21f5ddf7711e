/*
 * Contract for showing upsell content from a view state and an analytics screen name, either as a
 * navigation destination or as a dialog that also takes the host activity and a back title.
 */
package be.pellatix.lfvp.features.upsell;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import be.pellatix.lfvp.upsell.presentation.UpsellViewState;

import garnolin.lfvp.analytics.UpsellScreenName;

public interface UpsellNavigator {
    void navigateToUpsell(NavController navController, UpsellViewState upsellViewState, UpsellScreenName screenName);

    void navigateToUpsellDialog(FragmentActivity activity, NavController navController, String backTitle, UpsellViewState upsellViewState, UpsellScreenName screenName);
}
