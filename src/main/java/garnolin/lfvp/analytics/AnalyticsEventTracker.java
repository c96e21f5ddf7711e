package garnolin.lfvp.analytics;

import java.util.LinkedHashMap;


/**
 * Base for every analytics event. Each final helper builds its own insertion-ordered map of
 * extras, copies in the default extras first, adds the event's own keys and passes exactly one
 * event to logEvent. Subclasses only decide how that event is delivered.
 */
public abstract class AnalyticsEventTracker {
    /**
     * Every helper asks this provider on each call, so the default extras reflect
     * whatever the provider returns at that moment, not a snapshot taken at construction.
     */
    public final DefaultExtrasProvider analyticsEventFactory;
    public AnalyticsEventTracker(DefaultExtrasProvider analyticsEventFactory) {
        this.analyticsEventFactory = analyticsEventFactory;
    }
    /**
     * @param event Object containing the data that needs to be logged
     */
    public abstract void logEvent(AnalyticsEvent event);
    /**
     * Logs the download_resumed event.
     *
     * @param props DownloadProps
     */
    public final void logAndroidDownloadResumedEvent(DownloadProps props) {
        // Order matters here. Defaults go in first and download props are applied last, so any key
        // the props write replaces a default of the same name. An overwritten key keeps its
        // original position in a LinkedHashMap.
        LinkedHashMap extras = new LinkedHashMap();
        // The defaults call runs on every log. If it throws, no event is sent and
        // the exception reaches the caller.
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        props.applyIncludedProperties$client(extras);
        // The map is created fresh for this call and not touched again after it is handed over, so
        // no two events ever share one extras instance.
        logEvent(new AnalyticsEvent.GenericEvent("download_resumed", extras));
    }
    /**
     * Logs the app_open event.
     */
    public final void logAppOpenEvent() {
        // app_open carries only the defaults. When the defaults are empty, the event goes out with
        // no extras at all.
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        logEvent(new AnalyticsEvent.GenericEvent("app_open", extras));
    }
    /**
     * Logs the login event.
     *
     * @param clientId String
     */
    public final void logAuthenticationLoginEvent(String clientId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // clientId is stored without a null check. LinkedHashMap accepts null values, so a null
        // gives a present key with a null value rather than a missing key.
        extras.put("client_id", clientId);
        logEvent(new AnalyticsEvent.GenericEvent("login", extras));
    }
    /**
     * Logs the deeplink_received event; optional values are only added when present.
     *
     * @param url      String
     * @param referrer String
     * @param source   String
     * @param medium   String
     * @param campaign String
     * @param term     String
     * @param content  String
     */
    public final void logDeeplinkReceivedEvent(String url, String referrer, String source, String medium, String campaign, String term, String content) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // url is always written, even when null. Each other argument below is added only when
        // non-null, so url is the one deeplink key receivers can count on.
        extras.put("url", url);
        // An absent optional value leaves its key out entirely rather than storing null. The same
        // pattern guards every optional field in this class.
        if (referrer != null) {
            extras.put("referrer", referrer);
        }
        if (source != null) {
            extras.put("source", source);
        }
        if (medium != null) {
            extras.put("medium", medium);
        }
        if (campaign != null) {
            extras.put("campaign", campaign);
        }
        if (term != null) {
            extras.put("term", term);
        }
        if (content != null) {
            extras.put("content", content);
        }
        logEvent(new AnalyticsEvent.GenericEvent("deeplink_received", extras));
    }
    /**
     * Logs the add_to_list event from the detail screen.
     *
     * @param assetId String
     */
    public final void logDetailsAddToMyListEvent(String assetId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // add_to_list is also sent by logMyListAddFromBannerEvent. This detail-screen variant is
        // told apart by screen_name "detail" and by using screen_asset_id instead of asset_id and
        // list_name.
        extras.put("screen_name", "detail");
        extras.put("screen_asset_id", assetId);
        logEvent(new AnalyticsEvent.GenericEvent("add_to_list", extras));
    }
    /**
     * Logs the already_in_list event from the detail screen.
     *
     * @param assetId String
     */
    public final void logDetailsAlreadInMyListEvent(String assetId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // Builds the same keys as the detail add and remove helpers; only the event name
        // already_in_list differs.
        extras.put("screen_name", "detail");
        extras.put("screen_asset_id", assetId);
        logEvent(new AnalyticsEvent.GenericEvent("already_in_list", extras));
    }
    /**
     * Logs the detail_click event.
     *
     * @param clickLabel    String
     * @param screenAssetId String
     */
    public final void logDetailsButtonClickEvent(String clickLabel, String screenAssetId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("click_label", clickLabel);
        // click_type is fixed to "button" for every detail_click. Only click_label and the asset
        // vary.
        extras.put("click_type", "button");
        extras.put("screen_asset_id", screenAssetId);
        logEvent(new AnalyticsEvent.GenericEvent("detail_click", extras));
    }
    /**
     * Logs the rating_add event.
     *
     * @param assetId String
     * @param rating  UserRating
     */
    public final void logDetailsRatingAddEvent(String assetId, UserRating rating) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("asset_id", assetId);
        // rating is called on directly, so a null UserRating throws NullPointerException before
        // anything is logged.
        extras.put("rating", rating.getRawValue$client());
        logEvent(new AnalyticsEvent.GenericEvent("rating_add", extras));
    }
    /**
     * Logs the rating_remove event.
     *
     * @param assetId String
     */
    public final void logDetailsRatingRemoveEvent(String assetId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // rating_remove carries no rating key, only the asset.
        extras.put("asset_id", assetId);
        logEvent(new AnalyticsEvent.GenericEvent("rating_remove", extras));
    }
    /**
     * Logs the remove_from_list event from the detail screen.
     *
     * @param assetId String, logged as the screen asset id
     */
    public final void logDetailsRemoveFromMyListEvent(String assetId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "detail");
        extras.put("screen_asset_id", assetId);
        logEvent(new AnalyticsEvent.GenericEvent("remove_from_list", extras));
    }
    /**
     * Logs the download_again event.
     *
     * @param screenName    DownloadsScreenName
     * @param assetId       String
     * @param screenAssetId String
     */
    public final void logDownloadAgainEvent(DownloadsScreenName screenName, String assetId, String screenAssetId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // screenName must be non-null, because getRawValue$client is called on it before the event
        // is built.
        extras.put("screen_name", screenName.getRawValue$client());
        extras.put("asset_id", assetId);
        // screen_asset_id is optional, while asset_id is always written, even when null.
        if (screenAssetId != null) {
            extras.put("screen_asset_id", screenAssetId);
        }
        logEvent(new AnalyticsEvent.GenericEvent("download_again", extras));
    }
    /**
     * logs download_click event
     *
     * @param assetId       String
     * @param screenAssetId String
     */
    public final void logDownloadClickEvent(String assetId, String screenAssetId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // screen_name is fixed to "detail" here. download_again and download_delete instead take
        // it from a DownloadsScreenName.
        extras.put("screen_name", "detail");
        extras.put("asset_id", assetId);
        if (screenAssetId != null) {
            extras.put("screen_asset_id", screenAssetId);
        }
        logEvent(new AnalyticsEvent.GenericEvent("download_click", extras));
    }
    /**
     * Logs the download_completed event.
     *
     * @param props DownloadProps
     */
    public final void logDownloadCompletedEvent(DownloadProps props) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // Same sequence as download_started and download_resumed: defaults, then props, so props
        // win on any shared key.
        props.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("download_completed", extras));
    }
    /**
     * logs download_delete event
     *
     * @param screenName    DownloadsScreenName
     * @param assetId       String
     * @param screenAssetId String
     */
    public final void logDownloadDeleteEvent(DownloadsScreenName screenName, String assetId, String screenAssetId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName.getRawValue$client());
        extras.put("asset_id", assetId);
        if (screenAssetId != null) {
            extras.put("screen_asset_id", screenAssetId);
        }
        logEvent(new AnalyticsEvent.GenericEvent("download_delete", extras));
    }
    /**
     * Logs the download_warning event.
     *
     * @param warning String
     * @param props   DownloadProps
     */
    public final void logDownloadFailedEvent(String warning, DownloadProps props) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // The event sent is named download_warning. The warning text is put before the props are
        // applied, so a props key of the same name would replace it.
        extras.put("download_warning", warning);
        props.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("download_warning", extras));
    }
    /**
     * Logs a screen view of the downloads program screen.
     *
     * @param assetId String
     */
    public final void logDownloadProgramImpressionEvent(String assetId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // Sent as a screen view rather than a generic event. The screen name "downloads_program"
        // appears both as the event name and as screen_name.
        extras.put("screen_name", "downloads_program");
        extras.put("asset_id", assetId);
        logEvent(new AnalyticsEvent.ScreenViewEvent("downloads_program", extras));
    }
    /**
     * Logs the download_started event.
     *
     * @param props DownloadProps
     */
    public final void logDownloadStartedEvent(DownloadProps props) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        props.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("download_started", extras));
    }
    /**
     * Logs the download_stop event.
     *
     * @param assetId               String
     * @param downloadStopEventName DownloadStopEventScreenName
     * @param screenAssetId         String
     */
    public final void logDownloadStopEvent(String assetId, DownloadStopEventScreenName downloadStopEventName, String screenAssetId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("asset_id", assetId);
        // The screen name comes from a DownloadStopEventScreenName, a different type from the
        // DownloadsScreenName used by download_again and download_delete. A null throws before
        // logging.
        extras.put("screen_name", downloadStopEventName.getRawValue$client());
        // screen_asset_id is skipped when null; asset_id is always written.
        if (screenAssetId != null) {
            extras.put("screen_asset_id", screenAssetId);
        }
        logEvent(new AnalyticsEvent.GenericEvent("download_stop", extras));
    }
    /**
     * Logs the product_click event for the top of screen marketing banner.
     *
     * @param props MarketingProps
     */
    public final void logMarketingTopOfScreenClickEvent(MarketingProps props) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // list_name and list_id both carry the same fixed literal. They are put before the
        // marketing props, so the props can override either one.
        extras.put("list_name", "marketing_top_of_screen");
        extras.put("list_id", "marketing_top_of_screen");
        props.applyIncludedProperties$client(extras);
        // The three top-of-screen marketing helpers build identical extras and differ only in the
        // event name: click, dismiss or impression.
        logEvent(new AnalyticsEvent.GenericEvent("product_click", extras));
    }
    /**
     * Logs the product_dismiss event for the top of screen marketing banner.
     *
     * @param props MarketingProps
     */
    public final void logMarketingTopOfScreenDismissEvent(MarketingProps props) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("list_name", "marketing_top_of_screen");
        extras.put("list_id", "marketing_top_of_screen");
        props.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("product_dismiss", extras));
    }
    /**
     * Logs the product_impression event for the top of screen marketing banner.
     *
     * @param props MarketingProps
     */
    public final void logMarketingTopOfScreenImpressionEvent(MarketingProps props) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("list_name", "marketing_top_of_screen");
        extras.put("list_id", "marketing_top_of_screen");
        props.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("product_impression", extras));
    }
    /**
     * logs add_to_list event
     *
     * @param assetId    String
     * @param bannerType BannerType
     * @param screenName String
     */
    public final void logMyListAddFromBannerEvent(String assetId, BannerType bannerType, String screenName) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("asset_id", assetId);
        // list_name comes from the banner type's raw value, so a null bannerType throws. The
        // remove counterpart builds the same keys under remove_from_list.
        extras.put("list_name", bannerType.getRawValue$client());
        extras.put("screen_name", screenName);
        logEvent(new AnalyticsEvent.GenericEvent("add_to_list", extras));
    }
    /**
     * logs remove_from_list event
     *
     * @param assetId    String
     * @param bannerType BannerType
     * @param screenName String
     */
    public final void logMyListRemoveFromBannerEvent(String assetId, BannerType bannerType, String screenName) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("asset_id", assetId);
        extras.put("list_name", bannerType.getRawValue$client());
        extras.put("screen_name", screenName);
        logEvent(new AnalyticsEvent.GenericEvent("remove_from_list", extras));
    }
    /**
     * Logs the videoplayer_broadcast_ended event.
     *
     * @param screenName  String
     * @param playerProps PlayerProps
     */
    public final void logPlayerBroadcastEndedEvent(String screenName, PlayerProps playerProps) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // Every player helper follows this order. screen_name goes in before the player props, so
        // the props may replace it, and the defaults may be replaced by either.
        extras.put("screen_name", screenName);
        playerProps.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("videoplayer_broadcast_ended", extras));
    }
    /**
     * Logs the videoplayer_broadcast_started event.
     *
     * @param screenName  String
     * @param playerProps PlayerProps
     */
    public final void logPlayerBroadcastStartedEvent(String screenName, PlayerProps playerProps) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        playerProps.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("videoplayer_broadcast_started", extras));
    }
    /**
     * logs videoplayer_started event
     *
     * @param screenName  String
     * @param playerProps PlayerProps
     */
    public final void logPlayerContentStartedEvent(String screenName, PlayerProps playerProps) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        playerProps.applyIncludedProperties$client(extras);
        // The event name is videoplayer_started, even though the helper is named for content.
        logEvent(new AnalyticsEvent.GenericEvent("videoplayer_started", extras));
    }
    /**
     * Logs the videoplayer_ended event.
     *
     * @param screenName  String
     * @param playerProps PlayerProps
     */
    public final void logPlayerEndedEvent(String screenName, PlayerProps playerProps) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        playerProps.applyIncludedProperties$client(extras);
        // Same extras as the other player helpers; only the event name marks the end of playback.
        logEvent(new AnalyticsEvent.GenericEvent("videoplayer_ended", extras));
    }
    /**
     * Logs the videoplayer_livestream_pulse event.
     *
     * @param screenName  String
     * @param playerProps PlayerProps
     */
    public final void logPlayerLivestreamPulseEvent(String screenName, PlayerProps playerProps) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        playerProps.applyIncludedProperties$client(extras);
        // The pulse is sent once per call with no time or counter of its own. Any timing
        // information comes from playerProps or the defaults.
        logEvent(new AnalyticsEvent.GenericEvent("videoplayer_livestream_pulse", extras));
    }
    /**
     * Logs the videoplayer_livestream_to_live event.
     *
     * @param screenName  String
     * @param playerProps PlayerProps
     */
    public final void logPlayerLivestreamToLiveEvent(String screenName, PlayerProps playerProps) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        playerProps.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("videoplayer_livestream_to_live", extras));
    }
    /**
     * Logs the videoplayer_pause event.
     *
     * @param screenName  String
     * @param playerProps PlayerProps
     */
    public final void logPlayerPauseEvent(String screenName, PlayerProps playerProps) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        playerProps.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("videoplayer_pause", extras));
    }
    /**
     * Logs the videoplayer_play event.
     *
     * @param screenName  String
     * @param playerProps PlayerProps
     */
    public final void logPlayerPlayEvent(String screenName, PlayerProps playerProps) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        playerProps.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("videoplayer_play", extras));
    }
    /**
     * Logs the product_click event for the "Meer info" button of the player recommendation.
     *
     * @param listRequestId String
     * @param listProvider  String
     * @param listAbGroup   String
     * @param assetId       String
     */
    public final void logPlayerRecommendationMoreInfoClickEvent(String listRequestId, String listProvider, String listAbGroup, String assetId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "player");
        // The recommendation is logged as a list named "next_best_offer" on the player screen. The
        // request, provider and A/B group keys appear only when non-null.
        extras.put("list_name", "next_best_offer");
        if (listRequestId != null) {
            extras.put("list_request_id", listRequestId);
        }
        if (listProvider != null) {
            extras.put("list_provider", listProvider);
        }
        if (listAbGroup != null) {
            extras.put("list_ab_group", listAbGroup);
        }
        // Both positions are fixed at 1 for this event whatever the input, and stored as boxed
        // Long values.
        extras.put("list_position", 1L);
        extras.put("list_asset_position", 1L);
        extras.put("asset_id", assetId);
        // item_variant is the only key that separates this click from the play click, which uses
        // "Kijk nu". Both share the product_click event name.
        extras.put("item_variant", "Meer info");
        logEvent(new AnalyticsEvent.GenericEvent("product_click", extras));
    }
    /**
     * Logs the product_click event for the "Kijk nu" button of the player recommendation.
     *
     * @param listRequestId String
     * @param listProvider  String
     * @param listAbGroup   String
     * @param assetId       String
     */
    public final void logPlayerRecommendationPlayClickEvent(String listRequestId, String listProvider, String listAbGroup, String assetId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "player");
        extras.put("list_name", "next_best_offer");
        if (listRequestId != null) {
            extras.put("list_request_id", listRequestId);
        }
        if (listProvider != null) {
            extras.put("list_provider", listProvider);
        }
        if (listAbGroup != null) {
            extras.put("list_ab_group", listAbGroup);
        }
        extras.put("list_position", 1L);
        extras.put("list_asset_position", 1L);
        extras.put("asset_id", assetId);
        // Must stay in step with the more-info helper except for item_variant, so the two clicks
        // remain comparable.
        extras.put("item_variant", "Kijk nu");
        logEvent(new AnalyticsEvent.GenericEvent("product_click", extras));
    }
    /**
     * Logs the videoplayer_resume event.
     *
     * @param screenName  String
     * @param playerProps PlayerProps
     */
    public final void logPlayerResumeEvent(String screenName, PlayerProps playerProps) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        playerProps.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("videoplayer_resume", extras));
    }
    /**
     * Logs the videoplayer_seek_to_chapter event.
     *
     * @param screenName      String
     * @param chapterPosition long
     * @param chapterTitle    String
     * @param playerProps     PlayerProps
     */
    public final void logPlayerSeekToChapterEvent(String screenName, long chapterPosition, String chapterTitle, PlayerProps playerProps) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        // The primitive chapterPosition is boxed, so the key always holds a number. chapterTitle
        // is stored as given, null included.
        extras.put("chapter_position", chapterPosition);
        extras.put("chapter_title", chapterTitle);
        playerProps.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("videoplayer_seek_to_chapter", extras));
    }
    /**
     * Logs the videoplayer_seeked event.
     *
     * @param screenName  String
     * @param playerProps PlayerProps
     */
    public final void logPlayerSeekedEvent(String screenName, PlayerProps playerProps) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        playerProps.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("videoplayer_seeked", extras));
    }
    /**
     * Logs the videoplayer_skip_marker event.
     *
     * @param videoMarker String
     * @param screenName  String
     * @param playerProps PlayerProps
     */
    public final void logPlayerSkipMarkerEvent(String videoMarker, String screenName, PlayerProps playerProps) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // video_marker is put first and stored as given. It is not checked against any known set
        // of markers.
        extras.put("video_marker", videoMarker);
        extras.put("screen_name", screenName);
        playerProps.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("videoplayer_skip_marker", extras));
    }
    /**
     * Logs the videoplayer_viewed_10 event.
     *
     * @param screenName  String
     * @param playerProps PlayerProps
     */
    public final void logPlayerViewed10Event(String screenName, PlayerProps playerProps) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        playerProps.applyIncludedProperties$client(extras);
        // The viewed helpers from 10 to 90 differ only in the numeric suffix of the event name.
        // Nothing here checks actual progress; the caller picks which one to fire.
        logEvent(new AnalyticsEvent.GenericEvent("videoplayer_viewed_10", extras));
    }
    /**
     * Logs the videoplayer_viewed_20 event.
     *
     * @param screenName  String
     * @param playerProps PlayerProps
     */
    public final void logPlayerViewed20Event(String screenName, PlayerProps playerProps) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        playerProps.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("videoplayer_viewed_20", extras));
    }
    /**
     * Logs the videoplayer_viewed_30 event.
     *
     * @param screenName  String
     * @param playerProps PlayerProps
     */
    public final void logPlayerViewed30Event(String screenName, PlayerProps playerProps) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        playerProps.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("videoplayer_viewed_30", extras));
    }
    /**
     * Logs the videoplayer_viewed_40 event.
     *
     * @param screenName  String
     * @param playerProps PlayerProps
     */
    public final void logPlayerViewed40Event(String screenName, PlayerProps playerProps) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        playerProps.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("videoplayer_viewed_40", extras));
    }
    /**
     * Logs the videoplayer_viewed_50 event.
     *
     * @param screenName  String
     * @param playerProps PlayerProps
     */
    public final void logPlayerViewed50Event(String screenName, PlayerProps playerProps) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        playerProps.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("videoplayer_viewed_50", extras));
    }
    /**
     * Logs the videoplayer_viewed_60 event.
     *
     * @param screenName  String
     * @param playerProps PlayerProps
     */
    public final void logPlayerViewed60Event(String screenName, PlayerProps playerProps) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        playerProps.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("videoplayer_viewed_60", extras));
    }
    /**
     * Logs the videoplayer_viewed_70 event.
     *
     * @param screenName  String
     * @param playerProps PlayerProps
     */
    public final void logPlayerViewed70Event(String screenName, PlayerProps playerProps) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        playerProps.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("videoplayer_viewed_70", extras));
    }
    /**
     * Logs the videoplayer_viewed_80 event.
     *
     * @param screenName  String
     * @param playerProps PlayerProps
     */
    public final void logPlayerViewed80Event(String screenName, PlayerProps playerProps) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        playerProps.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("videoplayer_viewed_80", extras));
    }
    /**
     * Logs the videoplayer_viewed_90 event.
     *
     * @param screenName  String
     * @param playerProps PlayerProps
     */
    public final void logPlayerViewed90Event(String screenName, PlayerProps playerProps) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        playerProps.applyIncludedProperties$client(extras);
        logEvent(new AnalyticsEvent.GenericEvent("videoplayer_viewed_90", extras));
    }
    /**
     * Logs the privacy_consent_given event with the accept_all action.
     */
    public final void logPrivacyGateAcceptAllClickedEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // privacy_consent_given is shared with the purpose-changed helper. Receivers tell them
        // apart only by privacy_event_action.
        extras.put("privacy_event_action", "accept_all");
        logEvent(new AnalyticsEvent.GenericEvent("privacy_consent_given", extras));
    }
    /**
     * Logs the privacy_consent_given event with the change_settings action.
     */
    public final void logPrivacyGatePurposeChangedEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // "change_settings" is the only difference from the accept-all helper above.
        extras.put("privacy_event_action", "change_settings");
        logEvent(new AnalyticsEvent.GenericEvent("privacy_consent_given", extras));
    }
    /**
     * Logs an event notifying that the privacy gate modal was shown.
     */
    public final void logPrivacyGateShownEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // The event name privacy_modal_shown differs from the helper name. Only the default extras
        // are attached.
        logEvent(new AnalyticsEvent.GenericEvent("privacy_modal_shown", extras));
    }
    /**
     * Logs the profile_add_generic event.
     */
    public final void logProfileCreateButtonClickedEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // Generic and kids profile creation are separate event names with no extra keys, so the
        // event name alone records the profile kind.
        logEvent(new AnalyticsEvent.GenericEvent("profile_add_generic", extras));
    }
    /**
     * Logs the profile_add_kids event.
     */
    public final void logProfileCreateKidButtonClickedEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        logEvent(new AnalyticsEvent.GenericEvent("profile_add_kids", extras));
    }
    /**
     * Logs the kidslock_cancel event.
     */
    public final void logProfileKidsLockCancelClickedEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // Adds screen_name "kidslock" to the cancel event; no profile or asset is recorded.
        extras.put("screen_name", "kidslock");
        logEvent(new AnalyticsEvent.GenericEvent("kidslock_cancel", extras));
    }
    /**
     * Logs the profile_switch event.
     *
     * @param selectedProfileId id of profile chosen
     */
    public final void logProfileSwitchEvent(String selectedProfileId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "profile_switch");
        // selectedProfileId is stored as given. screen_name is fixed to "profile_switch", matching
        // the event name.
        extras.put("selected_profile_id", selectedProfileId);
        logEvent(new AnalyticsEvent.GenericEvent("profile_switch", extras));
    }
    /**
     * Logs the push_clicked event.
     *
     * @param pushCampaignId String?
     */
    public final void logPushNotificationClickedEvent(String pushCampaignId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // Without a campaign id, the push event carries only the defaults. The dismissed helper
        // below follows the same rule.
        if (pushCampaignId != null) {
            extras.put("push_campaign_id", pushCampaignId);
        }
        logEvent(new AnalyticsEvent.GenericEvent("push_clicked", extras));
    }
    /**
     * Logs the push_dismissed event.
     *
     * @param pushCampaignId String?
     */
    public final void logPushNotificationDismissedEvent(String pushCampaignId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        if (pushCampaignId != null) {
            extras.put("push_campaign_id", pushCampaignId);
        }
        logEvent(new AnalyticsEvent.GenericEvent("push_dismissed", extras));
    }
    /**
     * Logs the product_click event for a search result.
     *
     * @param assetId         String
     * @param listRequestId   String
     * @param listProvider    String
     * @param listAbGroup     String
     * @param listPosition    long
     * @param listOrientation Orientation
     * @param listId          String?
     * @param searchTerm      String
     * @param searchResults   long
     */
    public final void logSearchResultClickEvent(String assetId, String listRequestId, String listProvider, String listAbGroup, long listPosition, Orientation listOrientation, String listId, String searchTerm, long searchResults) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // A search result click shares the product_click name with the storefront and player
        // helpers. screen_name "search" together with search_term and search_results sets it
        // apart.
        extras.put("screen_name", "search");
        extras.put("asset_id", assetId);
        if (listRequestId != null) {
            extras.put("list_request_id", listRequestId);
        }
        if (listProvider != null) {
            extras.put("list_provider", listProvider);
        }
        if (listAbGroup != null) {
            extras.put("list_ab_group", listAbGroup);
        }
        // listPosition is a primitive long, so list_position is always present, while list_id
        // below is optional.
        extras.put("list_position", listPosition);
        extras.put("list_orientation", listOrientation.getRawValue$client());
        if (listId != null) {
            extras.put("list_id", listId);
        }
        extras.put("search_term", searchTerm);
        // search_results is stored as given. A zero result count is logged as 0, not skipped.
        extras.put("search_results", searchResults);
        logEvent(new AnalyticsEvent.GenericEvent("product_click", extras));
    }
    /**
     * Logs the accept_notifications event.
     */
    public final void logSettingsAcceptNotificationsEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "profile");
        logEvent(new AnalyticsEvent.GenericEvent("accept_notifications", extras));
    }
    /**
     * Logs the refuse_notifications event.
     */
    public final void logSettingsRefuseNotificationsEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "profile");
        logEvent(new AnalyticsEvent.GenericEvent("refuse_notifications", extras));
    }
    /**
     * logs product_click event
     *
     * @param screenName       String
     * @param listRequestId    String
     * @param listProvider     String
     * @param listRoutingGroup String
     * @param listAbGroup      String
     * @param listId           String
     * @param listOrientation  Orientation
     * @param listPosition     Long?
     * @param bannerType       BannerType
     * @param assetId          String
     */
    public final void logStorefrontBannerClickEvent(String screenName, String listRequestId, String listProvider, String listRoutingGroup, String listAbGroup, String listId, Orientation listOrientation, Long listPosition, BannerType bannerType, String assetId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // The storefront banner click records the banner as a list entry. list_name comes from the
        // banner type rather than from a list name argument.
        extras.put("screen_name", screenName);
        if (listRequestId != null) {
            extras.put("list_request_id", listRequestId);
        }
        if (listProvider != null) {
            extras.put("list_provider", listProvider);
        }
        if (listRoutingGroup != null) {
            extras.put("list_routing_group", listRoutingGroup);
        }
        if (listAbGroup != null) {
            extras.put("list_ab_group", listAbGroup);
        }
        // list_id is stored without a null check here, unlike in the search and swimlane
        // impression helpers, where it is optional.
        extras.put("list_id", listId);
        extras.put("list_orientation", listOrientation.getRawValue$client());
        // listPosition is a nullable Long put as is. A null gives a list_position key holding null
        // rather than a missing key.
        extras.put("list_position", listPosition);
        extras.put("list_name", bannerType.getRawValue$client());
        // list_asset_position is fixed at 1 for banner clicks. The matching impression helper
        // omits the key entirely.
        extras.put("list_asset_position", 1L);
        if (assetId != null) {
            extras.put("asset_id", assetId);
        }
        logEvent(new AnalyticsEvent.GenericEvent("product_click", extras));
    }
    /**
     * logs product_impression event
     *
     * @param screenName       String
     * @param listRequestId    String
     * @param listProvider     String
     * @param listRoutingGroup String
     * @param listAbGroup      String
     * @param listId           String
     * @param listOrientation  Orientation
     * @param listPosition     long
     * @param bannerType       BannerType
     * @param assetId          String
     */
    public final void logStorefrontBannerImpressionEvent(String screenName, String listRequestId, String listProvider, String listRoutingGroup, String listAbGroup, String listId, Orientation listOrientation, long listPosition, BannerType bannerType, String assetId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        if (listRequestId != null) {
            extras.put("list_request_id", listRequestId);
        }
        if (listProvider != null) {
            extras.put("list_provider", listProvider);
        }
        if (listRoutingGroup != null) {
            extras.put("list_routing_group", listRoutingGroup);
        }
        if (listAbGroup != null) {
            extras.put("list_ab_group", listAbGroup);
        }
        extras.put("list_id", listId);
        extras.put("list_orientation", listOrientation.getRawValue$client());
        // The impression takes a primitive long, so list_position is always a number here, unlike
        // the nullable click variant.
        extras.put("list_position", listPosition);
        extras.put("list_name", bannerType.getRawValue$client());
        if (assetId != null) {
            extras.put("asset_id", assetId);
        }
        logEvent(new AnalyticsEvent.GenericEvent("product_impression", extras));
    }
    /**
     * logs product_click event
     *
     * @param screenName       String
     * @param campaignId       String?
     * @param bannerId         String
     * @param bannerTitle      String
     * @param assetId          String?
     * @param listRequestId    String?
     * @param listProvider     String?
     * @param listRoutingGroup String?
     * @param listAbGroup      String?
     * @param listPosition     long
     */
    public final void logStorefrontBillboardClickEvent(String screenName, String campaignId, String bannerId, String bannerTitle, String assetId, String listRequestId, String listProvider, String listRoutingGroup, String listAbGroup, long listPosition) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        // Billboards use the fixed list name and id "marketing_billboard". bannerId and
        // bannerTitle are sent under the notification_id and notification_title keys.
        extras.put("list_name", "marketing_billboard");
        extras.put("list_id", "marketing_billboard");
        if (campaignId != null) {
            extras.put("campaign_id", campaignId);
        }
        extras.put("notification_id", bannerId);
        extras.put("notification_title", bannerTitle);
        if (assetId != null) {
            extras.put("asset_id", assetId);
        }
        if (listRequestId != null) {
            extras.put("list_request_id", listRequestId);
        }
        if (listProvider != null) {
            extras.put("list_provider", listProvider);
        }
        if (listRoutingGroup != null) {
            extras.put("list_routing_group", listRoutingGroup);
        }
        if (listAbGroup != null) {
            extras.put("list_ab_group", listAbGroup);
        }
        // Orientation is the literal "landscape" here, not an Orientation raw value. The value
        // therefore cannot follow the actual layout.
        extras.put("list_orientation", "landscape");
        extras.put("list_position", listPosition);
        logEvent(new AnalyticsEvent.GenericEvent("product_click", extras));
    }
    /**
     * logs  product_impression event
     *
     * @param screenName       String
     * @param campaignId       String?
     * @param bannerId         String
     * @param bannerTitle      String
     * @param assetId          String?
     * @param listRequestId    String?
     * @param listProvider     String?
     * @param listRoutingGroup String?
     * @param listAbGroup      String?
     * @param listPosition     long
     */
    public final void logStorefrontBillboardImpressionEvent(String screenName, String campaignId, String bannerId, String bannerTitle, String assetId, String listRequestId, String listProvider, String listRoutingGroup, String listAbGroup, long listPosition) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        // Builds the same keys as the billboard click above; only the event name
        // product_impression differs.
        extras.put("list_name", "marketing_billboard");
        extras.put("list_id", "marketing_billboard");
        if (campaignId != null) {
            extras.put("campaign_id", campaignId);
        }
        extras.put("notification_id", bannerId);
        extras.put("notification_title", bannerTitle);
        if (assetId != null) {
            extras.put("asset_id", assetId);
        }
        if (listRequestId != null) {
            extras.put("list_request_id", listRequestId);
        }
        if (listProvider != null) {
            extras.put("list_provider", listProvider);
        }
        if (listRoutingGroup != null) {
            extras.put("list_routing_group", listRoutingGroup);
        }
        if (listAbGroup != null) {
            extras.put("list_ab_group", listAbGroup);
        }
        extras.put("list_orientation", "landscape");
        extras.put("list_position", listPosition);
        logEvent(new AnalyticsEvent.GenericEvent("product_impression", extras));
    }
    /**
     * logs product_impression event
     *
     * @param position   long
     * @param screenName String
     * @param assetId    String
     */
    public final void logStorefrontChaptersImpressionEvent(long position, String screenName, String assetId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        extras.put("asset_id", assetId);
        // The chapter's position goes under list_position, and the list is identified by the fixed
        // name and id "chapters".
        extras.put("list_position", position);
        extras.put("list_name", "chapters");
        extras.put("list_id", "chapters");
        logEvent(new AnalyticsEvent.GenericEvent("product_impression", extras));
    }
    /**
     * Logs the remove_from_continue event.
     *
     * @param screenName    String
     * @param screenAssetId String
     */
    public final void logStorefrontContinueWatchingRemoveEvent(String screenName, String screenAssetId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        if (screenAssetId != null) {
            // The screen asset id is stored under asset_id, not screen_asset_id, and only when
            // non-null.
            extras.put("asset_id", screenAssetId);
        }
        logEvent(new AnalyticsEvent.GenericEvent("remove_from_continue", extras));
    }
    /**
     * Logs a screen view for the given storefront screen.
     *
     * @param screenName String
     */
    public final void logStorefrontImpressionEvent(String screenName) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        // The screen view event is named after the caller's screenName, and the same value goes
        // under screen_name, so both always match.
        logEvent(new AnalyticsEvent.ScreenViewEvent(screenName, extras));
    }
    /**
     * Logs the remove_from_list event from a storefront screen.
     *
     * @param assetId    String
     * @param screenName String
     */
    public final void logStorefrontMyListRemoveEvent(String assetId, String screenName) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("asset_id", assetId);
        extras.put("screen_name", screenName);
        // This storefront variant of remove_from_list has no list_name key, which separates it
        // from the banner variant.
        logEvent(new AnalyticsEvent.GenericEvent("remove_from_list", extras));
    }
    /**
     * Logs the product_impression event for the swimlane detail screen.
     *
     * @param listRequestId    String?
     * @param listProvider     String?
     * @param listRoutingGroup String?
     * @param listAbGroup      String?
     * @param listId           String?
     * @param listOrientation  Orientation
     * @param listName         String
     */
    public final void logStorefrontSwimlaneDetailImpressionEvent(String listRequestId, String listProvider, String listRoutingGroup, String listAbGroup, String listId, Orientation listOrientation, String listName) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // This is a product_impression with the fixed screen_name "swimlane_detail".
        // logSwimlaneDetailImpressionEvent sends a screen view for the same screen instead.
        extras.put("screen_name", "swimlane_detail");
        if (listRequestId != null) {
            extras.put("list_request_id", listRequestId);
        }
        if (listProvider != null) {
            extras.put("list_provider", listProvider);
        }
        if (listRoutingGroup != null) {
            extras.put("list_routing_group", listRoutingGroup);
        }
        if (listAbGroup != null) {
            extras.put("list_ab_group", listAbGroup);
        }
        if (listId != null) {
            extras.put("list_id", listId);
        }
        extras.put("list_orientation", listOrientation.getRawValue$client());
        extras.put("list_name", listName);
        logEvent(new AnalyticsEvent.GenericEvent("product_impression", extras));
    }
    /**
     * Logs the product_click event for a teaser on the swimlane detail screen.
     *
     * @param listAssetPosition long
     * @param listOrientation   Orientation
     * @param listRequestId     String?
     * @param listProvider      String?
     * @param listRoutingGroup  String?
     * @param listAbGroup       String?
     * @param listId            String
     * @param listName          String
     * @param assetId           String?
     */
    public final void logStorefrontSwimlaneDetailTeaserClickEvent(long listAssetPosition, Orientation listOrientation, String listRequestId, String listProvider, String listRoutingGroup, String listAbGroup, String listId, String listName, String assetId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "swimlane_detail");
        if (listRequestId != null) {
            extras.put("list_request_id", listRequestId);
        }
        if (listProvider != null) {
            extras.put("list_provider", listProvider);
        }
        if (listRoutingGroup != null) {
            extras.put("list_routing_group", listRoutingGroup);
        }
        if (listAbGroup != null) {
            extras.put("list_ab_group", listAbGroup);
        }
        extras.put("list_id", listId);
        extras.put("list_orientation", listOrientation.getRawValue$client());
        extras.put("list_name", listName);
        // On the detail screen the list itself is always at position 1. Only the teaser's position
        // within it comes from the caller.
        extras.put("list_position", 1L);
        extras.put("list_asset_position", listAssetPosition);
        if (assetId != null) {
            extras.put("asset_id", assetId);
        }
        logEvent(new AnalyticsEvent.GenericEvent("product_click", extras));
    }
    /**
     * Logs the product_impression event for a swimlane.
     *
     * @param listPosition     long
     * @param listOrientation  Orientation
     * @param screenName       String
     * @param listRequestId    String?
     * @param listProvider     String?
     * @param listRoutingGroup String?
     * @param listAbGroup      String?
     * @param listId           String?
     * @param listName         String
     */
    public final void logStorefrontSwimlaneImpressionEvent(long listPosition, Orientation listOrientation, String screenName, String listRequestId, String listProvider, String listRoutingGroup, String listAbGroup, String listId, String listName) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        if (listRequestId != null) {
            extras.put("list_request_id", listRequestId);
        }
        if (listProvider != null) {
            extras.put("list_provider", listProvider);
        }
        if (listRoutingGroup != null) {
            extras.put("list_routing_group", listRoutingGroup);
        }
        if (listAbGroup != null) {
            extras.put("list_ab_group", listAbGroup);
        }
        if (listId != null) {
            extras.put("list_id", listId);
        }
        extras.put("list_orientation", listOrientation.getRawValue$client());
        extras.put("list_name", listName);
        // Here list_position is the caller's swimlane position. No asset position is recorded for
        // an impression.
        extras.put("list_position", listPosition);
        logEvent(new AnalyticsEvent.GenericEvent("product_impression", extras));
    }
    /**
     * Logs the product_click event for a storefront teaser.
     *
     * @param screenName        String
     * @param listRequestId     String?
     * @param listProvider      String?
     * @param listRoutingGroup  String?
     * @param listAbGroup       String?
     * @param listId            String
     * @param listOrientation   Orientation
     * @param listName          String
     * @param listPosition      Long?
     * @param listAssetPosition long
     * @param assetId           String?
     */
    public final void logStorefrontTeaserClickEvent(String screenName, String listRequestId, String listProvider, String listRoutingGroup, String listAbGroup, String listId, Orientation listOrientation, String listName, Long listPosition, long listAssetPosition, String assetId) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        if (listRequestId != null) {
            extras.put("list_request_id", listRequestId);
        }
        if (listProvider != null) {
            extras.put("list_provider", listProvider);
        }
        if (listRoutingGroup != null) {
            extras.put("list_routing_group", listRoutingGroup);
        }
        if (listAbGroup != null) {
            extras.put("list_ab_group", listAbGroup);
        }
        extras.put("list_id", listId);
        extras.put("list_orientation", listOrientation.getRawValue$client());
        extras.put("list_name", listName);
        // listPosition is a nullable Long and is put without a check, so a null is stored as a
        // null value under list_position.
        extras.put("list_position", listPosition);
        // The asset position is a primitive, so it is always present even when list_position is
        // null.
        extras.put("list_asset_position", listAssetPosition);
        if (assetId != null) {
            extras.put("asset_id", assetId);
        }
        logEvent(new AnalyticsEvent.GenericEvent("product_click", extras));
    }
    /**
     * logs product_impression event for a channel change in the tv guide
     *
     * @param position     long
     * @param screenName   String
     * @param dateLabel    String
     * @param channelLabel String
     */
    public final void logStorefrontTvguideChangeChannelEvent(long position, String screenName, String dateLabel, String channelLabel) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // The channel-change and day-change helpers build identical keys and share the
        // product_impression name. The extras alone do not show which action took place.
        extras.put("screen_name", screenName);
        extras.put("list_position", position);
        extras.put("list_name", "tvguide");
        extras.put("list_id", "tvguide");
        extras.put("date_label", dateLabel);
        extras.put("channel_label", channelLabel);
        logEvent(new AnalyticsEvent.GenericEvent("product_impression", extras));
    }
    /**
     * logs product_impression event for a day change in the tv guide
     *
     * @param position     long
     * @param screenName   String
     * @param dateLabel    String
     * @param channelLabel String
     */
    public final void logStorefrontTvguideChangeDayEvent(long position, String screenName, String dateLabel, String channelLabel) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", screenName);
        extras.put("list_position", position);
        extras.put("list_name", "tvguide");
        extras.put("list_id", "tvguide");
        // dateLabel and channelLabel are stored as given. Both keys are present even when null.
        extras.put("date_label", dateLabel);
        extras.put("channel_label", channelLabel);
        logEvent(new AnalyticsEvent.GenericEvent("product_impression", extras));
    }
    /**
     * logs product_impression event for the tv guide
     *
     * @param listPosition long
     * @param screenName   String
     */
    public final void logStorefrontTvguideImpressionEvent(long listPosition, String screenName) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // The plain tv guide impression has no date or channel labels. Only the position and the
        // fixed "tvguide" name and id are recorded.
        extras.put("screen_name", screenName);
        extras.put("list_position", listPosition);
        extras.put("list_name", "tvguide");
        extras.put("list_id", "tvguide");
        logEvent(new AnalyticsEvent.GenericEvent("product_impression", extras));
    }
    /**
     * Logs a screen view for the SwimlaneDetail screen
     *
     * @param listRequestId    String?
     * @param listProvider     String?
     * @param listRoutingGroup String?
     * @param listAbGroup      String?
     * @param listId           String?
     * @param listName         String
     */
    public final void logSwimlaneDetailImpressionEvent(String listRequestId, String listProvider, String listRoutingGroup, String listAbGroup, String listId, String listName) {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "swimlane_detail");
        if (listRequestId != null) {
            extras.put("list_request_id", listRequestId);
        }
        if (listProvider != null) {
            extras.put("list_provider", listProvider);
        }
        if (listRoutingGroup != null) {
            extras.put("list_routing_group", listRoutingGroup);
        }
        if (listAbGroup != null) {
            extras.put("list_ab_group", listAbGroup);
        }
        if (listId != null) {
            extras.put("list_id", listId);
        }
        // Orientation is fixed to "landscape" for this screen view, while the matching
        // product_impression helper takes an Orientation argument.
        extras.put("list_orientation", "landscape");
        extras.put("list_name", listName);
        logEvent(new AnalyticsEvent.ScreenViewEvent("swimlane_detail", extras));
    }
    /**
     * Logs the trending_notification_shown event.
     */
    public final void logTrendingBadgeShownEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        logEvent(new AnalyticsEvent.GenericEvent("trending_notification_shown", extras));
    }
    /**
     * logs screen_view action
     */
    public final void logValidateAccountNonHomeLocationHolidayLocationCodeEntryShownEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // Each validate-account helper writes its screen name twice, as screen_name and as the
        // screen view's event name. Both literals must change together.
        extras.put("screen_name", "non_home_location_temp_holiday_code_entry");
        logEvent(new AnalyticsEvent.ScreenViewEvent("non_home_location_temp_holiday_code_entry", extras));
    }
    /**
     * logs screen_view action
     */
    public final void logValidateAccountNonHomeLocationHolidayLocationCodeFailureShownEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "non_home_location_temp_holiday_code_failure");
        logEvent(new AnalyticsEvent.ScreenViewEvent("non_home_location_temp_holiday_code_failure", extras));
    }
    /**
     * logs screen_view action
     */
    public final void logValidateAccountNonHomeLocationHolidayLocationCodeIntroShownEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // In this group, the intro, entry, success and failure steps are separate screen names, so
        // each step is counted as its own screen view.
        extras.put("screen_name", "non_home_location_temp_holiday_code_intro");
        logEvent(new AnalyticsEvent.ScreenViewEvent("non_home_location_temp_holiday_code_intro", extras));
    }
    /**
     * logs screen_view action
     */
    public final void logValidateAccountNonHomeLocationHolidayLocationCodeSuccessShownEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "non_home_location_temp_holiday_code_success");
        logEvent(new AnalyticsEvent.ScreenViewEvent("non_home_location_temp_holiday_code_success", extras));
    }
    /**
     * logs screen_view action
     */
    public final void logValidateAccountNonHomeLocationIntroShownEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "non_home_location_intro");
        logEvent(new AnalyticsEvent.ScreenViewEvent("non_home_location_intro", extras));
    }
    /**
     * logs screen_view action
     */
    public final void logValidateAccountNonHomeLocationNewAccountShownEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "non_home_location_new_account");
        logEvent(new AnalyticsEvent.ScreenViewEvent("non_home_location_new_account", extras));
    }
    /**
     * logs screen_view action
     */
    public final void logValidateAccountNonHomeLocationNewHomeLocationCodeEntryShownEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "non_home_location_new_home_location_code_entry");
        logEvent(new AnalyticsEvent.ScreenViewEvent("non_home_location_new_home_location_code_entry", extras));
    }
    /**
     * logs screen_view action
     */
    public final void logValidateAccountNonHomeLocationNewHomeLocationCodeFailureShownEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "non_home_location_new_home_location_code_failure");
        logEvent(new AnalyticsEvent.ScreenViewEvent("non_home_location_new_home_location_code_failure", extras));
    }
    /**
     * logs screen_view action
     */
    public final void logValidateAccountNonHomeLocationNewHomeLocationCodeIntroShownEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "non_home_location_new_home_location_code_intro");
        logEvent(new AnalyticsEvent.ScreenViewEvent("non_home_location_new_home_location_code_intro", extras));
    }
    /**
     * logs screen_view action
     */
    public final void logValidateAccountNonHomeLocationNewHomeLocationCodeSuccessShownEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "non_home_location_new_home_location_code_success");
        logEvent(new AnalyticsEvent.ScreenViewEvent("non_home_location_new_home_location_code_success", extras));
    }
    /**
     * logs screen_view action
     */
    public final void logValidateAccountReactivateDeviceCodeEntryShownEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // The reactivate-device helpers follow the same pattern: one fixed screen name per step
        // and no extras beyond the defaults.
        extras.put("screen_name", "reactivate_device_code_entry");
        logEvent(new AnalyticsEvent.ScreenViewEvent("reactivate_device_code_entry", extras));
    }
    /**
     * logs screen_view action
     */
    public final void logValidateAccountReactivateDeviceCodeFailureShownEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "reactivate_device_code_failure");
        logEvent(new AnalyticsEvent.ScreenViewEvent("reactivate_device_code_failure", extras));
    }
    /**
     * logs screen_view action
     */
    public final void logValidateAccountReactivateDeviceCodeSuccessShownEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "reactivate_device_code_success");
        logEvent(new AnalyticsEvent.ScreenViewEvent("reactivate_device_code_success", extras));
    }
    /**
     * logs screen_view action
     */
    public final void logValidateAccountReactivateDeviceIntroShownEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "reactivate_device_intro");
        logEvent(new AnalyticsEvent.ScreenViewEvent("reactivate_device_intro", extras));
    }
    /**
     * logs screen_view action
     */
    public final void logValidateAccountSharingDetectedIntroShownEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        // The sharing-detected steps are recorded only as screen views. No location data is added
        // to the extras here.
        extras.put("screen_name", "sharing_detected_intro");
        logEvent(new AnalyticsEvent.ScreenViewEvent("sharing_detected_intro", extras));
    }
    /**
     * logs screen_view action
     */
    public final void logValidateAccountSharingDetectedLocationCompleteShownEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "sharing_detected_location_complete");
        logEvent(new AnalyticsEvent.ScreenViewEvent("sharing_detected_location_complete", extras));
    }
    /**
     * logs screen_view action
     */
    public final void logValidateAccountSharingDetectedLocationConfirmShownEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "sharing_detected_location_confirm");
        logEvent(new AnalyticsEvent.ScreenViewEvent("sharing_detected_location_confirm", extras));
    }
    /**
     * logs screen_view action
     */
    public final void logValidateAccountSharingDetectedLocationRequestShownEvent() {
        LinkedHashMap extras = new LinkedHashMap();
        extras.putAll(analyticsEventFactory.provideDefaultExtras().toMap$client());
        extras.put("screen_name", "sharing_detected_location_request");
        logEvent(new AnalyticsEvent.ScreenViewEvent("sharing_detected_location_request", extras));
    }
}
