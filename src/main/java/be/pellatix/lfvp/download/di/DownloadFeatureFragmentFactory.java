package be.pellatix.lfvp.download.di;

import androidx.compose.ui.graphics.TransformShader;
import androidx.compose.ui.node.UiApplier;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.navigation.NavDeepLinkRequest;

import be.pellatix.lfvp.common.CurrentTimeProvider;
import be.pellatix.lfvp.config.LfvpConfigParserKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.download.api.DownloadContext;
import be.pellatix.lfvp.download.presentation.DownloadRedirectionFragment;
import be.pellatix.lfvp.download.presentation.DownloadsFragment;
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragment;
import be.pellatix.lfvp.features.SharedPrefsFeatureFlagManager;
import be.pellatix.lfvp.features.downloads.DownloadOfflineManagerKt$downloadOfflineManager$1;
import be.pellatix.lfvp.features.downloads.DownloadsAuthManager;
import be.pellatix.lfvp.features.upsell.DefaultUpsellCallbacks;
import be.pellatix.lfvp.network.LfvpDns;
import be.pellatix.streamz.components.navigation.StreamzNavigationTargetNavigator;
import be.pellatix.streamz.features.storefront.StreamzStorefrontErrorNavigator;

import garnolin.lfvp.api.LfvpApiImpl;

import okhttp3.Dispatcher;

/**
 * This factory lets the three download fragments take constructor arguments. The default
 * FragmentFactory can only call a public no-argument constructor.
 */
public final class DownloadFeatureFragmentFactory extends FragmentFactory {
	public static final SharedPrefsFeatureFlagManager Companion = new SharedPrefsFeatureFlagManager(21);

	public final DownloadFeatureModuleFactory downloadFeatureModuleFactory;
	public final DownloadsAuthManager authenticationManager;
	public final UiApplier navigator;
	public final NavDeepLinkRequest programNavigator;
	public final StreamzNavigationTargetNavigator redirectionExternalNavigator;
	public final StreamzStorefrontErrorNavigator redirectionErrorHandler;
	public final Dispatcher resourceProvider;
	public final DefaultUpsellCallbacks analyticsTracker;
	public final DownloadOfflineManagerKt$downloadOfflineManager$1 downloadOfflineManager;
	public final LfvpApiImpl lfvpApi;
	public final LfvpDns fetchPlayerToken;
	public final CurrentTimeProvider currentTimeProvider;
	public final LfvpConfigParserKt$$ExternalSyntheticLambda0 errorActionDeserializer;
	public final TransformShader downloadsShowAvailableSpaceLeft;

	public DownloadFeatureFragmentFactory(DownloadFeatureModuleFactory downloadFeatureModuleFactory, DownloadsAuthManager authenticationManager, UiApplier navigator, NavDeepLinkRequest programNavigator, StreamzNavigationTargetNavigator redirectionExternalNavigator, StreamzStorefrontErrorNavigator redirectionErrorHandler, Dispatcher resourceProvider, DefaultUpsellCallbacks analyticsTracker, DownloadOfflineManagerKt$downloadOfflineManager$1 downloadOfflineManager, LfvpApiImpl lfvpApi, LfvpDns fetchPlayerToken, CurrentTimeProvider currentTimeProvider, LfvpConfigParserKt$$ExternalSyntheticLambda0 errorActionDeserializer, TransformShader downloadsShowAvailableSpaceLeft) {
		this.downloadFeatureModuleFactory = downloadFeatureModuleFactory;
		this.authenticationManager = authenticationManager;
		this.navigator = navigator;
		this.programNavigator = programNavigator;
		this.redirectionExternalNavigator = redirectionExternalNavigator;
		this.redirectionErrorHandler = redirectionErrorHandler;
		this.resourceProvider = resourceProvider;
		this.analyticsTracker = analyticsTracker;
		this.downloadOfflineManager = downloadOfflineManager;
		this.lfvpApi = lfvpApi;
		this.fetchPlayerToken = fetchPlayerToken;
		this.currentTimeProvider = currentTimeProvider;
		this.errorActionDeserializer = errorActionDeserializer;
		this.downloadsShowAvailableSpaceLeft = downloadsShowAvailableSpaceLeft;
	}

	/**
	 * className is compared with equals, so a null className throws NullPointerException before
	 * any fragment is created.
	 */
	@Override
	public final Fragment instantiate(String className, ClassLoader classLoader) {
		LfvpConfigParserKt$$ExternalSyntheticLambda0 errorActionDeserializer = this.errorActionDeserializer;
		TransformShader transformShader = this.downloadsShowAvailableSpaceLeft;

		// The context is built before the class check, so it is also created for classes this
		// factory hands to the default path. There it is simply discarded.
		DownloadContext module = new DownloadContext(
			this.authenticationManager,
			this.navigator,
			this.programNavigator,
			this.redirectionExternalNavigator,
			this.redirectionErrorHandler,
			this.resourceProvider,
			this.analyticsTracker,
			this.lfvpApi,
			this.downloadOfflineManager,
			this.fetchPlayerToken,
			this.currentTimeProvider,
			errorActionDeserializer,
			transformShader
		);
		// Matching uses the exact runtime class name, so a subclass of these fragments does not
		// match and falls through to the default path.
		if (className.equals(DownloadsFragment.class.getName())) {
			return new DownloadsFragment(module, this.downloadFeatureModuleFactory);
		}
		if (className.equals(DownloadsProgramFragment.class.getName())) {
			return new DownloadsProgramFragment(module, this.downloadFeatureModuleFactory);
		}
		if (className.equals(DownloadRedirectionFragment.class.getName())) {
			return new DownloadRedirectionFragment(module, this.downloadFeatureModuleFactory);
		}
		// Any other class goes to the default FragmentFactory, which needs a public no-argument
		// constructor. Without one it throws Fragment.InstantiationException.
		Fragment fragmentInstantiate = super.instantiate(className, classLoader);
		return fragmentInstantiate;
	}
}
