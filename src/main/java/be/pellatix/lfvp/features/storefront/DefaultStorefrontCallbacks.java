/*
 * Turns storefront UI events, such as a swimlane, banner, billboard or teaser being shown or
 * tapped, into calls on the analytics tracker. Each handler reads the request, provider, routing
 * group, A/B group and list fields from the given Metadata, maps its orientation through
 * toAnalyticsName, and passes them on with the screen and section strings. Positions come in as
 * ints, and most are sent one-based by adding 1L, which also widens them to long. The class keeps
 * no mutable state of its own; each handler is one tracker call.
 */
package be.pellatix.lfvp.features.storefront;

import be.pellatix.lfvp.common.BlurredBitmapHolder;
import be.pellatix.lfvp.profile.domain.ActivateProfileInteractor;
import be.pellatix.lfvp.storefront.api.StorefrontCallbacks;
import be.pellatix.lfvp.userdata.repository.DefaultUserDataDataSource;
import be.pellatix.lfvp.userdata.repository.DefaultUserDataRepository;

import garnolin.lfvp.analytics.AnalyticsEventTracker;
import garnolin.lfvp.analytics.BannerType;
import garnolin.lfvp.analytics.Orientation;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Instances receive all seven collaborators at once and expose them as public final fields, so
 * none can be replaced after construction.
 */
public final class DefaultStorefrontCallbacks {
    public final CoroutineScope applicationScope;
    public final AnalyticsEventTracker tracker;
    public final ActivateProfileInteractor activateProfileInteractor;
    public final BlurredBitmapHolder blurredBitmapHolder;
    /**
     * A no-argument Kotlin function returning Unit; Java callers run it through invoke().
     */
    public final Function0<Unit> kidsProfileActivatedCallback;
    public final DefaultUserDataDataSource marketingNotificationFeedbackInteractor;
    public final DefaultUserDataRepository userDataRepository;

    /**
     * The parameter order differs from the field declaration order, so callers must follow this
     * list; the three DefaultUserData and interactor types are distinct, but a swapped argument of
     * the same type would compile silently.
     */
    public DefaultStorefrontCallbacks(CoroutineScope applicationScope, DefaultUserDataRepository userDataRepository, AnalyticsEventTracker tracker, DefaultUserDataDataSource marketingNotificationFeedbackInteractor, BlurredBitmapHolder blurredBitmapHolder, ActivateProfileInteractor activateProfileInteractor, Function0<Unit> kidsProfileActivatedCallback) {
        this.applicationScope = applicationScope;
        this.userDataRepository = userDataRepository;
        this.tracker = tracker;
        this.marketingNotificationFeedbackInteractor = marketingNotificationFeedbackInteractor;
        this.blurredBitmapHolder = blurredBitmapHolder;
        this.activateProfileInteractor = activateProfileInteractor;
        this.kidsProfileActivatedCallback = kidsProfileActivatedCallback;
    }

