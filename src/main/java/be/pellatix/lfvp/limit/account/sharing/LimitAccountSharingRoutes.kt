/*
 * Registers the account-sharing fragment destination. A custom nav type lets an Invalid validation
 * result travel as a typed route argument.
 */
package be.pellatix.lfvp.limit.account.sharing

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.common.navigation.navType
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.presentation.LimitAccountSharingFragment
import kotlin.reflect.typeOf

fun NavGraphBuilder.addLimitAccountSharingRoute() {
    // The map tells navigation how to serialise the Invalid type when it appears in the route's
    // fields.
    fragment<LimitAccountSharingFragment, LimitAccountSharingRoute>(
        mapOf(typeOf<ValidateAccount.Invalid>() to navType<ValidateAccount.Invalid>())
    )
}
