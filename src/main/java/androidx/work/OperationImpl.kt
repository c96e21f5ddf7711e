/*
 * Several unrelated callbacks and helpers share one class: gating hardware bitmaps by image size
 * and open file descriptors, installing a splash screen, building profile-form labels and trending
 * detail view state, routing Ktor log lines to Timber, completing a cast remote call, beginning
 * async trace sections and parsing a JWT into an Either. Only zza() and accept branch on classId;
 * every other member ignores it. The one shared mutable state is the counters on
 * FileDescriptorCounter, which are read and written only while holding that object's monitor.
 */
package androidx.work

import android.graphics.Path
import android.os.Build
import android.os.SystemClock

import androidx.core.os.ExecutorCompat
import androidx.core.splashscreen.SplashScreen
import androidx.fragment.app.FragmentActivity
import androidx.tracing.Trace
import androidx.tracing.TraceApi29Impl

import arrow.core.Either
import arrow.core.nonFatalOrThrow
import arrow.core.raise.DefaultRaise
import arrow.core.raise.RaiseCancellationException
import arrow.core.raise.raisedOrRethrow

import be.garnolin.streamz.R
import be.pellatix.lfvp.common.AndroidBase64
import be.pellatix.lfvp.features.storefront.CanPlayVideoAdapter
import be.pellatix.lfvp.jwt.Jwt
import be.pellatix.lfvp.profile.api.ProfileResourceProvider.ProfileFormLabelConfig
import be.pellatix.lfvp.profile.presentation.domain.ProfileFormMode
import be.pellatix.lfvp.splash.presentation.AndroidXSplashScreenExitListener
import be.pellatix.lfvp.splash.presentation.SplashScreenOverlay
import be.pellatix.lfvp.trending.domain.TrendingDetail
import be.pellatix.lfvp.trending.presentation.viewstate.LinkedDetailViewState
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText

import coil3.size.Dimension
import coil3.size.Size
import coil3.util.FileDescriptorCounter
import coil3.util.HardwareBitmapService

import com.google.android.gms.cast.internal.zzah
import com.google.android.gms.cast.internal.zzy
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.cast.zzbr
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzpd
import com.google.android.gms.internal.measurement.zzpq
import com.google.android.gms.internal.measurement.zzps
import com.google.android.gms.measurement.internal.zzal
import com.google.android.gms.measurement.internal.zzge
import com.google.android.gms.measurement.internal.zzgi
import com.google.android.gms.tasks.TaskCompletionSource

import io.ktor.client.plugins.logging.Logger

import kotlin.time.TimeSource

import timber.log.Timber

