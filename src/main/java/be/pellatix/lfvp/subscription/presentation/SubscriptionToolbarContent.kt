/*
 * Lays out the subscription toolbar as one scrolling column: an optional account line, a nudge
 * link for changing the subscription, then up to two collections of subscriptions. The column
 * reads emailAddress, currentSubscriptions and others from the view state given at construction.
 * Section titles come from string resources.
 */
package be.pellatix.lfvp.subscription.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.CurrentAccount
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.NudgeLink
import be.pellatix.lfvp.designsystem.SubscriptionInfoCollection
import be.pellatix.lfvp.designsystem.ToolbarInformation
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.subscription.api.SubscriptionStringProvider

// Content shown inside the toolbar of the subscription screen.
internal class SubscriptionToolbarContent(
    private val viewState: SubscriptionScreenViewState,
    private val stringProvider: SubscriptionStringProvider
) {

    /**
     * The operator form lets a holder call the instance directly, as content(scope, information).
     */
    @Composable
    operator fun invoke(
        scope: BoxScope, information: ToolbarInformation
    ) {
        // Scroll is applied before padding, so the 16dp padding sits inside the scrolled area and
        // moves with the content. sizeIn caps the width at 480dp.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
                .sizeIn(maxWidth = 480.dp)
                .fillMaxHeight()
        ) {
            // The top spacing is either 56dp or 72dp, whichever resolve picks.
            Gap(resolve(56::dp, 72::dp))
            // Without an email address, both the account line and its 24dp gap are left out, so
            // the nudge link sits right after the top gap.
            viewState.emailAddress?.let { emailAddress ->
                CurrentAccount(emailAddress)
                Gap(24.dp)
            }
            NudgeLink(R.string.subscription_management_change_title)
            Gap(16.dp)
            val currentSubscriptions = viewState.currentSubscriptions
            // Each collection is drawn only when its list has entries. An empty current list also
            // drops the 16dp gap that would follow it.
            if (currentSubscriptions.isNotEmpty()) {
                SubscriptionInfoCollection(
                    subscriptionInfo = currentSubscriptions.toSubscriptionCollectionViewState(
                        title = R.string.current_subscriptions_title
                    )
                )
                Gap(16.dp)
            }
            val others = viewState.others
            if (others.isNotEmpty()) {
                // The last section has no gap after it, so the column ends with this collection
                // and then the outer padding.
                SubscriptionInfoCollection(
                    subscriptionInfo = others.toSubscriptionCollectionViewState(
                        title = R.string.subscription_management_other_subscriptions_title
                    )
                )
            }
        }
    }

}
