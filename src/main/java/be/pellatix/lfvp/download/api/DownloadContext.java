/*
 * Holds, as one immutable bundle, the nine collaborators and one flag that the download fragments
 * receive. Every field is public and final and is set once by the constructor in parameter order,
 * so no field can be pointed elsewhere after creation. DownloadFeatureFragmentFactory builds a
 * fresh instance from its own fields on each instantiate call and hands it to the fragment it
 * creates.
 */
package be.pellatix.lfvp.download.api;

import be.pellatix.lfvp.common.CurrentTimeProvider;
import be.pellatix.lfvp.download.domain.DownloadsStringProvider;
import be.pellatix.lfvp.features.downloads.DownloadOfflineManager;
import be.pellatix.lfvp.features.downloads.DownloadsAuthManager;
import be.pellatix.lfvp.features.downloads.DownloadsNavigator;
import be.pellatix.lfvp.playable.DownloadPlayerTokenDataSource;

import garnolin.lfvp.analytics.AnalyticsEventTracker;
import garnolin.lfvp.api.LfvpApiImpl;

public final class DownloadContext {
    public final DownloadsAuthManager authenticationManager;
    /**
     * navigator and programNavigator are kept apart: this one is the DownloadNavigatorBase whose
     * methods take a NavController, while programNavigator is a separate DownloadsNavigator. Their
     * types differ, so the compiler rejects a swapped constructor call.
     */
    public final DownloadNavigatorBase navigator;
    public final DownloadsNavigator programNavigator;
    public final DownloadsStringProvider resourceProvider;
    public final AnalyticsEventTracker analyticsTracker;
    public final LfvpApiImpl lfvpApi;
    public final DownloadOfflineManager offlineManager;
    public final DownloadPlayerTokenDataSource fetchPlayerToken;
    public final CurrentTimeProvider currentTimeProvider;
    /**
     * Unlike the other fields this is a primitive, so the lack of null checks does not affect it.
     */
    public final boolean showAvailableSpaceLeft;

    /**
     * There are no null checks: a null argument is stored as is and surfaces only when a fragment
     * uses that field.
     */
    public DownloadContext(DownloadsAuthManager auth, DownloadNavigatorBase nav, DownloadsNavigator program,
                           DownloadsStringProvider resource,
                           AnalyticsEventTracker analytics, LfvpApiImpl api,
                           DownloadOfflineManager manager,
                           DownloadPlayerTokenDataSource token,
                           CurrentTimeProvider current,
                           boolean show) {
        this.authenticationManager = auth;
        this.navigator = nav;
        this.programNavigator = program;
        this.resourceProvider = resource;
        this.analyticsTracker = analytics;
        this.lfvpApi = api;
        this.offlineManager = manager;
        this.fetchPlayerToken = token;
        this.currentTimeProvider = current;
        this.showAvailableSpaceLeft = show;
    }
}
