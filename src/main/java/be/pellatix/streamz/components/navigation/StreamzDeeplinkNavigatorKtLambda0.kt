/*
 * Groups several callbacks in one class that holds two captured values, `first` and `second`,
 * which each callback casts to the type it expects, so a mismatched pairing fails with a
 * ClassCastException. The callbacks that serve more than one use (`then(Task)` and `create`)
 * branch on `classId`; the others ignore it. The callbacks cover Firebase Remote Config caching
 * and fetch bookkeeping, message token deduplication, component creation, deferred provider
 * fan-out, the Didomi lifecycle hook and error dialog results. No state is shared between calls
 * beyond the captured values and the objects they point to.
 */
package be.pellatix.streamz.components.navigation

import android.content.Context
import android.os.Bundle
import android.os.Trace

import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.BlockRunner

import be.pellatix.lfvp.errorhandling.utils.ErrorCallbackConfig
import be.pellatix.lfvp.errorhandling.utils.ErrorCallbackConfigBuilder
import be.pellatix.lfvp.features.downloads.DefaultDownloadsRedirectionErrorHandlerKtLambda0
import be.pellatix.lfvp.maestro.MaestroImpl

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentFactory
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.RequestDeduplicator
import com.google.firebase.platforminfo.AutoValue_LibraryVersion
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.gson.internal.`ConstructorConstructor$$ExternalSyntheticLambda0`

import io.didomi.sdk.Didomi
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import io.didomi.sdk.lifecycle.`DidomiLifecycleHandler$createLifecycleObserver$lifecycleObserver$1`

import java.util.Date

import timber.log.Timber

/**
 * Callback holder shared by several call sites; [classId] selects the behaviour of the
 * callbacks that serve more than one use, [first] and [second] are the captured values.
 */
