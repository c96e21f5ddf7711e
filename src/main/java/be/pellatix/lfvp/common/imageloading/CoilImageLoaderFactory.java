package be.pellatix.lfvp.common.imageloading;

import android.content.Context;

import be.pellatix.streamz.StreamzApplication;

import coil3.ComponentRegistry;
import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.Uri;
import coil3.network.ktor3.KtorNetworkFetcher;
import coil3.request.ImageRequests_androidKt;

import io.ktor.client.HttpClient;

import kotlin.jvm.internal.Reflection;

/**
 * Builds the Coil image loader. Network images go through the injected Ktor HttpClient with Coil's
 * default cache strategy.
 */
public final class CoilImageLoaderFactory implements SingletonImageLoader.Factory {
    public final StreamzApplication appContext;
    public final HttpClient httpClient;

    public CoilImageLoaderFactory(StreamzApplication appContext, HttpClient httpClient) {
        this.appContext = appContext;
        this.httpClient = httpClient;
    }

    @Override
    public ImageLoader newImageLoader(Context context) {
        ImageLoader.Builder builder = new ImageLoader.Builder(appContext);
        // Every request from this loader defaults to a 200 ms crossfade.
        ImageRequests_androidKt.crossfade(builder, 200);
        // Hardware bitmaps are disallowed by default, so decoded bitmaps stay in regular memory.
        ImageRequests_androidKt.allowHardware(builder, false);
        // Network images are fetched through the shared Ktor client, with Coil's default cache
        // strategy. The network fetcher is registered for Coil Uri data only; other data types get
        // no fetcher from this registry.
        // Interceptors, mappers, keyers and decoders stay empty; the network fetcher is the only
        // component added.
        builder.components(new ComponentRegistry.Builder()
                .add(KtorNetworkFetcher.factory(() -> httpClient), Reflection.getOrCreateKotlinClass(Uri.class))
                .build());
        return builder.build();
    }
}
