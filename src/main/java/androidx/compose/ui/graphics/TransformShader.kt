/*
 * Wraps one untyped object in the shader field and implements a set of unrelated interfaces by
 * casting that object to the type each method needs and forwarding the call to it. The
 * constructors decide what the field holds: a supplied object, an object built from a view and
 * chosen by API level, or a container picked by an integer code. Each method relies on its own
 * cast, so an instance works only through the methods whose cast matches what it was built with,
 * and any other call throws ClassCastException. Apart from that field the methods share no state,
 * though produce and onApplyWindowInsets change the objects they reach through it.
 */
package androidx.compose.ui.graphics

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.widget.ViewUtils
import androidx.appcompat.widget.ViewUtils.Api29Impl
import androidx.collection.LongSparseArray
import androidx.collection.internal.Lock
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo.Interval
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputChangeEventProducer.PointerInputData
import androidx.compose.ui.input.pointer.PointerInputEventData
import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.SoftwareKeyboardControllerCompat.Impl30
import androidx.core.view.ViewCompat.Api20Impl
import androidx.core.view.ViewCompat.Api23Impl
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.core.SimpleActor
import androidx.fragment.app.FragmentActivity
import androidx.media3.exoplayer.audio.`AudioRendererEventListener$EventDispatcher$$ExternalSyntheticLambda1`
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.text.SubtitleDecoderFactory
import androidx.media3.exoplayer.upstream.LoaderErrorThrower
import androidx.room.driver.SupportSQLiteStatement.SupportAndroidSQLiteStatement
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

import arrow.core.Either
import arrow.core.raise.TolerantAccumulate

import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.SharedPrefManager
import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.download.domain.db.OfflineUserPosition
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource
import be.pellatix.lfvp.features.storefront.CanPlayVideoAdapter
import be.pellatix.lfvp.push.internal.DefaultPushHelper
import be.pellatix.lfvp.splash.presentation.SplashScreenOverlay

import com.google.android.gms.tasks.zzr
import com.google.common.util.concurrent.SettableFuture

import io.ktor.utils.io.WriterJob

import java.io.IOException
import java.lang.reflect.Method

