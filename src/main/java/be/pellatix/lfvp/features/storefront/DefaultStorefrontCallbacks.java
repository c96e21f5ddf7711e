package be.pellatix.lfvp.features.storefront;

import be.pellatix.lfvp.common.BlurredBitmapHolder;
import be.pellatix.lfvp.features.offline.OfflineManagerKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.storefront.api.StorefrontCallbacks$Metadata;
import be.pellatix.lfvp.storefront.api.StorefrontCallbacks$Metadata$Orientation;
import be.pellatix.lfvp.storefront.presentation.mapper.SwimlaneTvGuideMapperKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.userdata.repository.DefaultUserDataDataSource;

import garnolin.lfvp.analytics.AnalyticsEventTracker;
import garnolin.lfvp.analytics.BannerType;
import garnolin.lfvp.analytics.Orientation;

import io.didomi.sdk.a3$$ExternalSyntheticBUOutline0;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Dispatcher;

/**
 * Each handler forwards one storefront interaction to the analytics tracker. Handlers hold no
 * state, and metadata must be non-null, since every handler reads its fields directly.
 */
public final class DefaultStorefrontCallbacks {
    public final CoroutineScope applicationScope;
    public final AnalyticsEventTracker tracker;
    public final SwimlaneTvGuideMapperKt$$ExternalSyntheticLambda0 activateProfileInteractor;
    public final BlurredBitmapHolder blurredBitmapHolder;
    public final OfflineManagerKt$$ExternalSyntheticLambda0 kidsProfileActivatedCallback;
    public final DefaultUserDataDataSource marketingNotificationFeedbackInteractor;
    public final Dispatcher userDataRepository;

    public DefaultStorefrontCallbacks(CoroutineScope applicationScope, Dispatcher userDataRepository, AnalyticsEventTracker tracker, DefaultUserDataDataSource marketingNotificationFeedbackInteractor, BlurredBitmapHolder blurredBitmapHolder, SwimlaneTvGuideMapperKt$$ExternalSyntheticLambda0 activateProfileInteractor, OfflineManagerKt$$ExternalSyntheticLambda0 kidsProfileActivatedCallback) {
        this.applicationScope = applicationScope;
        this.userDataRepository = userDataRepository;
        this.tracker = tracker;
        this.marketingNotificationFeedbackInteractor = marketingNotificationFeedbackInteractor;
        this.blurredBitmapHolder = blurredBitmapHolder;
        this.activateProfileInteractor = activateProfileInteractor;
        this.kidsProfileActivatedCallback = kidsProfileActivatedCallback;
    }

    /**
     * Maps the storefront orientation onto the analytics enum. A null orientation throws a
     * NullPointerException at the switch, because switching on a null enum does that in Java.
     */
    public static Orientation toAnalyticsName(StorefrontCallbacks$Metadata$Orientation orientation) {
        switch (orientation) {
            case LANDSCAPE:
                return Orientation.LANDSCAPE;
            case PORTRAIT:
                return Orientation.PORTRAIT;
            default:
                // Only reached by a constant with no case above; the null return follows that
                // call.
                a3$$ExternalSyntheticBUOutline0.m();
                return null;
        }
    }

    /**
     * The swimlane index is forwarded exactly as received, while the item index becomes 1-based.
     * With swimlaneIndex 2 and itemIndex 0, the tracker gets 2 and 1.
     */
    public final void onContinueWatchingClicked(int swimlaneIndex, int itemIndex, StorefrontCallbacks$Metadata metadata, String screen, String section) {
        this.tracker.logStorefrontTeaserClickEvent(screen, metadata.requestId, metadata.provider, metadata.routingGroup, metadata.abGroup, metadata.listId, toAnalyticsName(metadata.orientation), metadata.listName, Long.valueOf((long) swimlaneIndex), itemIndex + 1L, section);
    }

