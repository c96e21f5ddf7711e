package be.pellatix.lfvp.download.api;

import androidx.compose.ui.graphics.TransformShader;
import androidx.compose.ui.node.UiApplier;
import androidx.navigation.NavDeepLinkRequest;

import be.pellatix.lfvp.common.CurrentTimeProvider;
import be.pellatix.lfvp.config.LfvpConfigParserKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.features.downloads.DownloadOfflineManagerKt$downloadOfflineManager$1;
import be.pellatix.lfvp.features.downloads.DownloadsAuthManager;
import be.pellatix.lfvp.features.upsell.DefaultUpsellCallbacks;
import be.pellatix.lfvp.network.LfvpDns;
import be.pellatix.streamz.components.navigation.StreamzNavigationTargetNavigator;
import be.pellatix.streamz.features.storefront.StreamzStorefrontErrorNavigator;

import garnolin.lfvp.api.LfvpApiImpl;

import okhttp3.Dispatcher;

/**
 * Holds the dependencies every download fragment receives.
 * DownloadFeatureFragmentFactory.instantiate builds a new one on each call, but the dependency
 * objects inside are the factory's own and are shared by all fragments.
 */
public final class DownloadContext {
    public final DownloadsAuthManager authenticationManager;
    public final UiApplier navigator;
    public final NavDeepLinkRequest programNavigator;
    public final StreamzNavigationTargetNavigator redirectionExternalNavigator;
    public final StreamzStorefrontErrorNavigator redirectionErrorHandler;
    public final Dispatcher resourceProvider;
    public final DefaultUpsellCallbacks analyticsTracker;
    public final LfvpApiImpl lfvpApi;
    public final DownloadOfflineManagerKt$downloadOfflineManager$1 offlineManager;
    public final LfvpDns fetchPlayerToken;
    public final CurrentTimeProvider currentTimeProvider;
    public final LfvpConfigParserKt$$ExternalSyntheticLambda0 errorActionDeserializer;
    public final TransformShader showAvailableSpaceLeft;

    /**
     * Each parameter has a distinct type, so a swapped argument fails to compile. There are no
     * null checks: a null argument is stored as is and surfaces only when a fragment uses that
     * field.
     */
    public DownloadContext(DownloadsAuthManager auth, UiApplier nav, NavDeepLinkRequest program,
                           StreamzNavigationTargetNavigator redirect,
                           StreamzStorefrontErrorNavigator redErr,
                           Dispatcher resource,
                           DefaultUpsellCallbacks analytics, LfvpApiImpl api,
                           DownloadOfflineManagerKt$downloadOfflineManager$1 manager,
                           LfvpDns token,
                           CurrentTimeProvider current,
                           LfvpConfigParserKt$$ExternalSyntheticLambda0 action,
                           TransformShader show) {
        this.authenticationManager = auth;
        this.navigator = nav;
        this.programNavigator = program;
        this.redirectionExternalNavigator = redirect;
        this.redirectionErrorHandler = redErr;
        this.resourceProvider = resource;
        this.analyticsTracker = analytics;
        this.lfvpApi = api;
        this.offlineManager = manager;
        this.fetchPlayerToken = token;
        this.currentTimeProvider = current;
        this.errorActionDeserializer = action;
        this.showAvailableSpaceLeft = show;
    }
}
