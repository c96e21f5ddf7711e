/*
 * Carries an Android Context and uses it in two ways. build() assembles a transport runtime
 * component by creating providers and storing them in its fields. The other methods query the
 * PackageManager for application info, package info and instant-app status. The context must be
 * set before any call, either through the constructor or by assigning the public field after the
 * no-argument constructor.
 */
package be.pellatix.lfvp.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import androidx.compose.ui.node.UiApplier;
import androidx.emoji2.text.MetadataRepo;
import androidx.navigation.NavDeepLinkRequest;
import androidx.work.Configuration$Builder;
import androidx.work.impl.WorkLauncherImpl;

import coil3.ComponentRegistry$Builder;
import coil3.memory.MemoryCacheService;

import com.google.android.datatransport.runtime.DaggerTransportRuntimeComponent$TransportRuntimeComponentImpl;
import com.google.android.datatransport.runtime.ExecutionModule_ExecutorFactory$InstanceHolder;
import com.google.android.datatransport.runtime.dagger.internal.DoubleCheck;
import com.google.android.gms.tasks.zza;
import com.google.firebase.perf.FirebasePerformance_Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okio.Path$Companion;

public final class DefaultConnectivityManager {
    /**
     * Public and non-final, so it can be set after construction. build() rejects null, while the
     * package methods dereference it without a check.
     */
    public Context context;

    public DefaultConnectivityManager(Context context) {
        this.context = context;
    }

    public DefaultConnectivityManager() {
    }

    // Wires up the transport runtime component from the configured context.
    public DaggerTransportRuntimeComponent$TransportRuntimeComponentImpl build() {
        Context context = this.context;
        // Fails before any provider is created, with the context class's canonical name in the
        // message, so build() never returns a component wired without a context.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        DaggerTransportRuntimeComponent$TransportRuntimeComponentImpl component = new DaggerTransportRuntimeComponent$TransportRuntimeComponentImpl();
        // DoubleCheck.provider wraps a provider so its value is created once, then reused by every
        // consumer that holds the wrapper.
        component.executorProvider = DoubleCheck.provider(ExecutionModule_ExecutorFactory$InstanceHolder.INSTANCE);
        zza applicationContextProvider = new zza(13, context);
        // Stored on the component first, because the later steps read it back from this field.
        component.setApplicationContextProvider = applicationContextProvider;
        MemoryCacheService contextService = new MemoryCacheService(16, applicationContextProvider);
        component.metadataBackendRegistryProvider = DoubleCheck.provider(new Configuration$Builder(applicationContextProvider, contextService));
        zza contextProvider = component.setApplicationContextProvider;
        // Stored on the component and then read back, since the event store provider below needs
        // it.
        component.schemaManagerProvider = new zza(14, contextProvider);
        Provider storeServiceProvider = DoubleCheck.provider(new MemoryCacheService(17, contextProvider));
        zza schemaManagerProvider = component.schemaManagerProvider;
        // Depends on both the schema manager provider and the store service provider, so those are
        // built first. The same provider is then passed several times into each later consumer.
        Provider eventStoreProvider = DoubleCheck.provider(new WorkLauncherImpl(10, schemaManagerProvider, storeServiceProvider));
        component.sQLiteEventStoreProvider = eventStoreProvider;
        Path$Companion pathCompanion = new Path$Companion();
        zza runtimeContextProvider = component.setApplicationContextProvider;
        NavDeepLinkRequest deepLinkRequest = new NavDeepLinkRequest(runtimeContextProvider, eventStoreProvider, pathCompanion, 11);
        Provider executorProvider = component.executorProvider;
        Provider backendRegistryProvider = component.metadataBackendRegistryProvider;
        // The executor, backend registry, deep link request and event store providers feed three
        // consumers, and all three are combined into the runtime provider below.
        ComponentRegistry$Builder registryBuilder = new ComponentRegistry$Builder(executorProvider,
                backendRegistryProvider, deepLinkRequest, eventStoreProvider, eventStoreProvider);
        FirebasePerformance_Factory performanceFactory = new FirebasePerformance_Factory(runtimeContextProvider,
                backendRegistryProvider, eventStoreProvider, deepLinkRequest, executorProvider, eventStoreProvider,
                eventStoreProvider, 4);
        MetadataRepo metadataRepo = new MetadataRepo(executorProvider, eventStoreProvider, deepLinkRequest, eventStoreProvider);
        // Assigned last because it needs every earlier provider; the runtime itself is built on
        // the first get() and reused afterwards.
        component.transportRuntimeProvider = DoubleCheck.provider(new UiApplier(registryBuilder, performanceFactory, metadataRepo, 10));
        return component;
    }

    /**
     * Passes the flags through to the PackageManager lookup for the named package; an unknown
     * package raises NameNotFoundException.
     */
    public ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = this.context.getPackageManager();
        return packageManager.getApplicationInfo(packageName, flags);
    }

    /**
     * Same lookup pattern as above but returns package info; it also raises NameNotFoundException
     * for an unknown package.
     */
    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = this.context.getPackageManager();
        return packageManager.getPackageInfo(packageName, flags);
    }

    public boolean isCallerInstantApp() {
        Context context = this.context;

        // For a call from another uid, the caller's package is resolved from the binder's calling
        // uid and checked. For a call from this process's own uid, the context itself is checked
        // instead.
        if (!(Binder.getCallingUid() == Process.myUid())) {
            PackageManager pm = context.getPackageManager();
            String packageName = pm.getNameForUid(Binder.getCallingUid());
            // getNameForUid returns null for an unknown uid, and that case counts as not an
            // instant app.
            if (packageName != null) {
                return pm.isInstantApp(packageName);
            }
            return false;
        }
        return Preconditions.isInstantApp(context);
    }
}
