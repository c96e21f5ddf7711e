/*
 * Android Application that builds one StreamzDependencyGraph lazily on first use and serves parts
 * of it to the design system, the login feature and the remote notification service. onCreate
 * reads the graph to build an ordered list of startup actions: consent listeners, the privacy
 * gate, Popcorn, workers, logging, image loading, Firebase, Crashlytics, tracking, lifecycle
 * observers, locale, a trailer mute tracker, settings migrations and, off TV, a notification
 * channel. It then runs each action with this application, in list order, inside a trace section.
 * The form factor picks the TV-only or non-TV pieces, and TV also schedules channel updates once
 * the actions have run.
 */
package be.pellatix.streamz;

import be.pellatix.lfvp.login.di.MobileLoginFeatureDependencyFactory;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleObserver;
import androidx.preference.PreferenceManager;
import androidx.tracing.Trace;


import be.garnolin.streamz.R;
import be.pellatix.lfvp.analytics.tracking.api.DefaultTrackingSdk;
import be.pellatix.lfvp.common.BuildType;
import be.pellatix.lfvp.common.ComposeStacktraceStartUpAction;
import be.pellatix.lfvp.common.DeviceInfoProvider;
import be.pellatix.lfvp.common.FirebaseManager;
import be.pellatix.lfvp.common.FormFactorType;
import be.pellatix.lfvp.common.FormFactorTypeKt;
import be.pellatix.lfvp.common.LifecycleObserverStartUpAction;
import be.pellatix.lfvp.common.LocaleStartUpAction;
import be.pellatix.lfvp.common.LogUserActivity$AllActivityLifecycleChanges;
import be.pellatix.lfvp.common.LogUserActivity$ConfigurationChanges;
import be.pellatix.lfvp.common.ServerEnvKt;
import be.pellatix.lfvp.common.ServerEnvRepo;
import be.pellatix.lfvp.common.TracableKt;
import be.pellatix.lfvp.common.WorkerStartUpAction;
import be.pellatix.lfvp.common.analytics.StorefrontTrailerMuteTracker;
import be.pellatix.lfvp.common.presentation.startupaction.CoilStartUpAction;
import be.pellatix.lfvp.common.presentation.startupaction.CrashlyticsDeviceInfoStartUpAction;
import be.pellatix.lfvp.common.domain.analytics.LogAppOpenEventAppLifecycleObserver;
import be.pellatix.lfvp.appcommon.sync.SyncHomeScreenContentAppLifecycleObserver;
import be.pellatix.lfvp.common.presentation.startupaction.FirebaseStartupAction;
import be.pellatix.lfvp.common.presentation.startupaction.MediaDrmReleaseTimeoutCrashFixStartupAction;
import be.pellatix.lfvp.common.presentation.startupaction.PopcornInit;
import be.pellatix.lfvp.common.presentation.startupaction.PrivacyGateStartUpAction;
import be.pellatix.lfvp.common.presentation.startupaction.StartupAction;
import be.pellatix.lfvp.common.presentation.startupaction.TimberStartUpAction;
import be.pellatix.lfvp.components.analytics.tracking.TrackingPlatformProvider;
import be.pellatix.lfvp.components.analytics.tracking.TrackingStartupAction;
import be.pellatix.lfvp.components.migration.SettingsSharedPrefsMigratorStartUpAction;
import be.pellatix.lfvp.components.player.PlayerSettingsDataSource;
import be.pellatix.lfvp.components.privacy.ConsentChangeListener;
import be.pellatix.lfvp.components.privacy.ConsentChangeListenerStartupAction;
import be.pellatix.lfvp.components.privacy.FirebaseConsentChangeListener;
import be.pellatix.lfvp.components.privacy.TrackingConsentChangeListener;
import be.pellatix.lfvp.components.privacy.didomi.DidomiCouplingModule;
import be.pellatix.lfvp.components.push.CreateNotificationChannelStartupAction;
import be.pellatix.lfvp.components.push.DefaultPushCallbacks;
import be.pellatix.lfvp.components.push.PushOnboardingAwaiter;
import be.pellatix.lfvp.designsystem.DesignSystemDependencies;
import be.pellatix.lfvp.push.RemoteNotificationConfig;
import be.pellatix.lfvp.push.internal.DefaultPushHelper;
import be.pellatix.lfvp.push.internal.PushNotificationPermissionChangeListener;
import be.pellatix.lfvp.push.onesignal.OneSignalPushContentExtractor;
import be.pellatix.lfvp.tv.channels.ChannelsUpdateScheduler;
import be.pellatix.lfvp.tv.channels.PerformHomeScreenChannelsUpdateWorker;
import be.pellatix.lfvp.tv.channels.TvChannelIconProvider;
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelViewStateMaker;
import be.pellatix.streamz.components.designsystem.StreamzDesignSystemResProviderKt;
import be.pellatix.streamz.components.designsystem.StreamzStyleDictionaryKt;
import be.pellatix.streamz.components.push.StreamzRemoteNotificationServiceDependencyHolder;

