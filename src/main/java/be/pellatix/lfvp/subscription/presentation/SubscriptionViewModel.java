package be.pellatix.lfvp.subscription.presentation;

import androidx.lifecycle.ViewModel;

import app.cash.zipline.Call$$ExternalSyntheticOutline0;

import be.pellatix.lfvp.common.auth.UserInfoRepo$UserInfo;
import be.pellatix.lfvp.components.push.DefaultPushAccountIdProvider;
import be.pellatix.lfvp.features.upsell.DefaultUpsellCallbacks;
import be.pellatix.lfvp.libs.player.network.ButterDeviceTypeProviderKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.profile.domain.CreationMapperKt$$ExternalSyntheticLambda0;

import coil3.ComponentRegistry$Builder;

import garnolin.lfvp.analytics.AnalyticsEventTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.DeepRecursiveFunction;
import kotlin.collections.CollectionsKt__IteratorsJVMKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Builds the whole screen state once in the constructor; viewState is assigned nowhere else.
 */
public final class SubscriptionViewModel extends ViewModel {

    public final DefaultUpsellCallbacks subscriptionAnalyticsTracker;
    public final StateFlowImpl viewState;

    public SubscriptionViewModel(SubscriptionScreenViewData subscriptionScreenViewData, CreationMapperKt$$ExternalSyntheticLambda0 creationMapperKt$$ExternalSyntheticLambda0, ButterDeviceTypeProviderKt$$ExternalSyntheticLambda0 butterDeviceTypeProviderKt$$ExternalSyntheticLambda0, DefaultUpsellCallbacks subscriptionAnalyticsTracker) {
        super();
        // Throws NullPointerException on null view data before anything else is read.
        subscriptionScreenViewData.getClass();
        this.subscriptionAnalyticsTracker = subscriptionAnalyticsTracker;
        // The email is read once here. It is null when there is no user info and is not refreshed
        // afterwards.
        UserInfoRepo$UserInfo userInfo = ((DefaultPushAccountIdProvider) butterDeviceTypeProviderKt$$ExternalSyntheticLambda0.f$0).userInfoRepo.getUserInfo();
        String str = userInfo != null ? userInfo.email : null;
        Iterable iterable = subscriptionScreenViewData.currentProducts;
        // Uses the source size as initial capacity when it is a Collection, otherwise 10.
        ArrayList arrayList = new ArrayList(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable, 10));
        for (SubscriptionViewData viewData : (Iterable<SubscriptionViewData>) iterable) {
            String name = viewData.name;
            String logoUrl = viewData.logoUrl;
            String byline = viewData.byline;
            List uniqueSellingPoints = viewData.uniqueSellingPoints;
            // The constructor takes uniqueSellingPoints before byline, which is the reverse of the
            // order they are read above.
            arrayList.add(new SubscriptionInfoViewState(name, logoUrl, uniqueSellingPoints, byline));
        }
        // Other products are mapped the same way; both lists keep their source order.
        Iterable iterable2 = subscriptionScreenViewData.other;
        ArrayList arrayList2 = new ArrayList(CollectionsKt__IteratorsJVMKt.collectionSizeOrDefault(iterable2, 10));
        for (SubscriptionViewData viewData : (Iterable<SubscriptionViewData>) iterable2) {
            String name = viewData.name;
            String logoUrl = viewData.logoUrl;
            String byline = viewData.byline;
            List uniqueSellingPoints = viewData.uniqueSellingPoints;
            arrayList2.add(new SubscriptionInfoViewState(name, logoUrl, uniqueSellingPoints, byline));
        }
        this.viewState = FlowKt.MutableStateFlow(new SubscriptionScreenViewState(str, arrayList, arrayList2));
    }

    /**
     * Each call sends another screen-view event; repeated calls are not deduplicated.
     */
    public final void subscriptionScreenVisible$subscription() {
        AnalyticsEventTracker analyticsEventTracker = this.subscriptionAnalyticsTracker.tracker;
        DeepRecursiveFunction deepRecursiveFunction = analyticsEventTracker.analyticsEventFactory;
        LinkedHashMap linkedHashMapM = Call$$ExternalSyntheticOutline0.m(deepRecursiveFunction);
        // putAll replaces any same-keyed entries already in the map. screen_name is put
        // afterwards, so it always holds subscription_management.
        linkedHashMapM.putAll(((ComponentRegistry$Builder) deepRecursiveFunction.block).provideDefaultExtras().toMap$client());
        linkedHashMapM.put("screen_name", "subscription_management");
        Call$$ExternalSyntheticOutline0.m$1("subscription_management", linkedHashMapM, analyticsEventTracker);
    }
}
