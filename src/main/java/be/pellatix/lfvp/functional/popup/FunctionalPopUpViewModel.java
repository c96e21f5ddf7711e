/*
 * Turns a FunctionalPopUp into a view state for either a TV or a mobile pop-up layout, and reports
 * what the user does with that pop-up to analytics. onCreateView builds the layout, choosing the
 * TV or mobile shape from the viewStateMapper supplier on each call. onScreenResumed,
 * onCallToActionClicked and onPopUpDismissed each build one extras map from the same fields of the
 * pop-up and its tracking metadata, then log it through the tracker held by callbacks as a
 * product_impression, product_click or product_dismiss event; only the click adds the chosen
 * action.
 */
package be.pellatix.lfvp.functional.popup;

import androidx.lifecycle.ViewModel;

import be.pellatix.lfvp.designsystem.PopUpViewState;
import be.pellatix.lfvp.designsystem.PopUpViewState.Mobile;
import be.pellatix.lfvp.designsystem.PopUpViewState.Tv;
import be.pellatix.lfvp.designsystem.PopupItemViewState.Buttons;
import be.pellatix.lfvp.designsystem.PopupItemViewState.Image;
import be.pellatix.lfvp.designsystem.PopupItemViewState.PrimaryCallToActionButton;
import be.pellatix.lfvp.designsystem.PopupItemViewState.QRCode;
import be.pellatix.lfvp.designsystem.PopupItemViewState.SecondaryCallToActionButton;
import be.pellatix.lfvp.designsystem.PopupItemViewState.SubTitle;
import be.pellatix.lfvp.designsystem.PopupItemViewState.Title;
import be.pellatix.lfvp.designsystem.PopupItemViewState;
import be.pellatix.lfvp.designsystem.Text;
import be.pellatix.lfvp.components.functionalpopup.DefaultFunctionalPopUpCallbacks;
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp;
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp.CallToAction;
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpKt;
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData;
import be.pellatix.lfvp.navigation.domain.NavigationTarget;
import be.pellatix.lfvp.navigation.domain.NavigationTarget.Collection;
import be.pellatix.lfvp.navigation.domain.NavigationTarget.Detail;
import be.pellatix.lfvp.navigation.domain.NavigationTarget.Explore;
import be.pellatix.lfvp.navigation.domain.NavigationTarget.ExternalUrl;
import be.pellatix.lfvp.navigation.domain.NavigationTarget.Live;
import be.pellatix.lfvp.navigation.domain.NavigationTarget.MyList;
import be.pellatix.lfvp.navigation.domain.NavigationTarget.MyPurchases;
import be.pellatix.lfvp.navigation.domain.NavigationTarget.Player;
import be.pellatix.lfvp.navigation.domain.NavigationTarget.ProfileManagementTarget;
import be.pellatix.lfvp.navigation.domain.NavigationTarget.RowDetail;
import be.pellatix.lfvp.navigation.domain.NavigationTarget.Settings;
import be.pellatix.lfvp.navigation.domain.NavigationTarget.Storefront;
import be.pellatix.lfvp.navigation.domain.NavigationTarget.Trending;
import be.pellatix.lfvp.navigation.domain.NavigationTarget.TrendingDetail;
import be.pellatix.lfvp.navigation.domain.NavigationTarget.Upsell;

import garnolin.lfvp.analytics.AnalyticsEvent;
import garnolin.lfvp.analytics.AnalyticsEventTracker;
import garnolin.lfvp.analytics.DefaultExtrasProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

public final class FunctionalPopUpViewModel extends ViewModel {
    /**
     * Only its tracker is read here; every tracking method logs through it and takes default
     * extras from its analyticsEventFactory.
     */
    public final DefaultFunctionalPopUpCallbacks callbacks;
    public final Function0<Boolean> isTv;
    /**
     * Invoked anew on each onCreateView call, so the layout can differ between calls; its result
     * alone decides Tv versus Mobile.
     */
    public final Function0<Boolean> viewStateMapper;

    public FunctionalPopUpViewModel(DefaultFunctionalPopUpCallbacks callbacks, Function0<Boolean> isTv, Function0<Boolean> viewStateMapper) {
        this.callbacks = callbacks;
        this.isTv = isTv;
        this.viewStateMapper = viewStateMapper;
    }

