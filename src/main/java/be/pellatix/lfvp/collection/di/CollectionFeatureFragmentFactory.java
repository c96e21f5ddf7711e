package be.pellatix.lfvp.collection.di;

import androidx.compose.ui.graphics.TransformShader;
import androidx.datastore.core.SimpleActor;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.room.TransactionElement$Key;
import androidx.transition.Transition$1;

import be.pellatix.lfvp.collection.presentation.CollectionFragment;
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks;

import garnolin.lfvp.api.LfvpApiImpl;

import io.ktor.utils.io.WriterJob;

public final class CollectionFeatureFragmentFactory extends FragmentFactory {
    public static final Transition$1 Companion = new Transition$1(24);
    public final AppCommonSearchCallbacks analyticsTracker;
    public final LfvpApiImpl lfvpApi;
    public final WriterJob navigator;
    public final TransformShader teaserComingSoonTransformer;
    public final TransactionElement$Key topGradientDecoratedProvider;

    public CollectionFeatureFragmentFactory(LfvpApiImpl lfvpApi, AppCommonSearchCallbacks analyticsTracker, WriterJob navigator, TransformShader teaserComingSoonTransformer, TransactionElement$Key topGradientDecoratedProvider) {
        this.lfvpApi = lfvpApi;
        this.analyticsTracker = analyticsTracker;
        this.navigator = navigator;
        this.teaserComingSoonTransformer = teaserComingSoonTransformer;
        this.topGradientDecoratedProvider = topGradientDecoratedProvider;
    }

    @Override // androidx.fragment.app.FragmentFactory
    public final Fragment instantiate(String className, ClassLoader classLoader) {
        LfvpApiImpl lfvpApi = this.lfvpApi;
        // A new holder is built on every call, even for other class names. Each CollectionFragment
        // therefore gets its own holder, filled from the same shared dependencies.
        SimpleActor simpleActor = new SimpleActor(0);
        simpleActor.scope = lfvpApi;
        simpleActor.consumeMessage = this.analyticsTracker;
        simpleActor.messageQueue = this.navigator;
        simpleActor.remainingMessages = this.teaserComingSoonTransformer;
        // The match is on the exact class name, so a subclass does not match. Any other class goes
        // to the default FragmentFactory, which needs a no-argument constructor.
        if (className.equals(CollectionFragment.class.getName())) {
            return new CollectionFragment(simpleActor);
        }
        Fragment instantiate = super.instantiate(className, classLoader);
        return instantiate;
    }
}