// classId selects which of the merged implementations the shared methods run.
class OperationImpl(@JvmField val classId: Int) : Operation, Logger, SplashScreenOverlay, HardwareBitmapService, zzbr,
        RemoteCall<zzy, TaskCompletionSource<Any?>>, zzal, zzge {

    /**
     * The captured values are discarded; only classId is kept.
     */
    constructor(classId: Int, captured: Any?) : this(classId)

    /**
     * Both captured values are discarded, as in the two-argument constructor.
     */
    constructor(classId: Int, captured: Any?, secondCaptured: Any?) : this(classId)

    /**
     * Always returns null, whatever the two arguments are.
     */
    override fun zza(nextAlias: String?, interactionMethod: String?): String? {
        return null
    }

    /**
     * The declared return type is Any because the branches return different types: classId 28
     * yields a Boolean, and every other id yields an Int. That Int comes from a Long through
     * toInt, which keeps only the low 32 bits, so a value outside the Int range wraps.
     */
    override fun zza(): Any {
        when (classId) {
            28 -> {
                zzgi.zzbs
                zzpq.zza.zzb.instance
                return zzps.zzb.zzb() as Boolean
            }
            else -> {
                zzgi.zzbs
                zzpb.zza.get()
                return (zzpd.zzz.zzb() as Long).toInt()
            }
        }
    }

    /**
     * Both sides must be strictly greater than 100 pixels. A side that is not Dimension.Pixels
     * counts as Int.MAX_VALUE and so passes. For example, 200x50 gives false, 200 by an undefined
     * height gives true, and 100x100 gives false.
     */
    override fun allowHardwareMainThread(size: Size): Boolean {
        val width = size.width
        if ((if (width is Dimension.Pixels) width.px else Int.MAX_VALUE) > 100) {
            val height = size.height
            if ((if (height is Dimension.Pixels) height.px else Int.MAX_VALUE) > 100) {
                return true
            }
        }
        return false
    }

    override fun allowHardwareWorkerThread(): Boolean {
        // Locking the counter object keeps the decode count, the timestamp and the cached flag
        // consistent when several worker threads decode at once.
        synchronized(FileDescriptorCounter) {
            // Re-count open file descriptors every 30 decodes or 30 seconds.
            if (FileDescriptorCounter.decodesSinceLastFileDescriptorCheck++ >= 30 ||
                    SystemClock.uptimeMillis() > FileDescriptorCounter.lastFileDescriptorCheckTimestamp + 30_000) {
                FileDescriptorCounter.decodesSinceLastFileDescriptorCheck = 0
                FileDescriptorCounter.lastFileDescriptorCheckTimestamp = SystemClock.uptimeMillis()
                // A null listing is treated as empty, which counts as zero entries and so marks
                // descriptors as available.
                val files = FileDescriptorCounter.fileDescriptorList.list()
                // Fewer than 800 entries means available. Exactly 800 or more disables hardware
                // bitmaps until the next re-count.
                FileDescriptorCounter.hasAvailableFileDescriptors = (files ?: emptyArray<String>()).size < 800
            }
            return FileDescriptorCounter.hasAvailableFileDescriptors
        }
    }

    /**
     * The compat implementation is chosen below API 31. The keep-on-screen condition and the exit
     * listener are attached only after install(). The time mark is taken right after install, so
     * the listener can measure how long the splash has been shown. Any exception is wrapped and
     * logged rather than rethrown, so the caller continues without a splash screen.
     */
    override suspend fun present(
            activity: FragmentActivity,
            firstExitOption: Boolean,
            secondExitOption: Boolean,
            keepOnScreen: () -> Boolean
    ) {
        try {
            val splashScreen: SplashScreen.Impl =
                    if (Build.VERSION.SDK_INT >= 31) SplashScreen.Impl31(activity) else SplashScreen.Impl(activity)
            splashScreen.install()
            val markNow = TimeSource.Monotonic.markNow()
            splashScreen.setKeepOnScreenCondition(SplashScreen.KeepOnScreenCondition(keepOnScreen))
            CanPlayVideoAdapter
            val exitListener = AndroidXSplashScreenExitListener(
                    markNow,
                    activity,
                    firstExitOption,
                    secondExitOption
            )
            splashScreen.setOnExitAnimationListener(exitListener)
        } catch (e: Exception) {
            Timber.e(Exception(e), null)
        }
    }

    /**
     * This is a case-sensitive prefix test. "livePlayer/5" and "playerDetail" both match, while
     * "home" or "Player" do not.
     */
    fun isFullscreenRoute(route: String): Boolean {
        return route.startsWith("player") || route.startsWith("livePlayer")
    }

    /**
     * Creation labels carry a description resource, while Modify labels pass null for it and use
     * the update titles. Kid labels use the boy/girl strings and adult labels use the man/woman
     * strings. Creation is matched by equality and Modify by type, and any other mode throws.
     */
    fun labelConfigFromMode(
            mode: ProfileFormMode,
            isKid: Boolean
    ): ProfileFormLabelConfig.Label? {
        val config: ProfileFormLabelConfig
        if (mode == ProfileFormMode.Creation) {
            config = ProfileFormLabelConfig(
                    ProfileFormLabelConfig.Label(
                            R.string.profile_form_add_adult_profile,
                            R.string.profile_creation_description,
                            R.string.boy,
                            R.string.girl,
                            R.string.profile_form_add_adult_profile
                    ), ProfileFormLabelConfig.Label(
                    R.string.profile_form_add_adult_profile,
                    R.string.profile_creation_description,
                    R.string.man,
                    R.string.woman,
                    R.string.profile_form_add_adult_profile
            )
            )
        } else {
            if (mode is ProfileFormMode.Modify) {
                config = ProfileFormLabelConfig(
                        ProfileFormLabelConfig.Label(
                                R.string.profiles_form_update_title,
                                null,
                                R.string.boy,
                                R.string.girl,
                                R.string.profile_form_update_adult_profile
                        ), ProfileFormLabelConfig.Label(
                        R.string.profiles_form_update_title,
                        null,
                        R.string.man,
                        R.string.woman,
                        R.string.profile_form_update_adult_profile
                )
                )
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
        return if (isKid) config.kid else config.adult
    }

    override fun log(message: String) {
        // Timber's tag applies to the next log call on the same thread only, so it must be set
        // immediately before d().
        Timber.tag("KTOR")
        Timber.d(message)
    }

    /**
     * Labels keep their order, and emphasized ones become HIGHLIGHTED. The coming-soon flag picks
     * the main button, and the my-list flag picks the list button. For example, a coming-soon
     * title already on the list gets more_info with the info icon, plus the check icon with
     * remove_from_list.
     */
    fun makeDetailViewState(detail: TrendingDetail): LinkedDetailViewState {
        val isAdded: Boolean = detail.addedToMyList
        val isComingSoon: Boolean = detail.isComingSoon
        val extractedLabels = detail.labels.map { label ->
            MetaDataText(
                    label.label,
                    if (label.emphasized) MetaDataText.Style.HIGHLIGHTED else MetaDataText.Style.REGULAR
            )
        }
        val buttonLabel: Int = (if (isComingSoon) R.string.more_info else R.string.watch_now)
        val buttonIcon: Int = (if (isComingSoon) R.drawable.ic_streamz_info else R.drawable.ic_streamz_play)
        val listIcon: Int = (if (isAdded) R.drawable.ic_streamz_check_circle_on else R.drawable.ic_streamz_add_to_list)
        val listLabel: Int
        if (isAdded) {
            listLabel = R.string.remove_from_list
        } else {
            listLabel = R.string.add_to_list
        }
        return LinkedDetailViewState(
                detail.id,
                detail.name,
                detail.imageUrl,
                detail.overlayImageUrl,
                extractedLabels,
                buttonLabel,
                buttonIcon,
                listIcon,
                listLabel
        )
    }

    /**
     * Both branches send a call on the client's zzah service with its zza() value and then
     * complete the task. Id 25 sends code 1 and completes with null; any other id sends code 19
     * and completes with true.
     */
    override fun accept(client: zzy, taskCompletionSource: TaskCompletionSource<Any?>) {
        if (classId == 25) {
            com.google.android.gms.cast.zzbr.zzg
            val service = client.service as zzah
            service.zzd(1, service.zza())
            taskCompletionSource.setResult(null)
        } else {
            com.google.android.gms.cast.zzbr.zzg
            val service = client.service as zzah
            service.zzd(19, service.zza())
            taskCompletionSource.setResult(true)
        }
    }

    companion object {
        @JvmStatic
        fun beginAsyncSection(
                cookie: Int,
                methodName: String
        ) {
            // From API 29 the public API is called directly. Older releases reach the hidden
            // asyncTraceBegin(long, String, int) through reflection. The cookie together with the
            // label identifies the section, so the matching end call must pass the same pair.
            if (Build.VERSION.SDK_INT >= 29) {
                TraceApi29Impl.beginAsyncSection(cookie, Trace.truncatedTraceSectionLabel(methodName))
                return
            }
            val traceName: String = Trace.truncatedTraceSectionLabel(methodName)
            try {
                // The reflected Method is looked up once and cached in Trace, so later calls skip
                // getMethod.
                if (Trace.asyncTraceBeginMethod == null) {
                    Trace.asyncTraceBeginMethod = android.os.Trace::class.java.getMethod(
                            "asyncTraceBegin",
                            Long::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType
                    )
                }
                val method: java.lang.reflect.Method = requireNotNull(Trace.asyncTraceBeginMethod)
                // A null receiver is passed because the method is static. A lookup or invocation
                // failure goes to handleException instead of propagating from here.
                method.invoke(null, Trace.traceTagApp, traceName, cookie)
            } catch (exception: Exception) {
                Trace.handleException("asyncTraceBegin", exception)
            }
        }

        @JvmStatic
        fun getPath(
                startX: Float,
                startY: Float,
                stopX: Float,
                stopY: Float
        ): Path {
            // Each call returns a new Path holding a single straight segment from the start point
            // to the stop point.
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(stopX, stopY)
            return path
        }

        @JvmStatic
        fun isEnabled(): Boolean {
            return Trace.isEnabled()
        }

        @JvmStatic
        fun parse(token: String): Either<Any?, Jwt> {
            val base = AndroidBase64
            val raise = DefaultRaise()
            try {
                // Each bind() either unwraps a Right value or raises its Left through the
                // DefaultRaise, which ends the block with a RaiseCancellationException. The first
                // step's value feeds payloadToJwt.
                val jwt: Jwt = with(raise) { payloadToJwt(toJsonPayload(token, base).bind()).bind() }
                // complete() closes the raise scope on every exit path, so the scope cannot raise
                // after parse returns.
                raise.complete()
                return Either.Right(jwt)
            } catch (e: RaiseCancellationException) {
                raise.complete()
                // raisedOrRethrow returns the raised value only when the exception belongs to this
                // raise; otherwise it rethrows.
                return Either.Left(raisedOrRethrow<Any?>(e, raise))
            } catch (e: Throwable) {
                raise.complete()
                // Fatal throwables are rethrown by nonFatalOrThrow itself, and non-fatal ones by
                // the next line, so only raised errors become Left.
                e.nonFatalOrThrow()
                throw e
            }
        }
    }
}