    /**
     * Maps each storefront orientation to the analytics constant of the same name, e.g. PORTRAIT
     * becomes Orientation.PORTRAIT. A null argument fails with NullPointerException at the switch,
     * because a Java switch on an enum reads its ordinal.
     */
    public static Orientation toAnalyticsName(StorefrontCallbacks.Metadata.Orientation orientation) {
        switch (orientation) {
            case LANDSCAPE:
                return Orientation.LANDSCAPE;
            case PORTRAIT:
                return Orientation.PORTRAIT;
            default:
                // Only reached by a constant with no case above.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The swimlane index goes to the tracker as received, while the item position is shifted:
     * swimlaneIndex 2 and itemIndex 0 are logged as 2 and 1.
     */
    public final void onContinueWatchingClicked(int swimlaneIndex, int itemIndex, StorefrontCallbacks.Metadata metadata, String screen, String section) {
        this.tracker.logStorefrontTeaserClickEvent(screen, metadata.getRequestId(), metadata.getProvider(), metadata.getRoutingGroup(), metadata.getAbGroup(), metadata.getListId(), toAnalyticsName(metadata.getOrientation()), metadata.getListName(), Long.valueOf(swimlaneIndex), itemIndex + 1L, section);
    }

    /**
     * The swimlane index is passed unchanged here, whereas the other swimlane impression handlers
     * below add 1L.
     */
    public final void onContinueWatchingSwimlaneVisible(int swimlaneIndex, StorefrontCallbacks.Metadata metadata, String screen) {
        this.tracker.logStorefrontSwimlaneImpressionEvent(swimlaneIndex, toAnalyticsName(metadata.getOrientation()), screen, metadata.getRequestId(), metadata.getProvider(), metadata.getRoutingGroup(), metadata.getAbGroup(), metadata.getListId(), metadata.getListName());
    }

    /**
     * Both positions are sent one-based: swimlaneIndex 0 and itemIndex 3 are logged as 1 and 4.
     * Adding 1L makes this long arithmetic, so Integer.MAX_VALUE becomes 2147483648 instead of
     * wrapping to a negative number.
     */
    public final void onDefaultSwimlaneItemClicked(int swimlaneIndex, int itemIndex, StorefrontCallbacks.Metadata metadata, String screen, String section) {
        this.tracker.logStorefrontTeaserClickEvent(screen, metadata.getRequestId(), metadata.getProvider(), metadata.getRoutingGroup(), metadata.getAbGroup(), metadata.getListId(), toAnalyticsName(metadata.getOrientation()), metadata.getListName(), Long.valueOf(swimlaneIndex + 1L), itemIndex + 1L, section);
    }

    /**
     * Every swimlane impression handler uses this same tracker method; only the passed position
     * and metadata differ.
     */
    public final void onDefaultSwimlaneVisible(int swimlaneIndex, StorefrontCallbacks.Metadata metadata, String screen) {
        this.tracker.logStorefrontSwimlaneImpressionEvent(swimlaneIndex + 1L, toAnalyticsName(metadata.getOrientation()), screen, metadata.getRequestId(), metadata.getProvider(), metadata.getRoutingGroup(), metadata.getAbGroup(), metadata.getListId(), metadata.getListName());
    }

    /**
     * The item index comes before the swimlane index here, the reverse of
     * onDefaultSwimlaneItemClicked. Both are ints, so swapping them at a call site compiles and
     * silently swaps the logged positions.
     */
    public final void onLiveChannelItemClicked(int itemIndex, int swimlaneIndex, StorefrontCallbacks.Metadata metadata, String screen, String section) {
        this.tracker.logStorefrontTeaserClickEvent(screen, metadata.getRequestId(), metadata.getProvider(), metadata.getRoutingGroup(), metadata.getAbGroup(), metadata.getListId(), toAnalyticsName(metadata.getOrientation()), metadata.getListName(), Long.valueOf(swimlaneIndex + 1L), itemIndex + 1L, section);
    }

    /**
     * Same one-based swimlane position as onDefaultSwimlaneVisible: swimlaneIndex 4 is logged as
     * 5.
     */
    public final void onLiveSwimlaneVisible(int swimlaneIndex, StorefrontCallbacks.Metadata metadata, String screen) {
        this.tracker.logStorefrontSwimlaneImpressionEvent(swimlaneIndex + 1L, toAnalyticsName(metadata.getOrientation()), screen, metadata.getRequestId(), metadata.getProvider(), metadata.getRoutingGroup(), metadata.getAbGroup(), metadata.getListId(), metadata.getListName());
    }

    /**
     * Billboard events carry the campaign id and no orientation, unlike the teaser and banner
     * events.
     */
    public final void onMarketingBillboardClicked(final int positionInList, StorefrontCallbacks.Metadata metadata, String screen, String section) {
        this.tracker.logStorefrontBillboardClickEvent(screen, metadata.getCampaignId(), metadata.getListId(), metadata.getListName(), section, metadata.getRequestId(), metadata.getProvider(), metadata.getRoutingGroup(), metadata.getAbGroup(), positionInList + 1L);
    }

    /**
     * Same argument layout as onMarketingBillboardClicked; only the tracker method differs, so the
     * two events can be matched by their one-based position.
     */
    public final void onMarketingBillboardVisible(int positionInList, StorefrontCallbacks.Metadata metadata, String screen, String section) {
        this.tracker.logStorefrontBillboardImpressionEvent(screen, metadata.getCampaignId(), metadata.getListId(), metadata.getListName(), section, metadata.getRequestId(), metadata.getProvider(), metadata.getRoutingGroup(), metadata.getAbGroup(), positionInList + 1L);
    }

    /**
     * Like onLiveChannelItemClicked, this takes the item index first and then the swimlane index.
     */
    public final void onMyListItemClicked(int itemIndex, int swimlaneIndex, StorefrontCallbacks.Metadata metadata, String screen, String section) {
        this.tracker.logStorefrontTeaserClickEvent(screen, metadata.getRequestId(), metadata.getProvider(), metadata.getRoutingGroup(), metadata.getAbGroup(), metadata.getListId(), toAnalyticsName(metadata.getOrientation()), metadata.getListName(), Long.valueOf(swimlaneIndex + 1L), itemIndex + 1L, section);
    }

    public final void onMyListSwimlaneVisible(int swimlaneIndex, StorefrontCallbacks.Metadata metadata, String screen) {
        this.tracker.logStorefrontSwimlaneImpressionEvent(swimlaneIndex + 1L, toAnalyticsName(metadata.getOrientation()), screen, metadata.getRequestId(), metadata.getProvider(), metadata.getRoutingGroup(), metadata.getAbGroup(), metadata.getListId(), metadata.getListName());
    }

    /**
     * This takes the swimlane index first, like onDefaultSwimlaneItemClicked, and shifts both
     * positions by one.
     */
    public final void onTop10ItemClicked(int swimlaneIndex, int itemIndex, StorefrontCallbacks.Metadata metadata, String screen, String section) {
        this.tracker.logStorefrontTeaserClickEvent(screen, metadata.getRequestId(), metadata.getProvider(), metadata.getRoutingGroup(), metadata.getAbGroup(), metadata.getListId(), toAnalyticsName(metadata.getOrientation()), metadata.getListName(), Long.valueOf(swimlaneIndex + 1L), itemIndex + 1L, section);
    }

    public final void onTop10SwimlaneVisible(int swimlaneIndex, StorefrontCallbacks.Metadata metadata, String screen) {
        this.tracker.logStorefrontSwimlaneImpressionEvent(swimlaneIndex + 1L, toAnalyticsName(metadata.getOrientation()), screen, metadata.getRequestId(), metadata.getProvider(), metadata.getRoutingGroup(), metadata.getAbGroup(), metadata.getListId(), metadata.getListName());
    }

    /**
     * Only the item position is logged, shifted by one, with no swimlane index or section;
     * itemPosition 0 is sent as 1.
     */
    public final void onSwimlaneDetailTeaserClicked(int itemPosition, StorefrontCallbacks.Metadata metadata, String screen) {
        this.tracker.logStorefrontSwimlaneDetailTeaserClickEvent(itemPosition + 1L, toAnalyticsName(metadata.getOrientation()), metadata.getRequestId(), metadata.getProvider(), metadata.getRoutingGroup(), metadata.getAbGroup(), metadata.getListId(), metadata.getListName(), screen);
    }

    /**
     * The screen is the last tracker argument here. The list id is sent but the list name is not.
     * BannerType.BANNER separates this event from onTopBannerClicked, which uses the same tracker
     * method.
     */
    public final void onBannerClicked(final int positionInList, StorefrontCallbacks.Metadata metadata, String screen, String section) {
        this.tracker.logStorefrontBannerClickEvent(section, metadata.getRequestId(), metadata.getProvider(), metadata.getRoutingGroup(), metadata.getAbGroup(), metadata.getListId(), toAnalyticsName(metadata.getOrientation()), Long.valueOf(positionInList + 1L), BannerType.BANNER, screen);
    }

    /**
     * Unlike the click handler, this takes the screen first and sends the section and a label, but
     * no list id.
     */
    public final void onBannerVisible(String screen, final int positionInList, StorefrontCallbacks.Metadata metadata, String section, String label) {
        this.tracker.logStorefrontBannerImpressionEvent(screen, metadata.getRequestId(), metadata.getProvider(), metadata.getRoutingGroup(), metadata.getAbGroup(), section, toAnalyticsName(metadata.getOrientation()), positionInList + 1L, BannerType.BANNER, label);
    }

    /**
     * Matches onBannerClicked argument for argument, except for the TOP_BANNER type.
     */
    public final void onTopBannerClicked(final int positionInList, StorefrontCallbacks.Metadata metadata, String screen, String section) {
        this.tracker.logStorefrontBannerClickEvent(section, metadata.getRequestId(), metadata.getProvider(), metadata.getRoutingGroup(), metadata.getAbGroup(), metadata.getListId(), toAnalyticsName(metadata.getOrientation()), Long.valueOf(positionInList + 1L), BannerType.TOP_BANNER, screen);
    }

    /**
     * Matches onBannerVisible except for the TOP_BANNER type, so both banner kinds share one
     * impression event and are told apart by that field.
     */
    public final void onTopBannerVisible(String screen, final int positionInList, StorefrontCallbacks.Metadata metadata, String section, String label) {
        this.tracker.logStorefrontBannerImpressionEvent(screen, metadata.getRequestId(), metadata.getProvider(), metadata.getRoutingGroup(), metadata.getAbGroup(), section, toAnalyticsName(metadata.getOrientation()), positionInList + 1L, BannerType.TOP_BANNER, label);
    }
}
