/*
 * Gathers unrelated helpers into one class whose single untyped field, dnsOverHttps, holds
 * whatever object the chosen constructor stored, and classId records which constructor or kind was
 * used. Each method casts that field to the type it needs, so a method only works on an instance
 * built with the matching constructor. The helpers include DNS resolution with a fallback,
 * fling-decay and spring animation math, a vector of pending scroll requests, canvas transforms, a
 * persisted device id, and player position and download-token calls.
 */
package be.pellatix.lfvp.network

import android.content.ComponentName
import android.graphics.Region
import android.os.Build
import android.view.View
import android.view.autofill.AutofillManager
import androidx.appcompat.widget.ContentFrameLayout
import androidx.compose.animation.AndroidFlingSpline
import androidx.compose.animation.DecelerationRate
import androidx.compose.animation.FlingCalculator
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatDecayAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec
import androidx.compose.animation.platformFlingScrollFriction
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.internal.throwIllegalStateException
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.throwIllegalArgumentException
import androidx.compose.ui.text.platform.ImmutableBool
import androidx.compose.ui.unit.Density
import androidx.core.widget.TextViewCompat
import androidx.emoji2.text.EmojiCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.`AudioAttributes$Api29$$ExternalSyntheticApiModelOutline0`
import androidx.media3.common.`AudioAttributes$Api32$$ExternalSyntheticApiModelOutline0`
import androidx.media3.common.`AudioAttributes$Api32$$ExternalSyntheticApiModelOutline1`
import androidx.navigation.NavDeepLinkRequest
import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.userdata.api.UserDataOfflinePositionDataSource
import be.pellatix.lfvp.userdata.repository.PlayerPositionDataSource
import com.google.firebase.messaging.Store
import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.features.download.PlayerTokenResponse
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import net.pellatix.popcorn.device.DeviceIdProvider
import okhttp3.Dns
import okhttp3.dnsoverhttps.DnsOverHttps
import timber.log.Timber

/**
 * Implements Dns, decay-animation, device-id and player-position interfaces at once; which of them
 * is usable depends on what dnsOverHttps holds.
 */
class LfvpDns : ContentFrameLayout.OnAttachListener, FloatDecayAnimationSpec, Animations, DeviceIdProvider, Dns, PlayerPositionDataSource {
    @JvmField
    val classId: Int

    @JvmField
    var dnsOverHttps: Any? = null

