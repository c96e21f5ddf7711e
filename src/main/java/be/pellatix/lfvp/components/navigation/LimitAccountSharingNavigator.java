package be.pellatix.lfvp.components.navigation;

import androidx.navigation.NavController;

import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount;

/**
 * The {@link LimitAccountSharingNavigator} allows for navigating to the Limit Account Share flow.
 */
public interface LimitAccountSharingNavigator {

    /**
     * Navigates the user to the Limit Account Share flow.
     */
    public void navigateToLimitAccountShareFlow(NavController navController, ValidateAccount.Invalid validateAccount);
}