@Suppress("UNCHECKED_CAST")
class StreamzDeeplinkNavigatorKtLambda0(
    val classId: Int,
    val first: Any?,
    val second: Any?
) : FragmentResultListener,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    ComponentFactory<Any?>,
    SuccessContinuation<Any?, ConfigContainer>,
    DidomiCallable {

    /**
     * Ignores the incoming result, stores the captured container as the client's cached task, and
     * returns a completed task with that same container.
     */
    override fun then(result: Any?): Task<ConfigContainer> {
        val client = first as ConfigCacheClient
        val container = second as ConfigContainer
        // Locks on the client so other code holding the same monitor never reads a half-updated
        // cached task.
        synchronized(client) {
            client.cachedContainerTask = Tasks.forResult(container)
        }
        return Tasks.forResult(container)
    }

    /**
     * For `classId` 4 this drops the finished token request for `key` from the deduplicator; any
     * other id records the fetch outcome. Both branches return the original task unchanged, so
     * later continuations see the same result or failure.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (classId) {
            4 -> {
                val deduplicator = first as RequestDeduplicator
                val key = second as String
                // Removing the entry under the deduplicator's lock lets a new request for the same
                // key start a fresh call instead of reusing this finished one.
                synchronized(deduplicator) {
                    (deduplicator.getTokenRequests as ArrayMap<String, Any?>).remove(key)
                    task
                }
            }
            else -> {
                val handler = first as ConfigFetchHandler
                val date = second as Date
                val frcSharedPrefs = handler.frcSharedPrefs
                // The stored success time is the captured `date`, not the moment the task
                // completed.
                if (task.isSuccessful) {
                    frcSharedPrefs.updateLastFetchAsSuccessfulAt(date)
                } else {
                    val exception = task.exception
                    // A failed task without an exception leaves the fetch status untouched.
                    if (exception != null) {
                        // Throttling is recorded separately from other failures, so each kind gets
                        // its own status.
                        if (exception is FirebaseRemoteConfigFetchThrottledException) {
                            frcSharedPrefs.updateLastFetchAsThrottled()
                        } else {
                            frcSharedPrefs.updateLastFetchAsFailed()
                        }
                    }
                }
                task
            }
        }
    }

    /**
     * Ignores `classId`; it hands the captured activity and Didomi instance to the lifecycle
     * observer helper.
     */
    override fun call() {
        val didomi = first as Didomi
        `DidomiLifecycleHandler$createLifecycleObserver$lifecycleObserver$1`.`$r8$lambda$xMt05y8kTFHzgTAkFcaX9hgKSw8`(
            second as FragmentActivity,
            didomi
        )
    }

    /**
     * For `classId` 5 this builds a library version entry whose value depends on the extractor's
     * `classId`. For example, 24 gives the target SDK as text, such as "34", and 26 gives the
     * device type. Any other id wraps the component's own factory in a trace section.
     */
    override fun create(runner: BlockRunner): Any? {
        return when (classId) {
            5 -> {
                val libraryName = first as String
                val versionExtractor = second as DefaultDownloadsRedirectionErrorHandlerKtLambda0
                val context = runner.get(Context::class.java) as Context
                val version = when (versionExtractor.classId) {
                    24 -> {
                        val applicationInfo = context.applicationInfo
                        // A null application info yields an empty version instead of failing.
                        if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
                    }
                    25 -> {
                        val applicationInfo = context.applicationInfo
                        if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
                    }
                    // Features are checked in order and the first match wins: a device that
                    // reports both television and watch gives "tv", and one with none of these
                    // gives "".
                    26 -> when {
                        context.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
                        context.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
                        context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
                        context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
                        else -> ""
                    }
                    else -> {
                        // When no installer package is recorded, the version is the empty string.
                        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
                        if (installerPackageName != null) FirebaseCommonRegistrar.safeValue(installerPackageName) else ""
                    }
                }
                AutoValue_LibraryVersion(libraryName, version)
            }
            else -> {
                val sectionName = first as String
                val component = second as Component<*>
                // The `finally` ends the trace section even if the factory throws, keeping begin
                // and end calls paired.
                try {
                    Trace.beginSection(sectionName)
                    component.factory.create(runner)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * Passes the same provider to both handlers, first then second; if the first throws, the
     * second is not called.
     */
    override fun handle(provider: Provider<Any?>) {
        val handler = first as Deferred.DeferredHandler<Any?>
        val otherHandler = second as Deferred.DeferredHandler<Any?>
        handler.handle(provider)
        otherHandler.handle(provider)
    }

    /**
     * Builds a fresh config on each result from `onReload` plus the caller's configure block, then
     * dispatches on the action string stored in the bundle.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val onReload = first as () -> Unit
        val configure = second as (ErrorCallbackConfigBuilder) -> Unit
        val builder = ErrorCallbackConfigBuilder(onReload)
        configure(builder)
        val config: ErrorCallbackConfig = builder.build()
        // Throws IllegalArgumentException when the bundle carries no action, so a result without
        // that key never reaches a handler.
        val action = requireNotNull(bundle.getString("be.pellatix.lfvp.errorhandling.ERROR_RESULT_BUNDLE_TAG_KEY"))
        if (action == "be.pellatix.lfvp.errorhandling.action.Reload") {
            config.onReload.invoke()
            return
        }
        // Switch profile is optional in the config; without a handler the request is only logged.
        if (action == "be.pellatix.lfvp.errorhandling.action.SwitchProfile") {
            val switchProfile = config.switchProfile
            if (switchProfile != null) {
                switchProfile.invoke()
                return
            }
            Timber.e("An error dialog was shown to the user that wanted to switch profiles but the calling feature did not handle it!")
            return
        }
        // Any action other than reload or switch profile goes to the feature-specific handler with
        // the raw action string, or is logged if none is set.
        val onFeatureSpecific = config.onFeatureSpecific
        if (onFeatureSpecific != null) {
            onFeatureSpecific.invoke(action)
            return
        }
        Timber.e("A feature specific error dialog was shown to the user, but the handling was not properly implemented!")
    }

    /**
     * The cast of `first` only checks its type; the returned string is the value held by `second`.
     */
    fun provideLfvpVersion(): String {
        first as MaestroImpl
        val versionHolder = second as `ConstructorConstructor$$ExternalSyntheticLambda0`
        return versionHolder.`f$0` as String
    }
}