import kotlin.text.CharsKt__CharKt

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class TransformShader : OnApplyWindowInsetsListener, Animations, VectorizedFiniteAnimationSpec, Callback, LoaderErrorThrower,
    SubtitleDecoderFactory, SupportSQLiteQuery, SplashScreenOverlay {
    @JvmField
    var shader: Any? = null

    /**
     * Leaves shader null, so every method that casts it to a non-null type throws, while pushToken
     * simply returns null.
     */
    constructor() {
        this.shader = null
    }

    /**
     * On API 30 and above an Impl30 is stored and the view is assigned to its mView again after
     * construction; below 30 a DrawResult built from the same arguments is stored instead.
     */
    constructor(mView: View) {
        if (Build.VERSION.SDK_INT >= 30) {
            val impl30 = Impl30(9, mView)
            impl30.mView = mView
            this.shader = impl30
        } else {
            this.shader = DrawResult(9, mView)
        }
    }

    /**
     * Stores any object as given; the caller is responsible for matching it to the methods that
     * will be called.
     */
    constructor(shader: Any?) {
        this.shader = shader
    }

    constructor(shader: SharedPrefManager) {
        this.shader = shader
    }

    /**
     * A Context stored here is what isTv reads its resources and configuration from.
     */
    constructor(shader: Context) {
        this.shader = shader
    }

    /**
     * Picks the stored object by code: 7 gives an empty LongSparseArray, which is the form produce
     * casts to; 8 gives state created with false; 9 depends on the API level; 15 gives Lock(27);
     * every other code gives a MutableVector over a 16-slot array of nulls.
     */
    constructor(i: Int) {
        when (i) {
            7 -> {
                this.shader = LongSparseArray<Any?>()
            }
            8 -> {
                this.shader = Updater.`mutableStateOf$default`(false)
            }
            9 -> {
                this.shader = if (Build.VERSION.SDK_INT >= 28) Lock(9) else HlsManifest(9)
            }
            15 -> {
                this.shader = Lock(27)
            }
            else -> {
                this.shader = MutableVector(arrayOfNulls<Interval>(16))
            }
        }
    }

    /**
     * Copies the bindings recorded in the wrapped statement into program. The index starts at 1
     * because SQLite parameters are numbered from 1, so slot 0 of each binding array is never
     * read, and an array of size 1 or less binds nothing.
     */
    override fun bindTo(program: SupportSQLiteProgram) {
        val thisStatement = this.shader as SupportAndroidSQLiteStatement
        var i = 1
        if (thisStatement.bindingTypes.size > 1) {
            val size = thisStatement.bindingTypes.size
            while (i < size) {
                // Codes 1 to 5 select long, double, string, blob and null; any other code is
                // skipped and leaves that parameter unbound. Example: types [0, 1, 3],
                // longBindings[1] = 42 and stringBindings[2] = "a" bind 42 to parameter 1 and "a"
                // to parameter 2.
                when (thisStatement.bindingTypes[i]) {
                    1 -> program.bindLong(i, thisStatement.longBindings[i])
                    2 -> program.bindDouble(i, thisStatement.doubleBindings[i])
                    3 -> {
                        val s2 = thisStatement.stringBindings[i]
                        // A type code of 3 with no stored string throws NullPointerException here
                        // instead of binding null; the blob case below behaves the same way.
                        program.bindString(i, s2!!)
                    }
                    4 -> {
                        val bArr = thisStatement.blobBindings[i]
                        program.bindBlob(i, bArr!!)
                    }
                    5 -> program.bindNull(i)
                }
                i++
            }
        }
    }

    /**
     * shader must be an Array<FloatSpringSpec>; an index outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun get(i: Int): FloatAnimationSpec {
        return (this.shader as Array<FloatSpringSpec>)[i]
    }

    suspend fun getDownloadByDownloadId(downloadId: String): Any? {
        return (this.shader as DefaultLfvpDownloadDataSource).getDownloadByDownloadId(downloadId)
    }

    /**
     * This method and the three other duration, velocity and value methods all forward unchanged
     * to the same object cast as SimpleActor.
     */
    override fun getDurationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long {
        return ((this.shader) as SimpleActor<*>).getDurationNanos(initialValue, targetValue, initialVelocity)
    }

    override fun getEndVelocity(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (this.shader as SimpleActor<*>).getEndVelocity(initialValue, targetValue, initialVelocity)
    }

    suspend fun getOfflineUserPosition(assetId: String?): OfflineUserPosition? {
        // Two levels of wrapping: shader is another TransformShader whose own shader holds the
        // data source that is searched by asset id.
        val lfvpDownload = ((this.shader as TransformShader).shader as DefaultLfvpDownloadDataSource).getDownloadByAssetId(assetId) as LfvpDownload?
        val playerPosition = lfvpDownload?.playerPosition
        val assetDuration = lfvpDownload?.assetDuration
        // A position is built only when the download exists and has both a player position and a
        // duration; a missing download or either missing value gives null. The non-null assertion
        // below cannot fail, because a non-null playerPosition implies a non-null download.
        if (playerPosition != null && assetDuration != null) {
            return OfflineUserPosition(playerPosition, lfvpDownload!!.assetId, null, assetDuration)
        }
        return null
    }

    /**
     * Returns the SQL of the same statement whose recorded values bindTo copies.
     */
    override fun getSql(): String {
        return (this.shader as SupportAndroidSQLiteStatement).sql
    }

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (this.shader as SimpleActor<*>).getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (this.shader as SimpleActor<*>).getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * The cast serves only as a type check and its result is discarded: a non-SimpleActor shader
     * throws here, and otherwise the answer is always false.
     */
    override fun isInfinite(): Boolean {
        this.shader as SimpleActor<*>
        return false
    }

    /**
     * Classifies the device as TV when the is_tv resource flag is true, as a tablet when the
     * smallest screen width is at least 600 dp, and as a phone otherwise. Only TV gives true, so
     * with is_tv false and a width of 720 dp the result is TABLET_SW600 and false.
     */
    fun isTv(): Boolean {
        val context = this.shader as Context
        val formFactor = if (context.resources.getBoolean(R.bool.is_tv)) {
            FormFactorType.TV
        } else if (context.resources.configuration.smallestScreenWidthDp >= 600) {
            FormFactorType.TABLET_SW600
        } else {
            FormFactorType.PHONE
        }
        return formFactor == FormFactorType.TV
    }

    /**
     * The loader gets the first chance to throw its own pending error; only if it returns normally
     * is the stored manifest fatal error, if any, thrown.
     */
    override fun maybeThrowError() {
        val dashMediaSource = this.shader as DashMediaSource
        dashMediaSource.loader.maybeThrowError()
        dashMediaSource.manifestFatalError?.let { dashManifestStaleException ->
            throw dashManifestStaleException
        }
    }

    /**
     * Places the action mode bar inside the system window insets, keeps a status guard view sized
     * to the top inset, and drops the top inset when the guard is shown without overlay action
     * mode, before letting v apply the result.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The incoming top inset is kept so that, at the end, the insets are rebuilt only if the
        // top value was changed.
        val systemWindowInsetTop = insets.systemWindowInsetTop
        val delegate = this.shader as AppCompatDelegateImpl
        val context = delegate.mContext
        var newTopInset = insets.systemWindowInsetTop
        val actionModeView = delegate.mActionModeView
        val needsVisible: Boolean
        // Everything below needs an action mode view with margin layout params; otherwise the
        // guard ends up hidden and the insets pass through unchanged.
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val mlp = delegate.mActionModeView.layoutParams as ViewGroup.MarginLayoutParams
            val updateStatusGuard: Boolean
            if (delegate.mActionModeView.isShown) {
                // Both rectangles are created once on first use and then reused on every later
                // call.
                if (delegate.mTempRect1 == null) {
                    delegate.mTempRect1 = Rect()
                    delegate.mTempRect2 = Rect()
                }
                val temp1 = delegate.mTempRect1
                val temp2 = delegate.mTempRect2
                // temp1 starts as the system window insets and is also read back afterwards, so
                // its top, left and right become the new action mode margins.
                temp1.set(insets.systemWindowInsetLeft, insets.systemWindowInsetTop,
                    insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
                val subDecor = delegate.mSubDecor
                if (Build.VERSION.SDK_INT >= 29) {
                    Api29Impl.computeFitSystemWindows(subDecor, temp1, temp2)
                } else {
                    // Look up the hidden View.computeFitSystemWindows once and cache it
                    if (!ViewUtils.sInitComputeFitSystemWindowsMethod) {
                        // The flag is set before the lookup, so a missing method is looked up only
                        // once and is never retried.
                        ViewUtils.sInitComputeFitSystemWindowsMethod = true
                        try {
                            ViewUtils.sComputeFitSystemWindowsMethod = View::class.java
                                .getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                            if (!ViewUtils.sComputeFitSystemWindowsMethod.isAccessible) {
                                ViewUtils.sComputeFitSystemWindowsMethod.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    // When no method could be found, temp1 keeps the raw system insets and those
                    // become the margins.
                    val computeFitSystemWindowsMethod: Method? = ViewUtils.sComputeFitSystemWindowsMethod
                    if (computeFitSystemWindowsMethod != null) {
                        try {
                            computeFitSystemWindowsMethod.invoke(subDecor, temp1, temp2)
                        } catch (e: Exception) {
                            // A failed invoke is logged only, leaving temp1 as it was before the
                            // call.
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                val newTopMargin = temp1.top
                val newLeftMargin = temp1.left
                val newRightMargin = temp1.right
                val subDecor2 = delegate.mSubDecor
                // The root insets supply the guard's left and right margins; with no root insets
                // both are 0.
                val rootWindowInsets = Api23Impl.getRootWindowInsets(subDecor2)
                val insetsLeft = if (rootWindowInsets == null) 0 else rootWindowInsets.systemWindowInsetLeft
                val insetsRight = if (rootWindowInsets == null) 0 else rootWindowInsets.systemWindowInsetRight
                val marginsChanged: Boolean
                // Margins are written only when they differ, and the change flag decides whether
                // setLayoutParams is called later, so an unchanged layout is not updated again.
                if (mlp.topMargin == newTopMargin && mlp.leftMargin == newLeftMargin && mlp.rightMargin == newRightMargin) {
                    marginsChanged = false
                } else {
                    mlp.topMargin = newTopMargin
                    mlp.leftMargin = newLeftMargin
                    mlp.rightMargin = newRightMargin
                    marginsChanged = true
                }
                // The guard is created only the first time a positive top margin appears: added as
                // GONE, full width (-1 is MATCH_PARENT), as tall as the top margin, and appended
                // to subDecor. Example: a top margin of 63 with no guard yet creates a guard 63 px
                // tall.
                if (newTopMargin > 0 && delegate.mStatusGuard == null) {
                    delegate.mStatusGuard = View(context)
                    delegate.mStatusGuard.setVisibility(8)
                    val lp2 = FrameLayout.LayoutParams(-1, mlp.topMargin, 51)
                    lp2.leftMargin = insetsLeft
                    lp2.rightMargin = insetsRight
                    delegate.mSubDecor.addView(delegate.mStatusGuard, -1, lp2)
                } else {
                    // An existing guard is resized only when its height or side margins differ;
                    // with a top margin of 0 it is resized to height 0.
                    val statusGuard2 = delegate.mStatusGuard
                    if (statusGuard2 != null) {
                        val mlp2 = statusGuard2.layoutParams as ViewGroup.MarginLayoutParams
                        val height = mlp2.height
                        val margin = mlp.topMargin
                        if (height != margin || mlp2.leftMargin != insetsLeft || mlp2.rightMargin != insetsRight) {
                            mlp2.height = margin
                            mlp2.leftMargin = insetsLeft
                            mlp2.rightMargin = insetsRight
                            delegate.mStatusGuard.setLayoutParams(mlp2)
                        }
                    }
                }
                val statusGuard3 = delegate.mStatusGuard
                // The guard counts as shown whenever it exists, so once created it is made visible
                // whenever the action mode view is shown.
                val showStatusGuard = statusGuard3 != null
                // The background color is chosen only while the guard is not yet visible; bit
                // 0x2000 of the window's system UI visibility selects the light guard color.
                if (showStatusGuard && statusGuard3.visibility != 0) {
                    val statusGuard4 = delegate.mStatusGuard
                    val color = if ((statusGuard4.windowSystemUiVisibility and 0x2000) != 0) {
                        ContextCompat.getColor(context, R.color.abc_decor_view_status_guard_light)
                    } else {
                        ContextCompat.getColor(context, R.color.abc_decor_view_status_guard)
                    }
                    statusGuard4.setBackgroundColor(color)
                }
                // The guard covers the top inset itself, so that inset is dropped for the content
                // unless action mode is overlaid.
                if (!delegate.mOverlayActionMode && showStatusGuard) {
                    newTopInset = 0
                }
                needsVisible = showStatusGuard
                updateStatusGuard = marginsChanged
            } else if (mlp.topMargin != 0) {
                mlp.topMargin = 0
                updateStatusGuard = true
                needsVisible = false
            } else {
                updateStatusGuard = false
                needsVisible = false
            }

            if (updateStatusGuard) {
                delegate.mActionModeView.setLayoutParams(mlp)
            }
        } else {
            needsVisible = false
        }
        val statusGuard = delegate.mStatusGuard
        if (statusGuard != null) {
            // 0 is View.VISIBLE and 8 is View.GONE; this runs on every path, so a guard that is
            // not needed is always hidden.
            statusGuard.visibility = if (needsVisible) 0 else 8
        }

        var result: WindowInsetsCompat
        // Only the top value is replaced, so the left, right and bottom insets are kept. Example:
        // a top of 63 with the guard shown and no overlay becomes a copy with top 0.
        if (systemWindowInsetTop != newTopInset) {
            val insetsDelegate = GestureDetectorCompat(insets)
            insetsDelegate.setSystemWindowInsets(Insets.of(insets.systemWindowInsetLeft, newTopInset,
                insets.systemWindowInsetRight, insets.systemWindowInsetBottom))
            result = insetsDelegate.build_2()
        } else {
            result = insets
        }
        // When no platform insets are available, the result is returned without v applying it.
        val platformInsets: WindowInsets? = result.toWindowInsets()
        if (platformInsets != null) {
            val appliedInsets = Api20Impl.onApplyWindowInsets(v, platformInsets)
            // The compare is by reference, so the result is rewrapped only when v returned a
            // different object.
            if (appliedInsets != platformInsets) {
                result = WindowInsetsCompat.toWindowInsetsCompat(appliedInsets, v)
            }
        }
        return result
    }

    /**
     * Logs the error, then reports it through the renderer's event dispatcher on its handler; when
     * that handler is null the error is only logged.
     */
    fun onAudioSinkError(audioSinkError: Exception?) {
        androidx.media3.common.util.Log.e("MediaCodecAudioRenderer", "Audio sink error", audioSinkError)
        val audioRendererEventListener: WriterJob = (this.shader as MediaCodecAudioRenderer).eventDispatcher
        val handler = audioRendererEventListener.channel as Handler?

        handler?.post(`AudioRendererEventListener$EventDispatcher$$ExternalSyntheticLambda1`(audioRendererEventListener, audioSinkError, 1))
    }

    /**
     * Completes the wrapped future with the failure; a future that is already complete ignores
     * this.
     */
    override fun onFailure(call: Call, e: IOException) {
        (this.shader as SettableFuture<*>).setException(e)
    }

    /**
     * Completes the future with the response object; closing it is left to whoever reads the
     * future.
     */
    override fun onResponse(call: Call, response: Response) {
        val settableFuture = this.shader as SettableFuture<Any?>
        settableFuture.set(response)
    }

    /**
     * Reads the splash background color, with black as the fallback, and on a TV that is not an ad
     * client also the animated icon and splash video, then switches to the post-splash theme and
     * shows the custom splash on the root view.
     */
    override suspend fun present(activity: FragmentActivity, isTv: Boolean, isAdClient: Boolean, onDismiss: () -> kotlin.Unit) {

        val typedValue = TypedValue()
        val backgroundColorTypedArray: TypedArray =
            activity.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.windowSplashScreenBackground))
        // Each TypedArray is recycled right after its one value is read and is not used again.
        val backgroundColor: Int = backgroundColorTypedArray.getColor(0, android.graphics.Color.BLACK)
        backgroundColorTypedArray.recycle()

        var animationDrawable: Drawable? = null
        // The icon and the video id are read only for a TV that is not an ad client; otherwise
        // they stay null and 0.
        if (isTv && !isAdClient) {
            val animationDrawableTypedArray: TypedArray =
                activity.obtainStyledAttributes(TypedValue().data, intArrayOf(R.attr.windowSplashScreenAnimatedIcon))
            animationDrawable = animationDrawableTypedArray.getDrawable(0)
            animationDrawableTypedArray.recycle()
        }

        var videoId = 0
        if (isTv && !isAdClient) {
            val videoIdTypedArray: TypedArray =
                activity.obtainStyledAttributes(TypedValue().data, intArrayOf(R.attr.splashVideo))
            videoId = videoIdTypedArray.getResourceId(0, 0)
            videoIdTypedArray.recycle()
        }
        val outValue = android.util.TypedValue()
        // These values are read before the theme changes, so they come from the launch theme; the
        // theme is switched only if postSplashScreenTheme resolves.
        val resolved = activity.theme.resolveAttribute(R.attr.postSplashScreenTheme, outValue, true)
        if (resolved) {
            activity.setTheme(outValue.resourceId)
        }

        // If the root view is not a ViewGroup, no splash is shown and onDismiss is never passed
        // on.
        val viewGroup = activity.findViewById<ViewGroup>(android.R.id.content).rootView as? ViewGroup

        if (viewGroup != null) {
             // shader must be a CanPlayVideoAdapter, since it is handed to the splash screen.
             CharsKt__CharKt.`_access$showCustomSplashScreen`(
                 viewGroup,
                 backgroundColor,
                 animationDrawable,
                 videoId,
                 activity,
                 onDismiss,
                 this.shader as CanPlayVideoAdapter
             )
        }

    }


    /**
     * Builds one change record per pointer by pairing it with that pointer's last state, kept in
     * the shared map under the pointer id, so consecutive events are compared.
     */
    fun produce(pointerEvent: TolerantAccumulate, position: AndroidComposeView): zzr<PointerInputEventData> {
        val positionMap: LongSparseArray<PointerInputData> = this.shader as LongSparseArray<PointerInputData>
        // Sized to the pointer count, since each pointer adds exactly one entry.
        val changes: LongSparseArray<PointerInputChange> = LongSparseArray(pointerEvent.pointers.size)
        val iterator: Iterator<PointerInputEventData> = pointerEvent.pointers.iterator()
        while (iterator.hasNext()) {
            val it: PointerInputEventData = iterator.next()
            val last = positionMap.get(it.id)
            val previousPosition: Long
            val previousDown: Boolean
            val previousTime: Long
            // A pointer seen for the first time uses its current time and position as its previous
            // values and is treated as previously up.
            if (last == null) {
                previousTime = it.uptime
                previousPosition = it.position
                previousDown = false
            } else {
                previousTime = last.uptime
                previousDown = last.down
                // The stored screen position is converted with the view's current mapping, so the
                // previous position stays correct if the view moved between events.
                previousPosition = position.screenToLocal(last.positionOnScreen)
            }
            changes.put(it.id, PointerInputChange(
                id = it.id,
                uptimeMillis = it.uptime,
                position = it.position,
                pressed = it.down,
                pressure = it.pressure,
                previousUptimeMillis = previousTime,
                previousPosition = previousPosition,
                previousPressed = previousDown,
                type = it.type,
                historical = it.historical,
                scrollDelta = it.scrollDelta,
                originalEventPosition = it.originalEventPosition))

            // Pressed pointers are stored or updated; released ones are removed, so a new press
            // under the same id starts fresh. Example: pressed at 100 ms, the next event at 116 ms
            // reports a previous time of 100 and previously pressed.
            if (it.down) {
                positionMap.put(it.id, PointerInputData(it.uptime, it.positionOnScreen, it.down))
            } else {
                positionMap.remove(it.id)
            }
        }
        // The change map is returned together with the event it was built from.
        return zzr(changes, pointerEvent)
    }

    suspend fun pushToken(): String? {
        // With no helper stored, as after the no-argument constructor, this returns null without
        // asking for a token.
        val defaultPushHelper = this.shader as DefaultPushHelper?
            ?: return null
        // A missing Either and a Left value both give null; a Right value is returned cast as a
        // String.
        val either = defaultPushHelper.pushTokenProvider() as Either<*, *>?
        return either?.getOrNull() as String?
    }
    
}
