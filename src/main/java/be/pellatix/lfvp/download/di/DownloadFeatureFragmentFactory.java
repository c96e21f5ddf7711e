/*
 * Lets the fragment manager build the three download screens with constructor arguments, which the
 * default factory cannot do. The constructor stores every dependency. Each instantiate call packs
 * all of them except the module factory into a new DownloadContext. It then matches the requested
 * class name against the three fragment classes and passes that context and the shared module
 * factory to the match. Any other name falls through to the default factory, so this factory also
 * works for unrelated fragments.
 */
package be.pellatix.lfvp.download.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.common.CurrentTimeProvider;
import be.pellatix.lfvp.download.api.DownloadContext;
import be.pellatix.lfvp.download.api.DownloadNavigatorBase;
import be.pellatix.lfvp.download.domain.DownloadsStringProvider;
import be.pellatix.lfvp.download.presentation.DownloadRedirectionFragment;
import be.pellatix.lfvp.download.presentation.DownloadsFragment;
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragment;
import be.pellatix.lfvp.features.downloads.DownloadOfflineManager;
import be.pellatix.lfvp.features.downloads.DownloadsAuthManager;
import be.pellatix.lfvp.features.downloads.DownloadsNavigator;
import be.pellatix.lfvp.playable.DownloadPlayerTokenDataSource;

import garnolin.lfvp.analytics.AnalyticsEventTracker;
import garnolin.lfvp.api.LfvpApiImpl;

public final class DownloadFeatureFragmentFactory extends FragmentFactory {
	/**
	 * Not part of DownloadContext; passed separately, and the same instance goes to every fragment
	 * built here.
	 */
	public final DownloadFeatureModuleFactory downloadFeatureModuleFactory;
	public final DownloadsAuthManager authenticationManager;
	public final DownloadNavigatorBase navigator;
	public final DownloadsNavigator programNavigator;
	public final DownloadsStringProvider resourceProvider;
	public final AnalyticsEventTracker analyticsTracker;
	public final DownloadOfflineManager downloadOfflineManager;
	public final LfvpApiImpl lfvpApi;
	public final DownloadPlayerTokenDataSource fetchPlayerToken;
	public final CurrentTimeProvider currentTimeProvider;
	public final boolean downloadsShowAvailableSpaceLeft;

	public DownloadFeatureFragmentFactory(DownloadFeatureModuleFactory downloadFeatureModuleFactory, DownloadsAuthManager authenticationManager, DownloadNavigatorBase navigator, DownloadsNavigator programNavigator, DownloadsStringProvider resourceProvider, AnalyticsEventTracker analyticsTracker, DownloadOfflineManager downloadOfflineManager, LfvpApiImpl lfvpApi, DownloadPlayerTokenDataSource fetchPlayerToken, CurrentTimeProvider currentTimeProvider, boolean downloadsShowAvailableSpaceLeft) {
		this.downloadFeatureModuleFactory = downloadFeatureModuleFactory;
		this.authenticationManager = authenticationManager;
		this.navigator = navigator;
		this.programNavigator = programNavigator;
		this.resourceProvider = resourceProvider;
		this.analyticsTracker = analyticsTracker;
		this.downloadOfflineManager = downloadOfflineManager;
		this.lfvpApi = lfvpApi;
		this.fetchPlayerToken = fetchPlayerToken;
		this.currentTimeProvider = currentTimeProvider;
		this.downloadsShowAvailableSpaceLeft = downloadsShowAvailableSpaceLeft;
	}

	@Override
	public final Fragment instantiate(ClassLoader classLoader, String className) {
		// A new context is built on every call, even when the name matches no download fragment.
		// Fragments therefore never share one context object, though its fields point at the same
		// dependencies.
		DownloadContext module = new DownloadContext(
			this.authenticationManager,
			this.navigator,
			this.programNavigator,
			this.resourceProvider,
			this.analyticsTracker,
			this.lfvpApi,
			this.downloadOfflineManager,
			this.fetchPlayerToken,
			this.currentTimeProvider,
			this.downloadsShowAvailableSpaceLeft
		);
		// The string must equal Class.getName() exactly; the first match returns and the later
		// checks are skipped.
		if (className.equals(DownloadsFragment.class.getName())) {
			return new DownloadsFragment(module, this.downloadFeatureModuleFactory);
		}
		if (className.equals(DownloadsProgramFragment.class.getName())) {
			return new DownloadsProgramFragment(module, this.downloadFeatureModuleFactory);
		}
		if (className.equals(DownloadRedirectionFragment.class.getName())) {
			return new DownloadRedirectionFragment(module, this.downloadFeatureModuleFactory);
		}
		// Other classes are created by reflection, which needs a public no-argument constructor.
		return super.instantiate(classLoader, className);
	}
}