    /**
     * Copies content type, flags and usage into a platform AudioAttributes builder, applies the
     * extra API-gated calls only on SDK 29 and 32 or newer, and stores the built platform
     * attributes.
     */
    constructor(attributes: AudioAttributes) {
        classId = 11
        val builder = android.media.AudioAttributes.Builder()
            .setContentType(attributes.contentType).setFlags(attributes.flags).setUsage(attributes.usage)
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 29) {
            `AudioAttributes$Api29$$ExternalSyntheticApiModelOutline0`.m(builder)
        }
        if (sdkInt >= 32) {
            `AudioAttributes$Api32$$ExternalSyntheticApiModelOutline1`.m(builder)
            `AudioAttributes$Api32$$ExternalSyntheticApiModelOutline0`.m(builder)
        }
        dnsOverHttps = builder.build()
    }

    constructor(classId: Int, dnsOverHttps: Any?, extra: Any?) {
        this.classId = classId
        this.dnsOverHttps = dnsOverHttps
    }

    constructor(classId: Int, flag: Boolean) {
        this.classId = classId
    }

    /**
     * Stores a FlingCalculator using the platform scroll friction; the decay methods below read
     * friction and the physical coefficient from it.
     */
    constructor(density: Density) {
        classId = 3
        dnsOverHttps = FlingCalculator(platformFlingScrollFriction, density)
    }

    /**
     * Picks the stored object by classId: 9 gives a Region, 14 a CopyOnWriteArrayList, and any
     * other value a MutableVector of scroll requests that cancelAndRemoveAll and
     * resumeAndRemoveAll use.
     */
    constructor(classId: Int) {
        this.classId = classId
        dnsOverHttps = when (classId) {
            9 -> Region()
            14 -> CopyOnWriteArrayList<Any?>()
            else -> mutableVectorOf<ContentInViewNode.Request>()
        }
    }

    constructor(classId: Int, dnsOverHttps: Any?) {
        this.classId = classId
        this.dnsOverHttps = dnsOverHttps
    }

    /**
     * Builds a spring with a visibility threshold of 0.01; get returns this same spec for every
     * index.
     */
    constructor(dampingRatio: Float, stiffness: Float) {
        classId = 4
        dnsOverHttps = FloatSpringSpec(dampingRatio, stiffness, 0.01F)
    }

    override val absVelocityThreshold: Float
        get() {
            return 0.0F
        }

    /**
     * Delegates to retrieveDeviceId, so every read either returns the stored id or creates and
     * stores one.
     */
    override val deviceId: String
        get() {
            return this.retrieveDeviceId()
        }

    /**
     * The defaults read the current request size, so a call without arguments clips to the full
     * area starting at the origin.
     */
    fun clipRect(
        right: Float = (dnsOverHttps as NavDeepLinkRequest).size.width,
        bottom: Float = (dnsOverHttps as NavDeepLinkRequest).size.height
    ) {
        (dnsOverHttps as NavDeepLinkRequest).canvas.clipRect(0f, 0f, right, bottom, ClipOp.Intersect)
    }

    fun cancelAndRemoveAll(cancellationException: CancellationException) {
        val requests = dnsOverHttps as MutableVector<ContentInViewNode.Request>
        val size = requests.size
        // Continuations are copied out first, so the loop doesn't walk the vector while cancelling
        // may change it.
        val continuations = Array(size) { requests[it].continuation }
        for (continuation in continuations) {
            continuation.cancel(cancellationException)
        }
        // Cancelling is expected to have emptied the vector; any request still present ends in an
        // IllegalStateException.
        if (requests.size != 0) {
            throwIllegalStateException("uncancelled requests present")
        }
    }

    fun current() {
        dnsOverHttps as CompositionContext
    }

    /**
     * Inside the either block, bind stops at a Left and returns it, so the player token is only
     * reached for a successful response; the response is logged before binding.
     */
    suspend fun fetchDownloadPlayerToken(id: String): Either<Any, String> = either {
        val either = (dnsOverHttps as LfvpApiImpl).getDownloadPlayerToken(id)
        TextViewCompat.logError(either)
        val role = either.bind() as PlayerTokenResponse
        role.playerToken
    }

    override fun get(index: Int): FloatAnimationSpec {
        return (dnsOverHttps as FloatSpringSpec)
    }

    override fun getDurationNanos(initialVelocity: Float): Long {
        val calculator = dnsOverHttps as FlingCalculator
        val deceleration = AndroidFlingSpline.deceleration(
            initialVelocity,
            calculator.friction * calculator.magicPhysicalCoefficient
        )
        // The exponent gives seconds; multiplying by 1000 and truncating to whole milliseconds,
        // then by 1,000,000, gives nanoseconds. For example, a value of 0.25 becomes 250 ms and
        // then 250,000,000 ns.
        return (Math.exp(deceleration / (DecelerationRate - 1.0)) * 1000.0).toLong() * 1000000L
    }

    fun getFontLoadState(): State<Boolean> {
        val emojiCompat: EmojiCompat = EmojiCompat.get()
        // A loadState of 1 returns a fixed true; otherwise a false state is returned that flips to
        // true only when initialization reports success.
        if (emojiCompat.loadState == 1) {
            return ImmutableBool(true)
        }
        val mutableState = mutableStateOf(false)
        emojiCompat.registerInitCallback(object : EmojiCompat.InitCallback() {
            override fun onInitialized() {
                mutableState.value = true
            }
        })
        return mutableState
    }

    override fun getTargetValue(initialValue: Float, initialVelocity: Float): Float {
        val calculator = dnsOverHttps as FlingCalculator
        val friction = calculator.friction
        val magicPhysicalCoefficient = calculator.magicPhysicalCoefficient
        val deceleration = AndroidFlingSpline.deceleration(initialVelocity, friction * magicPhysicalCoefficient)
        val decelerationRate = DecelerationRate
        val distance = (Math.exp(decelerationRate / (decelerationRate - 1.0) * deceleration) *
            (friction * magicPhysicalCoefficient)).toFloat()
        // The sign of the velocity sets the direction, so a velocity of 0 returns initialValue
        // unchanged.
        return Math.signum(initialVelocity) * distance + initialValue
    }

    override fun getValueFromNanos(initialValue: Float, initialVelocity: Float, playTimeNanos: Long): Float {
        // Integer division truncates to whole milliseconds, so 1,999,999 ns counts as 1 ms.
        val playTimeMillis = playTimeNanos / 1000000L
        return (dnsOverHttps as FlingCalculator).flingInfo(initialVelocity).position(playTimeMillis) + initialValue
    }

    override fun getVelocityFromNanos(initialVelocity: Float, playTimeNanos: Long): Float {
        val playTimeMillis = playTimeNanos / 1000000L
        return (dnsOverHttps as FlingCalculator).flingInfo(initialVelocity).velocity(playTimeMillis)
    }

    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val request = dnsOverHttps as NavDeepLinkRequest
        val canvas = request.canvas
        val updatedSize = Size(
            request.size.width - (right + left),
            request.size.height - (bottom + top)
        )
        // The negated checks also reject NaN. Validation happens before the size is changed or the
        // canvas moved, so a failure leaves both untouched. For example, a 100x50 size with left
        // 10, right 20, top 5 and bottom 5 becomes 70x40 and is translated by (10, 5).
        if (!(updatedSize.width >= 0.0F) || !(updatedSize.height >= 0.0F)) {
            throwIllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        request.size = updatedSize
        canvas.translate(left, top)
    }

    override fun lookup(hostname: String): List<InetAddress> {
        // Falls back to the system resolver when DNS-over-HTTPS fails.
        val list: List<InetAddress> = try {
            (dnsOverHttps as DnsOverHttps).lookup(hostname)
        } catch (e: Exception) {
            // Any Exception from the DNS-over-HTTPS lookup is logged and the system resolver is
            // tried instead.
            Timber.e(Exception(e), "Tried lookup for $hostname with dns-over-http, but it failed.")
            try {
                try {
                    InetAddress.getAllByName(hostname).toList()
                } catch (npe: NullPointerException) {
                    // A NullPointerException from the system resolver is turned into an
                    // UnknownHostException with the original as cause, so callers see a normal
                    // lookup failure.
                    throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply { initCause(npe) }
                }
            } catch (e2: Exception) {
                Timber.e(Exception(e2), "Tried lookup for $hostname with system dns, but it failed.")
                // When both resolvers fail, the system resolver's exception is logged and
                // rethrown.
                throw e2
            }
        }
        // False sorts before true and the sort is stable, so IPv4 addresses come first in their
        // original order: [v6a, v4a, v6b] becomes [v4a, v6a, v6b].
        return list.sortedWith(compareBy<InetAddress> { it is Inet6Address })
    }

    fun notifyViewVisibilityChanged(view: View, virtualId: Int, isVisible: Boolean) {
        // Below SDK 27 nothing is reported.
        if (Build.VERSION.SDK_INT >= 27) {
            androidx.work.notifyViewVisibilityChanged(virtualId, view, dnsOverHttps as AutofillManager, isVisible)
        }
    }

    fun resumeAndRemoveAll() {
        val requests = dnsOverHttps as MutableVector<ContentInViewNode.Request>
        for (i in 0 until requests.size) {
            requests[i].continuation.resumeWith(Result.success(Unit))
        }
        // Cleared only after every continuation has been resumed with Unit.
        requests.clear()
    }

    fun retrieveDeviceId(): String {
        val store = (dnsOverHttps as Store).store
        val stored = store.getString("installation_uuid", null)
        // A missing or blank stored id is treated as absent and replaced.
        if (stored != null && !stored.isBlank()) {
            return stored
        }
        val generated = UUID.randomUUID().toString()
        val editor = store.edit()
        editor.putString("installation_uuid", generated)
        // apply writes the new id without waiting, and the id is returned at once.
        editor.apply()
        return generated
    }

    fun retrieveDeviceName(): String {
        val manufacturer: String = Build.MANUFACTURER
        val model: String = Build.MODEL
        // The comparison is case-sensitive: manufacturer Maker with model Maker 5 gives Maker 5,
        // but model maker 5 gives Maker maker 5.
        if (model.startsWith(manufacturer, ignoreCase = false)) {
            return model
        } else {
            return "$manufacturer $model"
        }
    }

    fun scale(scaleX: Float, scaleY: Float, pivot: Offset) {
        val canvas = (dnsOverHttps as NavDeepLinkRequest).canvas
        // Moving to the pivot, scaling, then moving back keeps the pivot point fixed on screen.
        canvas.translate(pivot.x, pivot.y)
        canvas.scale(scaleX, scaleY)
        canvas.translate(-pivot.x, -pivot.y)
    }

    override fun toString(): String {
        return when (this.classId) {
            // Only classId 15 gets the component description; this requires dnsOverHttps to hold a
            // ComponentName.
            15 -> "ProviderMetadata{ componentName=" + (dnsOverHttps as ComponentName).flattenToShortString() + " }"
            else -> super.toString()
        }
    }

    fun translate(left: Float, top: Float) {
        (dnsOverHttps as NavDeepLinkRequest).canvas.translate(left, top)
    }

    override suspend fun updatePlayerPosition(assetId: String, position: Int, duration: Int, profileId: String): Either<Any, Unit> {
        // The position is saved through the offline data source; the result is always Right, and
        // any exception from saving propagates to the caller.
        val offlinePosition = UserDataOfflinePositionDataSource.OfflineUserPosition(position, assetId, profileId, duration)
        (dnsOverHttps as UserDataOfflinePositionDataSource).saveOfflineUserPosition(offlinePosition)
        return Either.Right(Unit)
    }
}
