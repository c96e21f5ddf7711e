/*
 * Contract for opening the trending screen, either with only a title or with filter parameters
 * supplied by the caller.
 */
package be.pellatix.lfvp.features.trending;

import androidx.navigation.NavController;

import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters;

public interface TrendingNavigator {
    void navigateToTrending(NavController navController, String title);
    void navigateToTrendingFiltered(NavController navController, TrendingFilteredCallerParameters parameters);
}
