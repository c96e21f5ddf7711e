/*
 * Bundles the live feature's seven collaborators into one value object with final fields. Its
 * equality, hashing and text form cover every field plus the shared StreamzLiveResourceProvider
 * singleton, which is read from its INSTANCE rather than stored.
 */
package be.pellatix.lfvp.live.di;

import be.pellatix.lfvp.cast.LfvpCastSender;

import be.pellatix.lfvp.api.LfvpApiAdapter;
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks;
import be.pellatix.lfvp.features.live.DefaultLiveMarketingOverlayPresenter;
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider;
import be.pellatix.streamz.features.live.StreamzLiveNavigator;
import be.pellatix.streamz.features.live.StreamzLiveResourceProvider;
import be.pellatix.streamz.features.storefront.StreamzConfigProvider;

import java.util.Objects;

public final class LiveContext {
    public final LfvpApiAdapter api;
    public final DefaultLiveCallbacks callbacks;
    public final StreamzConfigProvider configProvider;
    public final DefaultLiveMarketingOverlayPresenter marketingOverlayPresenter;
    public final StreamzLiveNavigator navigator;
    /**
     * This is the only field that equals and hashCode handle through the null-tolerant Objects
     * helpers.
     */
    public final LfvpCastSender castSender;
    public final LfvpPopcornVideoPlayerViewProvider videoPlayerViewProvider;

    /**
     * No argument is checked for null. Every argument but the cast sender (null without cast) must
     * be non-null, because equals and hashCode dereference each other field.
     */
    public LiveContext(LfvpApiAdapter lfvpApiAdapter, DefaultLiveCallbacks defaultLiveCallbacks, StreamzConfigProvider streamzConfigProvider, DefaultLiveMarketingOverlayPresenter defaultLiveMarketingOverlayPresenter, StreamzLiveNavigator streamzLiveNavigator, LfvpCastSender lfvpCastSender, LfvpPopcornVideoPlayerViewProvider lfvpPopcornVideoPlayerViewProvider) {
        this.api = lfvpApiAdapter;
        this.callbacks = defaultLiveCallbacks;
        this.configProvider = streamzConfigProvider;
        this.marketingOverlayPresenter = defaultLiveMarketingOverlayPresenter;
        this.navigator = streamzLiveNavigator;
        this.castSender = lfvpCastSender;
        this.videoPlayerViewProvider = lfvpPopcornVideoPlayerViewProvider;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true; any object that is not a LiveContext, null included,
        // returns false.
        if (this != obj) {
            if (obj instanceof LiveContext) {
                LiveContext liveContext = (LiveContext) obj;
                // Fields are compared in declaration order, and the first mismatch ends the chain.
                // The resource-provider term puts the same singleton on both sides, so it reads no
                // field of either context.
                return this.api.equals(liveContext.api) && this.callbacks.equals(liveContext.callbacks) && this.configProvider.equals(liveContext.configProvider) && this.marketingOverlayPresenter.equals(liveContext.marketingOverlayPresenter) && this.navigator.equals(liveContext.navigator) && StreamzLiveResourceProvider.INSTANCE.equals(StreamzLiveResourceProvider.INSTANCE) && Objects.equals(this.castSender, liveContext.castSender) && this.videoPlayerViewProvider.equals(liveContext.videoPlayerViewProvider);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain over eight terms in the same order as equals,
        // wrapping on int overflow. A null cast sender adds 0. With only two terms a and b it
        // would be a*31+b, for example 2*31+3 = 65.
        return (((((((((((((this.api.hashCode() * 31) + this.callbacks.hashCode()) * 31) + this.configProvider.hashCode()) * 31) + this.marketingOverlayPresenter.hashCode()) * 31) + this.navigator.hashCode()) * 31) + StreamzLiveResourceProvider.INSTANCE.hashCode()) * 31) + Objects.hashCode(this.castSender)) * 31) + this.videoPlayerViewProvider.hashCode();
    }

    @Override
    public final String toString() {
        // Prints the singleton as resourceProvider between navigator and castSender; a null cast
        // sender prints as null.
        return "LiveContext(api=" + this.api + ", callbacks=" + this.callbacks + ", configProvider=" + this.configProvider + ", marketingOverlayPresenter=" + this.marketingOverlayPresenter + ", navigator=" + this.navigator + ", resourceProvider=" + StreamzLiveResourceProvider.INSTANCE + ", castSender=" + this.castSender + ", videoPlayerViewProvider=" + this.videoPlayerViewProvider + ")";
    }
}
