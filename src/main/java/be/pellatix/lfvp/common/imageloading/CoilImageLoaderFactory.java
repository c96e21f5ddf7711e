package be.pellatix.lfvp.common.imageloading;

import android.content.Context;

import be.pellatix.streamz.StreamzApplication;

import coil3.ComponentRegistry;
import coil3.Extras$Builder;
import coil3.Extras$Key;
import coil3.RealImageLoader;
import coil3.SingletonImageLoader$Factory;
import coil3.Uri;
import coil3.network.CacheStrategy;
import coil3.network.NetworkFetcher$Factory;
import coil3.network.ktor3.KtorNetworkClientKt;
import coil3.request.ImageRequestsKt;
import coil3.request.ImageRequests_androidKt;
import coil3.transition.CrossfadeTransition$Factory;

import io.ktor.client.HttpClient;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.full.KClassifiers;

import okhttp3.Dispatcher;

/**
 * Builds the Coil image loader. Network images go through the injected Ktor HttpClient with Coil's
 * default cache strategy.
 */
public final class CoilImageLoaderFactory implements SingletonImageLoader$Factory {
    public final StreamzApplication appContext;
    public final HttpClient httpClient;

    public CoilImageLoaderFactory(StreamzApplication appContext, HttpClient httpClient) {
        this.appContext = appContext;
        this.httpClient = httpClient;
    }

    @Override
    public RealImageLoader newImageLoader(Context context) {
        Dispatcher builder = new Dispatcher(appContext);
        Extras$Key transformationsKey = ImageRequestsKt.transformationsKey;
        Extras$Key transitionFactoryKey = ImageRequests_androidKt.transitionFactoryKey;
        // Every request from this loader defaults to a 200 ms crossfade.
        CrossfadeTransition$Factory crossfadeFactory = new CrossfadeTransition$Factory(200);
        Extras$Builder extras = (Extras$Builder) builder.runningSyncCalls;
        extras.set(ImageRequests_androidKt.transitionFactoryKey, crossfadeFactory);
        // Hardware bitmaps are disallowed by default, so decoded bitmaps stay in regular memory.
        extras.set(ImageRequests_androidKt.allowHardwareKey, Boolean.FALSE);

        ArrayList interceptors = new ArrayList<>();
        ArrayList mappers = new ArrayList<>();
        ArrayList keyers = new ArrayList<>();
        ArrayList fetcherFactories = new ArrayList<>();
        ArrayList decoderFactories = new ArrayList<>();

        // Network images are fetched through the shared Ktor client
        NetworkFetcher$Factory networkFetcherFactory = new NetworkFetcher$Factory(
                (Function0) () -> KtorNetworkClientKt.asNetworkClient(httpClient),
                (Function0) () -> CacheStrategy.DEFAULT,
                4);
        // The network fetcher is registered for Coil Uri data only; other data types get no
        // fetcher from this registry.
        KClass uriClass = Reflection.factory.getOrCreateKotlinClass(Uri.class);
        // Registered as a supplier, so the pair is built when the registry asks for fetchers, not
        // here.
        fetcherFactories.add((Function0) () -> Collections.singletonList(new Pair<>(networkFetcherFactory, uriClass)));

        // Interceptors, mappers, keyers and decoders stay empty; the network fetcher is the only
        // component added.
        builder.runningAsyncCalls = new ComponentRegistry(KClassifiers.toImmutableList(interceptors),
                KClassifiers.toImmutableList(mappers), KClassifiers.toImmutableList(keyers),
                KClassifiers.toImmutableList(fetcherFactories), KClassifiers.toImmutableList(decoderFactories));
        return builder.build();
    }
}
