/*
 * Decides whether a navigation target can be opened on the TV client by testing its concrete type
 * against each known target kind and returning a fixed answer for each. Only the Live, Trending,
 * TrendingDetail, Settings and MyPurchases targets give false; the other listed kinds give true.
 */
package be.pellatix.streamz.components.navigation;

import be.pellatix.lfvp.navigation.domain.NavigationTarget;

import kotlin.NoWhenBranchMatchedException;

public final class StreamzCanNavigateToKnownTvNavigationTarget {
    /**
     * Shared instance of the class. The check below is static, so callers do not need this
     * instance to use it.
     */
    public static final StreamzCanNavigateToKnownTvNavigationTarget INSTANCE = new StreamzCanNavigateToKnownTvNavigationTarget();

    /**
     * The checks run from top to bottom and the first matching type decides the answer. A target
     * that matched two of these types would get the earlier branch's result, so keep this in mind
     * when reordering or adding branches.
     */
    public static boolean canNavigateToTv(NavigationTarget navigationTarget) {
        if (navigationTarget instanceof NavigationTarget.Collection) {
            return true;
        }
        if (navigationTarget instanceof NavigationTarget.Detail) {
            return true;
        }
        if (navigationTarget instanceof NavigationTarget.Explore) {
            return true;
        }
        if (navigationTarget instanceof NavigationTarget.ExternalUrl) {
            return true;
        }
        if (navigationTarget instanceof NavigationTarget.Live) {
            return false;
        }
        if (navigationTarget instanceof NavigationTarget.MyList) {
            return true;
        }
        if (navigationTarget instanceof NavigationTarget.Player) {
            return true;
        }
        if (navigationTarget instanceof NavigationTarget.ProfileManagementTarget) {
            return true;
        }
        if (navigationTarget instanceof NavigationTarget.RowDetail) {
            return true;
        }
        if (navigationTarget instanceof NavigationTarget.Storefront) {
            return true;
        }
        if (navigationTarget instanceof NavigationTarget.Trending) {
            return false;
        }
        if (navigationTarget instanceof NavigationTarget.TrendingDetail) {
            return false;
        }
        if (navigationTarget instanceof NavigationTarget.Upsell) {
            return true;
        }
        if (navigationTarget instanceof NavigationTarget.Settings) {
            return false;
        }
        if (navigationTarget instanceof NavigationTarget.MyPurchases) {
            return false;
        }
        // Reached by null only: the branches above cover every NavigationTarget subtype.
        throw new NoWhenBranchMatchedException();
    }
}
