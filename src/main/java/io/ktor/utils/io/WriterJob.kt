/*
 * A single class whose behaviour depends on the classId set by each constructor, with two untyped
 * slots, channel and job, that each mode reads differently. Depending on the mode, it does one of
 * several jobs. It builds a gradient's colour and stop arrays, or collects name=value entries for
 * toString. It forwards audio-disabled events through a Handler, serves dependency-injection get()
 * calls, or runs app set ID lookups on an executor. It fetches a JSON config, reads or clears
 * stored OIDC tokens, maps user info to profile info, or answers DNS for one fixed host. Most
 * methods cast channel and job to the types their matching constructor stored, so calling them on
 * an instance built for another mode throws ClassCastException.
 */
package io.ktor.utils.io

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.util.Log
import androidx.compose.ui.node.UiApplier
import androidx.core.content.edit
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.recover
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.SharedPrefManager
import be.pellatix.lfvp.common.auth.OidcTokenRepo
import be.pellatix.lfvp.common.auth.UserInfoRepo
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks
import be.pellatix.lfvp.maestro.MaestroImpl
import be.pellatix.lfvp.profile.api.ProfileAuthenticationManager
import coil3.Extras
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.cast.zzbj
import com.google.android.gms.internal.appset.zzj
import com.google.android.gms.internal.appset.zzk
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.sessions.SessionGenerator
import com.google.firebase.sessions.TimeProviderImpl
import com.google.firebase.sessions.UuidGeneratorImpl
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import okhttp3.Dns
import org.json.JSONObject
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * Holds several unrelated behaviours; [classId] selects which one an instance performs.
 */
class WriterJob : AppSetIdClient, Factory<Any>, com.google.firebase.sessions.dagger.internal.Factory<Any>, Dns {

    /**
     * Mode selector set by every constructor; get() and toString() branch on it, while the other
     * methods assume the instance was built for them.
     */
    @JvmField
    var classId: Int = 0

    /**
     * First untyped slot, for example a Context, Handler, host name, base URL, int colour array or
     * name=value entry list, depending on the mode.
     */
    @JvmField
    var channel: Any? = null

    /**
     * Second untyped slot, for example a lazy SharedPreferences, an executor, the float stop
     * array, the audio listener, an HttpClient or the resolved addresses.
     */
    @JvmField
    var job: Any? = null

    /**
     * With classId 6, opening the oidc_tokens preferences is deferred to first use through lazy;
     * any other id sets up the app set ID client with one executor for lookups and one scheduled
     * executor.
     */
    constructor(channel: Context, classId: Int) {
        this.classId = classId
        when (classId) {
            6 -> {
                this.channel = channel
                job = lazy { (this.channel as Context).getSharedPreferences("oidc_tokens", Context.MODE_PRIVATE) }
            }
            else -> {
                val service = Executors.newSingleThreadScheduledExecutor()
                job = Executors.newSingleThreadExecutor()
                this.channel = channel
                // Runs the app set ID maintenance once a day.
                service.scheduleAtFixedRate(zzj(0, this), 0L, 86400L, TimeUnit.SECONDS)
            }
        }
    }

    /**
     * Stores both values unchanged, so callers must pass the types that the chosen mode's methods
     * cast to.
     */
    constructor(classId: Int, first: Any?, second: Any?) {
        this.classId = classId
        channel = first
        job = second
    }

    /**
     * With classId 15, the creating thread is recorded; with any other id, the argument goes to
     * job and an empty entry list is started, which add() fills and toString() prints when classId
     * is 13.
     */
    constructor(classId: Int, channel: Any?) {
        this.classId = classId
        when (classId) {
            15 -> {
                this.channel = channel
                job = Thread.currentThread()
            }
            else -> {
                job = channel
                this.channel = ArrayList<String>()
            }
        }
    }

    constructor() {
        classId = 5
    }

    constructor(channel: ServerEnvRepo) {
        classId = 11
        classId = 11
        this.channel = channel
        job = channel
    }

    constructor(channel: AppCommonSearchCallbacks, job: MaestroImpl) {
        classId = 9
        this.channel = channel
        this.job = job
    }

    constructor(channel: String, job: List<*>) {
        classId = 16
        this.channel = channel
        this.job = job
    }

    /**
     * A handler is required whenever a listener is given, because the !! throws otherwise; with no
     * listener, channel stays null and disabled() posts nothing.
     */
    constructor(channel: Handler?, job: AudioRendererEventListener?) {
        classId = 4
        this.channel = if (job != null) channel!! else null
        this.job = job
    }