    /**
     * Builds new item lists on every call and shares nothing between calls. Example on mobile:
     * byline "Soon", primary label "Watch", secondary label "Later" gives Mobile(image, [Title,
     * SubTitle("Soon"), Buttons([Primary("Watch"), Secondary("Later")])]).
     */
    public final FunctionalPopUpViewModel$ViewState onCreateView(FunctionalPopUp functionalPopUp) {
        PopUpViewState popUpViewState;
        // The TV check is the one viewStateMapper carries, not the isTv field. True means content
        // items and action items go in two separate lists.
        if (this.viewStateMapper.invoke()) {
            // TV content order is image, title, then the byline as a subtitle only when it is
            // non-null; here the image is a list item, unlike on mobile.
            List<PopupItemViewState> contentItems = new ArrayList<>();
            String image = functionalPopUp.getImage();
            contentItems.add(new PopupItemViewState.Image(image));
            String title = functionalPopUp.getTitle();
            contentItems.add(new PopupItemViewState.Title(title));
            String byline = functionalPopUp.getByline();
            if (byline != null) {
                contentItems.add(new PopupItemViewState.SubTitle(byline));
            }
            // Action items are kept apart from content so that PopUpViewState.Tv receives them as
            // its second list.
            List<PopupItemViewState> actionItems = new ArrayList<>();
            // With a secondary call to action, both buttons are shown whatever the target is; the
            // QR code choice below applies only to a single call to action.
            if (functionalPopUp.getSecondaryCallToAction() != null) {
                addCtaButtonItems(actionItems, functionalPopUp);
            } else {
                // A single call to action pointing to a web page is shown as a QR code on TV
                NavigationTarget target = functionalPopUp.getCallToAction().getTarget();
                if (!(target instanceof NavigationTarget.ExternalUrl)) {
                    // An Upsell target is turned into a QR code from its URL as well, the same way
                    // as an ExternalUrl.
                    if (!(target instanceof NavigationTarget.Upsell)) {
                        // Every other known in-app target falls through to a plain button; a
                        // NavigationTarget subtype missing from this list throws
                        // NoWhenBranchMatchedException, so a new subtype must be added here.
                        if (!(target instanceof NavigationTarget.Collection) && !(target instanceof NavigationTarget.Explore) && !(target instanceof NavigationTarget.Live) && !(target instanceof NavigationTarget.MyList) && !(target instanceof NavigationTarget.Player) && !(target instanceof NavigationTarget.ProfileManagementTarget) && !(target instanceof NavigationTarget.RowDetail) && !(target instanceof NavigationTarget.Storefront) && !(target instanceof NavigationTarget.Trending) && !(target instanceof NavigationTarget.Detail) && !(target instanceof NavigationTarget.Settings) && !(target instanceof NavigationTarget.MyPurchases) && !(target instanceof NavigationTarget.TrendingDetail)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // The secondary call to action is null on this path, so this adds a
                        // Buttons item holding only the primary button.
                        addCtaButtonItems(actionItems, functionalPopUp);
                    } else {
                        String url = ((NavigationTarget.Upsell) target).getUrl();
                        actionItems.add(new PopupItemViewState.QRCode(url));
                    }
                } else {
                    String url = ((NavigationTarget.ExternalUrl) target).getUrl();
                    actionItems.add(new PopupItemViewState.QRCode(url));
                }
            }
            // Example: a single ExternalUrl call to action and a null byline give Tv([Image,
            // Title], [QRCode(url)]).
            popUpViewState = new PopUpViewState.Tv(contentItems, actionItems);
        } else {
            // Mobile keeps the image out of the item list and passes it as Mobile's first
            // argument; the list holds the title, the optional subtitle, then one Buttons item.
            String image = functionalPopUp.getImage();
            List<PopupItemViewState> items = new ArrayList<>();
            String title = functionalPopUp.getTitle();
            items.add(new PopupItemViewState.Title(title));
            String byline = functionalPopUp.getByline();
            if (byline != null) {
                items.add(new PopupItemViewState.SubTitle(byline));
            }
            List<PopupItemViewState.Button> buttons = new ArrayList<>();
            Text.Str text = new Text.Str(functionalPopUp.getCallToAction().getLabel());
            buttons.add(new PopupItemViewState.PrimaryCallToActionButton(text, false));
            // Unlike addCtaButtonItems, this path checks the secondary label and adds no secondary
            // button when that label is null, while the primary button is still added.
            FunctionalPopUp.CallToAction secondaryCallToAction = functionalPopUp.getSecondaryCallToAction();
            if (secondaryCallToAction != null) {
                String label = secondaryCallToAction.getLabel();
                Text.Str labelText = label != null ? new Text.Str(label) : null;
                if (labelText != null) {
                    buttons.add(new PopupItemViewState.SecondaryCallToActionButton(labelText));
                }
            }
            // Buttons is always the last item and always holds at least the primary button.
            items.add(new PopupItemViewState.Buttons(buttons));
            popUpViewState = new PopUpViewState.Mobile(image, items);
        }
        // The result only wraps the built state, so its equality follows that state's equals.
        return new FunctionalPopUpViewModel$ViewState(popUpViewState);
    }

    // The call-to-action buttons: the primary one, then the secondary one when there is one.
    private static void addCtaButtonItems(List<PopupItemViewState> items, FunctionalPopUp functionalPopUp) {
        // Collects the buttons in a fresh list and appends them to items as one Buttons entry, so
        // the caller's list grows by exactly one item.
        List<PopupItemViewState.Button> buttons = new ArrayList<>();
        buttons.add(new PopupItemViewState.PrimaryCallToActionButton(new Text.Str(functionalPopUp.getCallToAction().getLabel()), false));
        FunctionalPopUp.CallToAction secondaryCallToAction = functionalPopUp.getSecondaryCallToAction();
        if (secondaryCallToAction != null) {
            buttons.add(new PopupItemViewState.SecondaryCallToActionButton(new Text.Str(secondaryCallToAction.getLabel())));
        }
        items.add(new PopupItemViewState.Buttons(buttons));
    }

    /**
     * Logs one product_dismiss event. The map starts with the tracker's default extras and the
     * pop-up's keys are put afterwards, so a default extra with the same key is overwritten;
     * LinkedHashMap keeps that insertion order.
     */
    public final void onPopUpDismissed(FunctionalPopUp functionalPopUp, FunctionalPopUpTrackingMetaData functionalPopUpTrackingMetaData) {
        AnalyticsEventTracker analyticsEventTracker = this.callbacks.tracker;
        // Only the primary call to action's target is checked for an asset id; a secondary call to
        // action never contributes one.
        NavigationTarget target = functionalPopUp.getCallToAction().getTarget();
        String assetId = null;
        // asset_id is sent only when the call to action opens a Detail target; for every other
        // target the key is left out rather than set to null.
        NavigationTarget.Detail detail = target instanceof NavigationTarget.Detail ? (NavigationTarget.Detail) target : null;
        if (detail != null) {
            assetId = detail.getId();
        }
        String screenName = functionalPopUpTrackingMetaData.screenName;
        String id = FunctionalPopUpKt.getIdValue(functionalPopUp);
        String title = functionalPopUp.getTitle();
        String programId = functionalPopUpTrackingMetaData.programId;
        DefaultExtrasProvider analyticsEventFactory = analyticsEventTracker.analyticsEventFactory;
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        if (assetId != null) {
            map.put("asset_id", assetId);
        }
        map.put("screen_name", screenName);
        map.put("notification_id", id);
        map.put("notification_title", title);
        // list_name and list_id both get the fixed value "overlay" for every pop-up event.
        map.put("list_name", "overlay");
        map.put("list_id", "overlay");
        // screen_asset_id is left out when the metadata carries no programId.
        if (programId != null) {
            map.put("screen_asset_id", programId);
        }
        analyticsEventTracker.logEvent(new AnalyticsEvent.GenericEvent("product_dismiss", map));
    }

    /**
     * Logs one product_click event with the same keys as onPopUpDismissed, plus notification_cta
     * set to the given action; that action is put right after the default extras, so it replaces
     * any default extra of that name.
     */
    public final void onCallToActionClicked(FunctionalPopUp functionalPopUp, FunctionalPopUpTrackingMetaData functionalPopUpTrackingMetaData, String action) {
        AnalyticsEventTracker analyticsEventTracker = this.callbacks.tracker;
        NavigationTarget target = functionalPopUp.getCallToAction().getTarget();
        String assetId = null;
        NavigationTarget.Detail detail = target instanceof NavigationTarget.Detail ? (NavigationTarget.Detail) target : null;
        if (detail != null) {
            assetId = detail.getId();
        }
        String screenName = functionalPopUpTrackingMetaData.screenName;
        String id = FunctionalPopUpKt.getIdValue(functionalPopUp);
        String title = functionalPopUp.getTitle();
        String programId = functionalPopUpTrackingMetaData.programId;
        DefaultExtrasProvider analyticsEventFactory = analyticsEventTracker.analyticsEventFactory;
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        map.put("notification_cta", action);
        if (assetId != null) {
            map.put("asset_id", assetId);
        }
        map.put("screen_name", screenName);
        map.put("notification_id", id);
        map.put("notification_title", title);
        map.put("list_name", "overlay");
        map.put("list_id", "overlay");
        if (programId != null) {
            map.put("screen_asset_id", programId);
        }
        analyticsEventTracker.logEvent(new AnalyticsEvent.GenericEvent("product_click", map));
    }

    /**
     * Logs one product_impression event per call with the same keys as onPopUpDismissed, so each
     * further call logs another impression.
     */
    public final void onScreenResumed(FunctionalPopUp functionalPopUp, FunctionalPopUpTrackingMetaData functionalPopUpTrackingMetaData) {
        AnalyticsEventTracker analyticsEventTracker = this.callbacks.tracker;
        NavigationTarget target = functionalPopUp.getCallToAction().getTarget();
        String assetId = null;
        NavigationTarget.Detail detail = target instanceof NavigationTarget.Detail ? (NavigationTarget.Detail) target : null;
        if (detail != null) {
            assetId = detail.getId();
        }
        String screenName = functionalPopUpTrackingMetaData.screenName;
        String id = FunctionalPopUpKt.getIdValue(functionalPopUp);
        String title = functionalPopUp.getTitle();
        String programId = functionalPopUpTrackingMetaData.programId;
        DefaultExtrasProvider analyticsEventFactory = analyticsEventTracker.analyticsEventFactory;
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        if (assetId != null) {
            map.put("asset_id", assetId);
        }
        map.put("screen_name", screenName);
        map.put("notification_id", id);
        map.put("notification_title", title);
        map.put("list_name", "overlay");
        map.put("list_id", "overlay");
        if (programId != null) {
            map.put("screen_asset_id", programId);
        }
        analyticsEventTracker.logEvent(new AnalyticsEvent.GenericEvent("product_impression", map));
    }
}
