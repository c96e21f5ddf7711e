/*
 * Screen state that pairs an optional email address with current and other subscriptions, both
 * held as mutable ArrayLists.
 */
package be.pellatix.lfvp.subscription.presentation

import java.util.ArrayList

data class SubscriptionScreenViewState(
    val emailAddress: String?,
    val currentSubscriptions: ArrayList<SubscriptionInfoViewState>,
    val others: ArrayList<SubscriptionInfoViewState>
)