    /**
     * Copies two parallel lists into primitive arrays; positions must be at least as long as
     * colors, and the elements must be Int and Float or the casts throw. For example, colors [c1,
     * c2] with positions [0.2, 0.8] gives channel [c1, c2] and job [0.2, 0.8].
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        classId = 3
        val size = colors.size
        channel = IntArray(size)
        job = FloatArray(size)
        for (i in 0 until size) {
            (channel as IntArray)[i] = colors[i] as Int
            (job as FloatArray)[i] = positions[i] as Float
        }
    }

    /**
     * Puts the two stops at the very ends, 0.0 and 1.0.
     */
    constructor(startColor: Int, endColor: Int) {
        classId = 3
        channel = intArrayOf(startColor, endColor)
        job = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Places the centre colour exactly halfway, at 0.5.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        classId = 3
        channel = intArrayOf(startColor, centerColor, endColor)
        job = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * Stores entries as name=value, so add(3, "size") stores "size=3"; a null value is written as
     * the text null.
     */
    fun add(value: Any?, name: String) {
        (channel as ArrayList<String>).add(name + "=" + value.toString())
    }

    /**
     * If no handler was stored, nothing is posted and the listener is never called; the inner
     * synchronized block runs on the handler's thread just before the listener reads the counters.
     */
    fun disabled(counters: DecoderCounters) {
        // Synchronizing on the counters publishes their latest values.
        synchronized(counters) {}
        val handler = channel as Handler?
        handler?.post {
            synchronized(counters) {}
            (job as AudioRendererEventListener).onAudioDisabled(counters)
        }
    }

    /**
     * With classId 12, a MetadataBackendRegistry is built from the instance factory's context and
     * the key's value. Any other id treats both slots as providers and builds a new
     * SessionGenerator on every call.
     */
    override fun get(): Any {
        when (classId) {
            12 -> {
                val context = (channel as InstanceFactory<*>).instance as Context
                val creationContextFactory = (job as Extras.Key<*>).get()
                return MetadataBackendRegistry(context, creationContextFactory as UiApplier)
            }
            else -> {
                val timeProvider = (channel as Provider<*>).get() as TimeProviderImpl
                val uuidGenerator = (job as Provider<*>).get() as UuidGeneratorImpl
                return SessionGenerator(timeProvider, uuidGenerator)
            }
        }
    }

    /**
     * Returns at once; the task completes only through the source handed to the runnable queued on
     * the single-thread executor, so lookups run one at a time in submission order.
     */
    override fun getAppSetIdInfo(): Task<AppSetIdInfo> {
        val source = TaskCompletionSource<AppSetIdInfo>()
        (job as ExecutorService).execute(zzbj(17, this, source))
        return source.task
    }

    /**
     * Requests the base string with /config appended, so a base of api requests api/config. A
     * fetch or read failure and a JSON parse failure each become a Left with a message, and the
     * first Left ends the block, so parsing only runs on a fetched body.
     */
    suspend fun getConfig(): Either<String, JSONObject> = either {
        val body = Either.catch {
            val httpClient = job as HttpClient
            val response = httpClient.get((channel as String) + "/config")
            response.bodyAsText()
        }.mapLeft { "Could not deserialize config: $it" }.bind()
        Either.catch { JSONObject(body) }
            .mapLeft { "Could not parse to JSON.\n" + it.message }
            .bind()
    }

    /**
     * Both tokens must be present; if either key is missing, raise exits early and recover returns
     * null instead of a partial pair.
     */
    fun getOidcTokens(): OidcTokenRepo.OidcTokens? {
        val prefs = (job as Lazy<SharedPreferences>).value
        return recover<Unit, OidcTokenRepo.OidcTokens?>({
            val accessToken = prefs.getString("access_token", null) ?: raise(Unit)
            val refreshToken = prefs.getString("refresh_token", null) ?: raise(Unit)
            OidcTokenRepo.OidcTokens(accessToken, refreshToken)
        }) { null }
    }

    /**
     * When no user info is stored, all three ProfileInfo fields are null; gender maps one-to-one
     * between the two enums.
     */
    fun getProfileInfo(): ProfileAuthenticationManager.ProfileInfo {
        val userInfo = (job as SharedPrefManager).userInfo
        val firstName = userInfo?.firstName
        val dateOfBirth = userInfo?.birthDate
        val gender = when (userInfo?.gender) {
            UserInfoRepo.UserInfo.Gender.MALE -> ProfileAuthenticationManager.ProfileInfo.Gender.MALE
            UserInfoRepo.UserInfo.Gender.FEMALE -> ProfileAuthenticationManager.ProfileInfo.Gender.FEMALE
            UserInfoRepo.UserInfo.Gender.UNDEFINED -> ProfileAuthenticationManager.ProfileInfo.Gender.UNDEFINED
            null -> null
        }
        return ProfileAuthenticationManager.ProfileInfo(firstName, dateOfBirth, gender)
    }

    /**
     * Resolves only the one configured host. Any other name throws UnknownHostException, and the
     * stored address list is returned as is, even when empty.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        val host = channel as String
        if (host != hostname) {
            throw UnknownHostException("BootstrapDns called for $hostname instead of $host")
        }
        return job as List<InetAddress>
    }

    /**
     * With classId 13, prints job's simple class name followed by the entries in braces, for
     * example Foo{a=1, b=2}; other ids use the default Object form.
     */
    override fun toString(): String {
        when (classId) {
            13 -> {
                val builder = StringBuilder(100)
                builder.append(job!!.javaClass.simpleName)
                builder.append('{')
                val entries = channel as ArrayList<String>
                val size = entries.size
                for (i in 0 until size) {
                    builder.append(entries[i])
                    // The separator goes only between entries, so an empty list prints Foo{}.
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Clears every key in the oidc_tokens file, so getOidcTokens() returns null afterwards; it
     * only works on an instance built with classId 6.
     */
    fun wipe() {
        (job as Lazy<SharedPreferences>).value.edit {
            clear()
        }
    }

    companion object {
        /**
         * Shared instance slot; nothing in this class assigns it.
         */
        @JvmField
        var instance: WriterJob? = null

        @JvmStatic
        fun getStoragePreferences(context: Context): SharedPreferences =
            context.getSharedPreferences("app_set_id_storage", 0)

        /**
         * Uses commit() so the write is synchronous and its result can be checked; a failed write
         * is logged and then thrown as an exception.
         */
        @JvmStatic
        fun storeLastUsedTime(context: Context) {
            val preferences = getStoragePreferences(context)
            val currentTimeMillis = System.currentTimeMillis()
            if (!preferences.edit().putLong("app_set_id_last_used_time", currentTimeMillis).commit()) {
                Log.e("AppSet", "Failed to store app set ID last used time for App " + context.packageName)
                throw zzk("Failed to store the app set ID last used time.")
            }
        }
    }
}