    /**
     * The swimlane index is forwarded exactly as received here too, as in the continue-watching
     * click.
     */
    public final void onContinueWatchingSwimlaneVisible(int swimlaneIndex, StorefrontCallbacks$Metadata metadata, String screen) {
        this.tracker.logStorefrontSwimlaneImpressionEvent(swimlaneIndex, toAnalyticsName(metadata.orientation), screen, metadata.requestId, metadata.provider, metadata.routingGroup, metadata.abGroup, metadata.listId, metadata.listName);
    }

    /**
     * Both positions are sent 1-based. Adding 1L widens to long before the sum, so an index of
     * 2147483647 yields 2147483648 instead of wrapping negative.
     */
    public final void onDefaultSwimlaneItemClicked(int swimlaneIndex, int itemIndex, StorefrontCallbacks$Metadata metadata, String screen, String section) {
        this.tracker.logStorefrontTeaserClickEvent(screen, metadata.requestId, metadata.provider, metadata.routingGroup, metadata.abGroup, metadata.listId, toAnalyticsName(metadata.orientation), metadata.listName, Long.valueOf(swimlaneIndex + 1L), itemIndex + 1L, section);
    }

    /**
     * The swimlane position is sent 1-based, so index 0 is logged as 1.
     */
    public final void onDefaultSwimlaneVisible(int swimlaneIndex, StorefrontCallbacks$Metadata metadata, String screen) {
        this.tracker.logStorefrontSwimlaneImpressionEvent(swimlaneIndex + 1L, toAnalyticsName(metadata.orientation), screen, metadata.requestId, metadata.provider, metadata.routingGroup, metadata.abGroup, metadata.listId, metadata.listName);
    }

    /**
     * This takes the item index before the swimlane index, the reverse of the default and top 10
     * handlers. Callers must follow this order or the two positions get swapped.
     */
    public final void onLiveChannelItemClicked(int itemIndex, int swimlaneIndex, StorefrontCallbacks$Metadata metadata, String screen, String section) {
        this.tracker.logStorefrontTeaserClickEvent(screen, metadata.requestId, metadata.provider, metadata.routingGroup, metadata.abGroup, metadata.listId, toAnalyticsName(metadata.orientation), metadata.listName, Long.valueOf(swimlaneIndex + 1L), itemIndex + 1L, section);
    }

    public final void onLiveSwimlaneVisible(int swimlaneIndex, StorefrontCallbacks$Metadata metadata, String screen) {
        this.tracker.logStorefrontSwimlaneImpressionEvent(swimlaneIndex + 1L, toAnalyticsName(metadata.orientation), screen, metadata.requestId, metadata.provider, metadata.routingGroup, metadata.abGroup, metadata.listId, metadata.listName);
    }

    /**
     * Billboard events carry campaignId and no orientation. The position is 1-based.
     */
    public final void onMarketingBillboardClicked(final int positionInList, StorefrontCallbacks$Metadata metadata, String screen, String section) {
        this.tracker.logStorefrontBillboardClickEvent(screen, metadata.campaignId, metadata.listId, metadata.listName, section, metadata.requestId, metadata.provider, metadata.routingGroup, metadata.abGroup, positionInList + 1L);
    }

    public final void onMarketingBillboardVisible(int positionInList, StorefrontCallbacks$Metadata metadata, String screen, String section) {
        this.tracker.logStorefrontBillboardImpressionEvent(screen, metadata.campaignId, metadata.listId, metadata.listName, section, metadata.requestId, metadata.provider, metadata.routingGroup, metadata.abGroup, positionInList + 1L);
    }

    /**
     * This also takes the item index before the swimlane index.
     */
    public final void onMyListItemClicked(int itemIndex, int swimlaneIndex, StorefrontCallbacks$Metadata metadata, String screen, String section) {
        this.tracker.logStorefrontTeaserClickEvent(screen, metadata.requestId, metadata.provider, metadata.routingGroup, metadata.abGroup, metadata.listId, toAnalyticsName(metadata.orientation), metadata.listName, Long.valueOf(swimlaneIndex + 1L), itemIndex + 1L, section);
    }