import com.google.firebase.analytics.FirebaseAnalytics;

import garnolin.lfvp.api.PrivacyManager;



import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import timber.log.Timber;

/**
 * Implementing the Provider interface lets the login feature get its dependency factory from the
 * Application, which forwards the request to the graph.
 */
public final class StreamzApplication extends Application implements MobileLoginFeatureDependencyFactory.Provider {
    /**
     * Kotlin's lazy with no mode argument is synchronized, so the graph is built once, on the
     * first getValue call, with BuildType.RELEASE; the lambda, and with it the use of this, runs
     * only at that first read and not at construction.
     */
    public final Lazy<StreamzDependencyGraph> streamzDepGraphBuilder$delegate = LazyKt.lazy(() -> new StreamzDependencyGraph(this, BuildType.RELEASE));

    /**
     * Builds a new DesignSystemDependencies on every call from the shared resource provider and
     * style dictionary plus the graph's current blurred bitmap; calling it creates the graph if
     * nothing has read it yet.
     */
    public final DesignSystemDependencies designSystemDependencyFactory() {
        StreamzDependencyGraph streamzDepGraphBuilder = getStreamzDepGraphBuilder();
        // getClass() is called only for its side effect: it throws NullPointerException if the
        // graph reference is null, and its result is discarded.
        streamzDepGraphBuilder.getClass();
        return new DesignSystemDependencies(StreamzDesignSystemResProviderKt.streamzDesignSystemResProvider, StreamzStyleDictionaryKt.streamzStyleDictionary, streamzDepGraphBuilder.blurredBitmapHolder.blurredBitmap);
    }

    @Override
    public final MobileLoginFeatureDependencyFactory mobileLoginFeatureDependencyFactory() {
        // The login factory comes from the graph, so this call also triggers graph creation on
        // first use.
        return getStreamzDepGraphBuilder().mobileLoginFeatureDependencyFactory();
    }

    /**
     * Every caller in this class reaches the graph through here, so all of them share the single
     * lazily built instance.
     */
    public final StreamzDependencyGraph getStreamzDepGraphBuilder() {
        return this.streamzDepGraphBuilder$delegate.getValue();
    }

