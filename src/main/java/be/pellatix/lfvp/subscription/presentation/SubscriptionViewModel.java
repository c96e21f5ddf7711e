/*
 * View model for the subscription management screen. The constructor turns the incoming screen
 * data into one immutable view state. It reads the signed-in user's email, maps the current and
 * other product lists into info states in their original order, and places the result in a state
 * flow. The screen calls subscriptionScreenVisible to log a screen-view analytics event through
 * the tracker held by the injected callbacks. Nothing else in the class writes to the state after
 * construction.
 */
package be.pellatix.lfvp.subscription.presentation;

import androidx.lifecycle.ViewModel;

import be.pellatix.lfvp.common.auth.UserInfoRepo;
import be.pellatix.lfvp.components.push.DefaultPushAccountIdProvider;
import be.pellatix.lfvp.features.upsell.DefaultUpsellCallbacks;
import garnolin.lfvp.analytics.AnalyticsEvent;
import garnolin.lfvp.analytics.AnalyticsEventTracker;
import garnolin.lfvp.analytics.DefaultExtrasProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;


import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SubscriptionViewModel extends ViewModel {

    public final DefaultUpsellCallbacks subscriptionAnalyticsTracker;
    /**
     * Holds the single state created in the constructor; observers read from it.
     */
    public final MutableStateFlow<SubscriptionScreenViewState> viewState;

    public SubscriptionViewModel(SubscriptionScreenViewData subscriptionScreenViewData, DefaultPushAccountIdProvider accountIdProvider, DefaultUpsellCallbacks subscriptionAnalyticsTracker) {
        super();
        // Throws NullPointerException at once if the screen data is null.
        subscriptionScreenViewData.getClass();
        this.subscriptionAnalyticsTracker = subscriptionAnalyticsTracker;
        UserInfoRepo.UserInfo userInfo = accountIdProvider.userInfoRepo.getUserInfo();
        // The email is null whenever the repository has no user info, so the view state must
        // tolerate a missing email.
        String email = userInfo != null ? userInfo.getEmail() : null;
        List<SubscriptionViewData> currentProducts = subscriptionScreenViewData.getCurrentProducts();
        // Each product maps one-to-one to an info state with name, logo URL, byline and selling
        // points, so the list is pre-sized to the source count. An empty source yields an empty
        // list.
        ArrayList<SubscriptionInfoViewState> currentProductStates = new ArrayList<>(currentProducts.size());
        for (SubscriptionViewData viewData : currentProducts) {
            String name = viewData.getName();
            String logoUrl = viewData.getLogoUrl();
            String byline = viewData.getByline();
            List<String> uniqueSellingPoints = viewData.getUniqueSellingPoints();
            currentProductStates.add(new SubscriptionInfoViewState(name, logoUrl, byline, uniqueSellingPoints));
        }
        // Other products go through the same mapping as current products but are kept in a
        // separate list.
        List<SubscriptionViewData> otherProducts = subscriptionScreenViewData.getOther();
        ArrayList<SubscriptionInfoViewState> otherProductStates = new ArrayList<>(otherProducts.size());
        for (SubscriptionViewData viewData : otherProducts) {
            String name = viewData.getName();
            String logoUrl = viewData.getLogoUrl();
            String byline = viewData.getByline();
            List<String> uniqueSellingPoints = viewData.getUniqueSellingPoints();
            otherProductStates.add(new SubscriptionInfoViewState(name, logoUrl, byline, uniqueSellingPoints));
        }
        // Email, current states and other states are passed in this order to the screen state
        // constructor.
        this.viewState = StateFlowKt.MutableStateFlow(new SubscriptionScreenViewState(email, currentProductStates, otherProductStates));
    }

    public final void subscriptionScreenVisible() {
        AnalyticsEventTracker analyticsEventTracker = this.subscriptionAnalyticsTracker.tracker;
        DefaultExtrasProvider analyticsEventFactory = analyticsEventTracker.analyticsEventFactory;
        // The LinkedHashMap keeps insertion order. The default extras are copied first and
        // screen_name is put afterwards, so it overwrites any default entry with that key.
        LinkedHashMap<String, Object> extras = new LinkedHashMap<>();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "subscription_management");
        // The same name goes both into the event and into its extras, so each call logs one
        // screen-view event.
        analyticsEventTracker.logEvent(new AnalyticsEvent.ScreenViewEvent("subscription_management", extras));
    }
}
