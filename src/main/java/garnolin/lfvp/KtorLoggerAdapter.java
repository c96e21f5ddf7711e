package garnolin.lfvp;

import android.app.Application;
import android.content.Context;

import be.pellatix.lfvp.common.AndroidBase64;
import be.pellatix.lfvp.features.upsell.TvUpsellNavigator;

import com.snowplowanalytics.core.tracker.ActivityLifecycleHandler;

import io.ktor.client.HttpClient;
import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.client.plugins.logging.Logger;
import io.ktor.client.request.HttpSendPipeline;
import io.ktor.util.AttributeKey;

import kotlin.coroutines.CoroutineContext$Key;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.protobuf.Internal$EnumLiteMap;
import kotlin.time.Clock;
import kotlin.time.Instant;
import kotlin.time.Instant$Companion;

import okhttp3.TrailersSource;

/**
 * One class serves six unrelated interfaces. Each method below answers exactly one of them, so
 * what it does depends on which interface the caller holds.
 */
public final class KtorLoggerAdapter implements HttpClientPlugin, Logger, Clock, Internal$EnumLiteMap, CoroutineContext$Key, TrailersSource {
    public KtorLoggerAdapter() {
    }

    public KtorLoggerAdapter(int i) {
    }

    /**
     * Creates the shared handler only on first call. Callbacks are registered only when the
     * application context is an Application, but the handler is stored either way.
     */
    public synchronized void getInstance(Context context) {
        // A null context throws NullPointerException here, before any state changes.
        context.getClass();
        if (ActivityLifecycleHandler.sharedInstance == null) {
            ActivityLifecycleHandler activityLifecycleHandler = new ActivityLifecycleHandler();
            Context applicationContext = context.getApplicationContext();
            Application application = applicationContext instanceof Application ? (Application) applicationContext : null;
            if (application != null) {
                application.registerActivityLifecycleCallbacks(activityLifecycleHandler);
            }
            ActivityLifecycleHandler.sharedInstance = activityLifecycleHandler;
        }
        ActivityLifecycleHandler.sharedInstance.getClass();
    }

    @Override
    public AttributeKey getKey() {
        return DynamicBaseUrlPlugin.key;
    }

    @Override
    public void install(Object plugin, HttpClient scope) {
        DynamicBaseUrlPlugin dynamicBaseUrlPlugin = (DynamicBaseUrlPlugin) plugin;
        dynamicBaseUrlPlugin.getClass();
        scope.getClass();
        // Hooks the plugin's interceptor into the request pipeline at this phase, so every request
        // from this client passes through it.
        scope.requestPipeline.intercept(HttpSendPipeline.Before$1, new DynamicBaseUrlPlugin$Companion$install$1(dynamicBaseUrlPlugin, null));
    }

    @Override
    public void log(String message) {
        // A null message throws before anything is logged.
        message.getClass();
        AndroidBase64.debug(message);
    }

    @Override
    public Instant now() {
        Instant instant = Instant.MIN;
        // Wall-clock time at millisecond precision, so calls within the same millisecond return
        // equal instants.
        return Instant$Companion.fromEpochMilliseconds(System.currentTimeMillis());
    }

    @Override
    public Object prepare(Function1 configure) {
        DynamicBaseUrlPlugin$Config config = new DynamicBaseUrlPlugin$Config();
        configure.invoke(config);
        TvUpsellNavigator tvUpsellNavigator = config.baseUrlProvider;
        if (tvUpsellNavigator != null) {
            return new DynamicBaseUrlPlugin(tvUpsellNavigator);
        }
        // A config without a base URL provider fails here, when the plugin is set up, not on the
        // first request.
        throw new IllegalStateException("BaseUrlProvider must be provided");
    }
}