    @Override // android.app.Application
    public final void onCreate() {
        // The framework's own onCreate runs before any startup work.
        super.onCreate();
        // Main-looper message logging is switched on only for debuggable builds, or on API 29+ when
        // profileable by shell. It is never switched on for API 28.
        // The SDK check guards isProfileableByShell, which does not exist below API 29.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P && ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && getApplicationInfo().isProfileableByShell()))) {
            // The printer from TracableKt is handed to the main looper, which passes it a log line
            // as each message is dispatched and again as it finishes.
            Looper.getMainLooper().setMessageLogging(TracableKt.getTraceLooperMessages());
        }
        StreamzDependencyGraph streamzDepGraphBuilder = getStreamzDepGraphBuilder();
        streamzDepGraphBuilder.getClass();
        // One lazy instance is shared, so the tracking consent listener and TrackingStartupAction
        // get the same tracking SDK.
        List<StartupAction> startupActions = new ArrayList<>();
        // ComposeStacktraceStartUpAction goes in first, so it runs before every other action in
        // the list.
        startupActions.add(ComposeStacktraceStartUpAction.INSTANCE);
        DidomiCouplingModule didomiCouple = streamzDepGraphBuilder.didomiCouple;
        Context app = streamzDepGraphBuilder.app;
        // One PrivacyManager serves both the consent listener action and the
        // PrivacyGateStartUpAction built later.
        PrivacyManager privacyManager = streamzDepGraphBuilder.getLfvpKit().createPrivacyManager();
        // The action gets Didomi, the PrivacyManager and the application scope, plus two
        // listeners: one wrapping the tracking SDK and one wrapping the Firebase Analytics
        // instance for this context.
        ConsentChangeListenerStartupAction consentChangeListenerStartupAction = new ConsentChangeListenerStartupAction(didomiCouple.didomi, privacyManager, streamzDepGraphBuilder.applicationScope, new ConsentChangeListener[]{new TrackingConsentChangeListener(streamzDepGraphBuilder.getTrackingSdk()), new FirebaseConsentChangeListener(FirebaseAnalytics.getInstance(app))});
        SharedPreferences sharedPrefs = streamzDepGraphBuilder.sharedPrefs;
        // Popcorn's configuration is derived from a ServerEnvRepo over the graph's shared
        // preferences, so the server environment stored there selects the config.
        PopcornInit popcornInit = new PopcornInit(ServerEnvKt.popcornConfig(new ServerEnvRepo(sharedPrefs)), streamzDepGraphBuilder.imageLoader, streamzDepGraphBuilder.applicationScope, streamzDepGraphBuilder.popcornInitializer(), streamzDepGraphBuilder.deviceRegistrationInfoProvider());
        // Home screen channels are only updated on TV devices
        List<PerformHomeScreenChannelsUpdateWorker.Factory> workerFactories = new ArrayList<>();
        if (FormFactorTypeKt.formFactor(app) == FormFactorType.TV) {
            // The single worker factory builds channel view state with the internal deeplink
            // helper, a channel icon provider and the API client.
            workerFactories.add(new PerformHomeScreenChannelsUpdateWorker.Factory(new HomeScreenChannelViewStateMaker(StreamzDependencyGraph.createStreamzInternalDeeplinkHelper()), new TvChannelIconProvider(), streamzDepGraphBuilder.getLfvpApi()));
        }
        // Off TV the factory list stays empty, so the worker action is built with no factories.
        WorkerStartUpAction workerStartUpAction = new WorkerStartUpAction(workerFactories);
        // A Timber.DebugTree is passed here with no build-type check.
        TimberStartUpAction timberStartUpAction = new TimberStartUpAction(new Timber.DebugTree());
        CoilStartUpAction coilStartUpAction = new CoilStartUpAction(streamzDepGraphBuilder.maestro);
        // Firebase setup gets a FirebaseManager over this context and the user info repo, plus the
        // Didomi instance.
        FirebaseStartupAction firebaseStartupAction = new FirebaseStartupAction(new FirebaseManager(app, streamzDepGraphBuilder.userInfoRepo()), didomiCouple.didomi);
        CrashlyticsDeviceInfoStartUpAction crashlyticsDeviceInfoStartUpAction = new CrashlyticsDeviceInfoStartUpAction(new DeviceInfoProvider(app));
        // Tracking gets the graph's buildType, which the lazy initializer set to RELEASE, the
        // shared application scope, Didomi, and a platform profile name derived from device info.
        TrackingStartupAction trackingStartupAction = new TrackingStartupAction(streamzDepGraphBuilder.getTrackingSdk(), new TrackingPlatformProvider(new DeviceInfoProvider(app)).getPlatformProfileName(), streamzDepGraphBuilder.applicationScope, streamzDepGraphBuilder.buildType, didomiCouple.didomi);
        List<LifecycleObserver> lifecycleObservers = new ArrayList<>();
        // The app-open logging observer is added on every form factor.
        lifecycleObservers.add(new LogAppOpenEventAppLifecycleObserver(streamzDepGraphBuilder.getAnalyticsEventTracker()));
        // On TV the launcher's home-screen channels are brought up to date each time the app comes back.
        if (FormFactorTypeKt.formFactor(app) == FormFactorType.TV) {
            lifecycleObservers.add(new SyncHomeScreenContentAppLifecycleObserver(streamzDepGraphBuilder.homeScreenContentSync()));
        }
        // Off TV, a push permission change listener is added as a lifecycle observer when the
        // helper can make one.
        if (FormFactorTypeKt.formFactor(app) != FormFactorType.TV) {
            DefaultPushHelper helper = streamzDepGraphBuilder.createPushHelper();
            // A null helper adds no listener and startup goes on.
            if (helper != null) {
                PushNotificationPermissionChangeListener listener = helper.createPushNotificationPermissionChangeListener();
                // A null listener is skipped the same way as a null helper.
                if (listener != null) {
                    lifecycleObservers.add(listener);
                }
            }
        }
        // By now the list holds app-open logging plus either the TV content sync or, off TV, the
        // push permission listener when one was made.
        LifecycleObserverStartUpAction lifecycleObserverStartUpAction = new LifecycleObserverStartUpAction(lifecycleObservers);
        LocaleStartUpAction localeStartUpAction = new LocaleStartUpAction();
        // The trailer mute tracker is itself a StartupAction and goes into the list directly.
        StorefrontTrailerMuteTracker storefrontTrailerMuteTracker = new StorefrontTrailerMuteTracker(sharedPrefs);
        // Two migrator actions each pair a preference store with a data source: the default shared
        // preferences with player settings, and the graph's shared preferences with the graph's
        // settings data source.
        SettingsSharedPrefsMigratorStartUpAction playerSettingsStartupAction = new SettingsSharedPrefsMigratorStartUpAction(PreferenceManager.getDefaultSharedPreferences(app), new PlayerSettingsDataSource(app));
        SettingsSharedPrefsMigratorStartUpAction settingsStartupAction = new SettingsSharedPrefsMigratorStartUpAction(sharedPrefs, streamzDepGraphBuilder.settingsDataSource());
        // The array order is the run order, so the consent listener is attached before the privacy
        // gate, Firebase before Crashlytics device info, and tracking before the lifecycle
        // observers.
        startupActions.addAll(Arrays.asList(new StartupAction[]{
                consentChangeListenerStartupAction,
                new PrivacyGateStartUpAction(privacyManager),
                popcornInit,
                workerStartUpAction,
                timberStartUpAction,
                coilStartUpAction,
                firebaseStartupAction,
                MediaDrmReleaseTimeoutCrashFixStartupAction.INSTANCE,
                crashlyticsDeviceInfoStartUpAction,
                trackingStartupAction,
                lifecycleObserverStartUpAction,
                localeStartUpAction,
                storefrontTrailerMuteTracker,
                playerSettingsStartupAction,
                settingsStartupAction
        }));
        // The notification channel action is appended after the array, so off TV it runs last; a
        // null push helper leaves it out.
        if (FormFactorTypeKt.formFactor(app) != FormFactorType.TV) {
            DefaultPushHelper helper = streamzDepGraphBuilder.createPushHelper();
            if (helper != null) {
                startupActions.add(new CreateNotificationChannelStartupAction(helper));
            }
        }
        // Actions run one after another on the calling thread, each receiving this application; an
        // exception stops the loop and leaves onCreate, with the open trace section still closed
        // by finally.
        for (StartupAction startupAction : startupActions) {
            // The section is named after the action's toString, so a trace shows how long each
            // action took.
            Trace.beginSection(String.valueOf(startupAction));
            try {
                startupAction.onApplicationCreated(this);
            } finally {
                Trace.endSection();
            }
        }
        // WorkManager is set up now: TV keeps its home screen channels updated in the background.
        if (FormFactorTypeKt.formFactor(app) == FormFactorType.TV) {
            // Scheduling happens after the loop, once the worker action has been given its TV
            // factory.
            ChannelsUpdateScheduler.INSTANCE.schedule(this, false);
        }
        // The configuration and activity lifecycle loggers are registered last, once per onCreate.
        registerComponentCallbacks(LogUserActivity$ConfigurationChanges.INSTANCE);
        registerActivityLifecycleCallbacks(LogUserActivity$AllActivityLifecycleChanges.INSTANCE);
    }

    /**
     * Returns null when the graph can't make a push helper; the callbacks, config and extractor
     * built before that check are then discarded.
     */
    public final StreamzRemoteNotificationServiceDependencyHolder remoteNotificationDependencyHolder() {
        StreamzDependencyGraph streamzDepGraphBuilder = getStreamzDepGraphBuilder();
        streamzDepGraphBuilder.getClass();
        DefaultPushCallbacks callbacks = new DefaultPushCallbacks(streamzDepGraphBuilder.getAnalyticsEventTracker(), streamzDepGraphBuilder.getPushPermissionAwaiter());
        // The notification config carries the primary color resource, resolved against the
        // application context, as a boxed Integer.
        RemoteNotificationConfig remoteNotificationConfig = new RemoteNotificationConfig(Integer.valueOf(ContextCompat.getColor(streamzDepGraphBuilder.app.getApplicationContext(), R.color.baseColorPrimaryDefault)));
        OneSignalPushContentExtractor contentExtractor = new OneSignalPushContentExtractor();
        DefaultPushHelper pushHelper = streamzDepGraphBuilder.createPushHelper();
        if (pushHelper == null) {
            return null;
        }
        return new StreamzRemoteNotificationServiceDependencyHolder(callbacks, remoteNotificationConfig, contentExtractor, pushHelper, streamzDepGraphBuilder.applicationScope);
    }
}