    public final void onMyListSwimlaneVisible(int swimlaneIndex, StorefrontCallbacks$Metadata metadata, String screen) {
        this.tracker.logStorefrontSwimlaneImpressionEvent(swimlaneIndex + 1L, toAnalyticsName(metadata.orientation), screen, metadata.requestId, metadata.provider, metadata.routingGroup, metadata.abGroup, metadata.listId, metadata.listName);
    }

    public final void onTop10ItemClicked(int swimlaneIndex, int itemIndex, StorefrontCallbacks$Metadata metadata, String screen, String section) {
        this.tracker.logStorefrontTeaserClickEvent(screen, metadata.requestId, metadata.provider, metadata.routingGroup, metadata.abGroup, metadata.listId, toAnalyticsName(metadata.orientation), metadata.listName, Long.valueOf(swimlaneIndex + 1L), itemIndex + 1L, section);
    }

    public final void onTop10SwimlaneVisible(int swimlaneIndex, StorefrontCallbacks$Metadata metadata, String screen) {
        this.tracker.logStorefrontSwimlaneImpressionEvent(swimlaneIndex + 1L, toAnalyticsName(metadata.orientation), screen, metadata.requestId, metadata.provider, metadata.routingGroup, metadata.abGroup, metadata.listId, metadata.listName);
    }

    /**
     * Detail teasers log only the item position, 1-based, with no swimlane index.
     */
    public final void onSwimlaneDetailTeaserClicked(int itemPosition, StorefrontCallbacks$Metadata metadata, String screen) {
        this.tracker.logStorefrontSwimlaneDetailTeaserClickEvent(itemPosition + 1L, toAnalyticsName(metadata.orientation), metadata.requestId, metadata.provider, metadata.routingGroup, metadata.abGroup, metadata.listId, metadata.listName, screen);
    }

    /**
     * The click event takes section first and screen last, and it includes listId.
     * BannerType.BANNER separates these events from top banner ones.
     */
    public final void onBannerClicked(final int positionInList, StorefrontCallbacks$Metadata metadata, String screen, String section) {
        this.tracker.logStorefrontBannerClickEvent(section, metadata.requestId, metadata.provider, metadata.routingGroup, metadata.abGroup, metadata.listId, toAnalyticsName(metadata.orientation), Long.valueOf(positionInList + 1L), BannerType.BANNER, screen);
    }

    /**
     * The impression event takes screen first, sends section where the click sends listId, and
     * adds label. The position is 1-based.
     */
    public final void onBannerVisible(String screen, final int positionInList, StorefrontCallbacks$Metadata metadata, String section, String label) {
        this.tracker.logStorefrontBannerImpressionEvent(screen, metadata.requestId, metadata.provider, metadata.routingGroup, metadata.abGroup, section, toAnalyticsName(metadata.orientation), positionInList + 1L, BannerType.BANNER, label);
    }

    /**
     * Same arguments as onBannerClicked, but tagged BannerType.TOP_BANNER.
     */
    public final void onTopBannerClicked(final int positionInList, StorefrontCallbacks$Metadata metadata, String screen, String section) {
        this.tracker.logStorefrontBannerClickEvent(section, metadata.requestId, metadata.provider, metadata.routingGroup, metadata.abGroup, metadata.listId, toAnalyticsName(metadata.orientation), Long.valueOf(positionInList + 1L), BannerType.TOP_BANNER, screen);
    }

    /**
     * Same arguments as onBannerVisible, but tagged BannerType.TOP_BANNER.
     */
    public final void onTopBannerVisible(String screen, final int positionInList, StorefrontCallbacks$Metadata metadata, String section, String label) {
        this.tracker.logStorefrontBannerImpressionEvent(screen, metadata.requestId, metadata.provider, metadata.routingGroup, metadata.abGroup, section, toAnalyticsName(metadata.orientation), positionInList + 1L, BannerType.TOP_BANNER, label);
    }
}
