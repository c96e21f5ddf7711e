/*
 * Starts the limit-account-sharing flow for an account found invalid; no single top is set, so
 * each call pushes a new copy.
 */
package be.pellatix.lfvp.components.navigation

import androidx.navigation.NavController
import be.pellatix.lfvp.limit.account.sharing.LimitAccountSharingRoute
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount

class DefaultLimitAccountSharingNavigator : LimitAccountSharingNavigator {
    override fun navigateToLimitAccountShareFlow(controller: NavController, invalid: ValidateAccount.Invalid) {
        controller.navigate(LimitAccountSharingRoute(invalid))
    }
}
