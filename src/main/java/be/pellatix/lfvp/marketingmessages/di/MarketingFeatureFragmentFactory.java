/*
 * Creates the marketing pop-up and external-link dialogs for the fragment manager, passing the
 * pop-up its dependencies through the constructor. The four constructor arguments are stored. On
 * each instantiate call they are combined, with a fixed resource provider, into a new
 * MarketingContext. Names other than the two dialogs fall through to the default factory.
 */
package be.pellatix.lfvp.marketingmessages.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks;
import be.pellatix.lfvp.marketingmessages.externallink.TvExternalLinkDialog;
import be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog;
import be.pellatix.streamz.components.marketing.StreamzMarketingResourceProvider;
import be.pellatix.streamz.components.navigation.StreamzNavigationTargetNavigator;

import be.pellatix.lfvp.common.FragmentFactoryBinding;

import garnolin.lfvp.api.LfvpApiImpl;

import kotlinx.coroutines.CoroutineScope;

public final class MarketingFeatureFragmentFactory extends FragmentFactory {
    /**
     * Reports the two class names this factory handles, which must stay in step with the checks in
     * instantiate.
     */
    public static final FragmentFactoryBinding.FragmentKeys Companion = () -> java.util.Arrays.asList(MarketingPopUpDialog.class.getName(), TvExternalLinkDialog.class.getName());
    public final CoroutineScope applicationScope;
    public final LfvpApiImpl lfvpApi;
    public final StreamzNavigationTargetNavigator navigator;
    public final AppCommonSearchCallbacks popUpAnalytics;

    public MarketingFeatureFragmentFactory(LfvpApiImpl lfvpApiImpl, CoroutineScope applicationScope, StreamzNavigationTargetNavigator navigator, AppCommonSearchCallbacks popUpAnalytics) {
        this.lfvpApi = lfvpApiImpl;
        this.applicationScope = applicationScope;
        this.navigator = navigator;
        this.popUpAnalytics = popUpAnalytics;
    }

    @Override // androidx.fragment.app.FragmentFactory
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        // Created even when the name is TvExternalLinkDialog, which ignores it, or when it matches
        // neither dialog.
        MarketingContext marketingContext = new MarketingContext(this.lfvpApi, this.applicationScope, this.navigator, this.popUpAnalytics, StreamzMarketingResourceProvider.INSTANCE);
        if (className.equals(MarketingPopUpDialog.class.getName())) {
            return new MarketingPopUpDialog(marketingContext);
        }
        if (className.equals(TvExternalLinkDialog.class.getName())) {
            // The external-link dialog needs none of the injected dependencies.
            return new TvExternalLinkDialog();
        }
        return super.instantiate(classLoader, className);
    }
}
