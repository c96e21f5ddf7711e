/*
 * One class serves many unrelated roles: Cast and Play services remote calls and callbacks, a
 * media queue item builder, Android TV channel link building and cleanup, storefront view-state
 * updates, stored-hit bookkeeping and a consent-source map. Each constructor fixes classId and
 * puts the one object its role needs into zza. Every method casts zza to the type it expects, so a
 * method must only be called on an instance built for that role, or the cast fails. Only accept
 * and toString branch on classId; the other methods assume the right role.
 */
package com.google.android.gms.cast

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteException
import android.media.tv.TvContract
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavContext
import androidx.room.TransactionElement
import arrow.core.Either
import arrow.core.`Partials$$ExternalSyntheticLambda1`
import arrow.core.raise.SingletonRaise
import arrow.core.raise.either
import arrow.core.raise.recover
import arrow.core.withBottomBar
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.OrientationMode
import be.pellatix.lfvp.common.navigation.RouteConfig
import be.pellatix.lfvp.features.storefront.DefaultStorefrontAuthenticationRepo
import be.pellatix.lfvp.libs.videoplayerview.domain.Playable
import be.pellatix.lfvp.navigation.generated.StreamzAppRoute
import be.pellatix.lfvp.network.LfvpDns
import be.pellatix.lfvp.search.datasource.DefaultSearchDataSource
import be.pellatix.lfvp.storefront.di.`StorefrontFeatureModuleFactory$myListViewStateMapper$2`
import be.pellatix.lfvp.storefront.domain.MyListDetail
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.MyListTab
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannel
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelItem
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelItemViewState
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelViewState
import be.pellatix.lfvp.videoplayer.PlayerRoute
import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation
import com.google.android.datatransport.cct.internal.AutoValue_ExternalPRequestContext
import com.google.android.datatransport.cct.internal.AutoValue_ExternalPrivacyContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
import com.google.android.gms.cast.framework.media.widget.CastSeekBar
import com.google.android.gms.cast.framework.media.zzbg
import com.google.android.gms.cast.internal.zzah
import com.google.android.gms.cast.internal.zzat
import com.google.android.gms.cast.internal.zzy
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.zabq
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.service.zai
import com.google.android.gms.common.internal.service.zap
import com.google.android.gms.internal.cast.zzc
import com.google.android.gms.internal.gtm.zzbk
import com.google.android.gms.internal.gtm.zzdb
import com.google.android.gms.measurement.internal.zzan
import com.google.android.gms.measurement.internal.zzju
import com.google.android.gms.measurement.internal.zzjw
import com.google.android.gms.measurement.internal.zzjx
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import io.ktor.events.Events
import io.ktor.http.extractStreamzRoute
import okhttp3.internal.cache.CacheStrategy
import okio.`Path$$ExternalSyntheticBUOutline0`
import org.json.JSONObject
import timber.log.Timber
import java.util.EnumMap
import java.util.concurrent.CountDownLatch

@Suppress("UNCHECKED_CAST")
class zzbc : zzat, RemoteCall<Api.AnyClient, Void?>, OnCompleteListener<Any?>,
    BaseGmsClient.SignOutCallbacks, BaseGmsClient.ConnectionProgressReportCallbacks {

    // Selects which of the merged implementations this instance serves.
    @JvmField
    val classId: Int

    /**
     * Holds the role's single piece of state, such as a queue item, an EnumMap, a client, a latch,
     * a repository or a mapper; it is mutable so the builder setters and zzd can change it after
     * construction.
     */
    @JvmField
    var zza: Any? = null

    /**
     * The item is created before the null check, so the check only reports through the helper call
     * and does not stop construction.
     */
    constructor(info: MediaInfo?) {
        classId = 15
        val item = MediaQueueItem(info, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null, null)
        if (info == null) {
            `Path$$ExternalSyntheticBUOutline0`.`m$1`("media cannot be null.")
        }
        zza = item
    }

    /**
     * Generic form used where the role only needs a tag and one object, as the companion zza does
     * with classId 28.
     */
    constructor(classId: Int, zza: Any?) {
        this.classId = classId
        this.zza = zza
    }

    /**
     * Starts with an empty EnumMap keyed by zzjw, which zzd and zzc fill and toString reads.
     */
    constructor() {
        classId = 27
        zza = EnumMap<zzjw, zzan>(zzjw::class.java)
    }

    /**
     * Reads the status-to-reason code mapping from the given bundle under the fixed key; what a
     * null bundle yields depends on the called helper.
     */
    constructor(bundle: Bundle?) {
        classId = 16
        zza = com.google.android.gms.internal.cast.zzah.zza(
            bundle,
            "com.google.android.gms.cast.MAP_CAST_STATUS_CODES_TO_CAST_REASON_CODES"
        )
    }

    /**
     * Leaves zza null; a caller has to assign it before any method that casts it is used.
     */
    constructor(classId: Int) {
        this.classId = classId
    }

    /**
     * putAll copies the entries into a fresh map, so later writes through zzd or zzc don't reach
     * the caller's map.
     */
    constructor(map: EnumMap<zzjw, zzan>) {
        classId = 27
        val copy = EnumMap<zzjw, zzan>(zzjw::class.java)
        zza = copy
        copy.putAll(map)
    }

    constructor(json: JSONObject) {
        classId = 15
        zza = MediaQueueItem(json)
    }

    /**
     * The mapper is used by updateViewState to turn each teaser into its view state.
     */
    constructor(teaserMapper: `Partials$$ExternalSyntheticLambda1`) {
        classId = 2
        zza = teaserMapper
    }

    constructor(authenticationRepo: DefaultStorefrontAuthenticationRepo) {
        classId = 1
        zza = authenticationRepo
    }

    /**
     * Completes the task source with null only after the transact calls return; if a call throws,
     * the source is left unset.
     */
    override fun accept(client: Api.AnyClient, source: TaskCompletionSource<Void?>) {
        when (classId) {
            0 -> {
                val castClient = client as zzy
                val service = castClient.service as zzah
                // The request is written into the first parcel, sent with code 18, and then an
                // empty parcel is sent with code 17, in that order.
                val request = (zza as zzbr).zza
                val parcel = service.zza()
                zzc.zze(parcel, request)
                service.zzd(18, parcel)
                val service1 = castClient.service as zzah
                service1.zzd(17, service1.zza())
                source.setResult(null)
            }
            else -> {
                val telemetryClient = client as zap
                val service = telemetryClient.service as zai
                val telemetryData = zza as TelemetryData?
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.zab)
                // A leading 0 or 1 flag tells the receiver whether a TelemetryData follows, so a
                // null payload still makes a valid parcel.
                if (telemetryData == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    telemetryData.writeToParcel(parcel, 0)
                }
                try {
                    // Flag 1 is the binder one-way flag, which is why no reply parcel is passed;
                    // recycling in finally returns the parcel even if transact throws.
                    service.zaa.transact(1, parcel, null, 1)
                } finally {
                    parcel.recycle()
                }
                source.setResult(null)
            }
        }
    }

    /**
     * Checks run in a fixed order, media, then zze, then zzf, then zzg, and only the first failure
     * is reported; the item is returned only when all pass, otherwise null. For example a zze of
     * -1.0 reports the startTime message and returns null.
     */
    fun build(): MediaQueueItem? {
        val item = zza as MediaQueueItem
        if (item.zzb != null) {
            if (!item.zze.isNaN() && item.zze < 0.0) {
                `Path$$ExternalSyntheticBUOutline0`.`m$1`("startTime cannot be negative or NaN.")
            } else if (!item.zzf.isNaN()) {
                if (!item.zzg.isNaN() && !(item.zzg < 0.0)) {
                    return item
                }
                `Path$$ExternalSyntheticBUOutline0`.`m$1`("preloadTime cannot be negative or Nan.")
            } else {
                `Path$$ExternalSyntheticBUOutline0`.`m$1`("playbackDuration cannot be NaN.")
            }
        } else {
            `Path$$ExternalSyntheticBUOutline0`.`m$1`("media cannot be null.")
        }
        return null
    }

    /**
     * The either block stops at the first raise, so a present next playable wins over a missing
     * id; a raised error is logged and turned into null.
     */
    suspend fun fetchRecommendation(id: String?, nextPlayable: Playable.NextPlayable?): Recommendation? {
        val result = either<IllegalArgumentException, Recommendation> {
            if (nextPlayable != null) {
                raise(IllegalArgumentException("Not providing recommendations if next playable is available"))
            }
            if (id == null) {
                raise(IllegalArgumentException("No id was provided"))
            }
            val searchDataSource = zza as DefaultSearchDataSource
            searchDataSource.fetchRecommendation(id) as Recommendation
        }
        if (result is Either.Left) {
            Timber.d(result.value, "Could not fetch recommendation or fetch failed")
        }
        return result.getOrNull()
    }

    /**
     * Deletes, from the TV provider, channels whose ids are in the given list but not among the
     * ids the repository reports as added. If retrieving those ids raises, the empty fallback
     * makes the whole call a silent no-op.
     */
    suspend fun invoke(channels: List<HomeScreenChannel>) {
        val channelRepository = zza as zzaw
        recover<Unit, Unit>({
            with(SingletonRaise<Unit>(this)) {
                val addedChannelIds = channelRepository.retrieveAllAddedChannelIds().bind()
                val unusedChannelIds = channels.map { it.id }.toSet() - addedChannelIds
                for (channelId in unusedChannelIds) {
                    val channelStore = channelRepository.zza_2 as zzbh
                    val internalChannelId = channelStore.findInternalChannelId(channelId)
                    // Ids with no matching internal channel id are skipped instead of failing the
                    // loop.
                    if (internalChannelId != null) {
                        (channelStore.zzb as NavContext).context.contentResolver
                            .delete(TvContract.buildChannelUri(internalChannelId), null, null)
                    }
                }
            }
        }) { }
    }

    /**
     * Builds a deep link to the item's detail page and tags it with tracking parameters. Spaces in
     * the channel title become hyphens for the campaign, so "Top Picks" gives
     * utm_campaign=Top-Picks, and the item id goes into utm_content.
     */
    fun makeItemViewState(item: HomeScreenChannelItem, channel: HomeScreenChannel): HomeScreenChannelItemViewState {
        val id = item.id
        val imageUrl = item.imageUrl
        val title = item.title
        val linkProvider = zza as LfvpDns
        val builder = Uri.parse((linkProvider.dnsOverHttps as Events).createDetailLink(id, false)).buildUpon()
        builder.appendQueryParameter("utm_source", "android-tv")
            .appendQueryParameter("utm_medium", "tv-recommended-channels")
            .appendQueryParameter("utm_keyword", "engager-android-tv")
        builder.appendQueryParameter("utm_campaign", channel.title.replace(" ", "-"))
        val link = builder.appendQueryParameter("utm_content", id).build().toString()
        return HomeScreenChannelItemViewState(id, imageUrl, title, link)
    }

    /**
     * Like makeItemViewState, but the link points at the home path and has no utm_content, since
     * it describes the whole channel.
     */
    fun makeViewState(channel: HomeScreenChannel, useForRecommendations: Boolean): HomeScreenChannelViewState {
        val id = channel.id
        val title = channel.title
        (((zza as LfvpDns).dnsOverHttps as Events).handlers as CacheStrategy).networkRequest as TransactionElement.Key
        val builder = Uri.parse("exampleapp://".plus("home/")).buildUpon()
        builder.appendQueryParameter("utm_source", "android-tv")
            .appendQueryParameter("utm_medium", "tv-recommended-channels")
            .appendQueryParameter("utm_keyword", "engager-android-tv")
        builder.appendQueryParameter("utm_campaign", title.replace(" ", "-"))
        val link = builder.build().toString()
        return HomeScreenChannelViewState(id, title, link, useForRecommendations)
    }

    /**
     * Each finished task counts the latch down once, so a thread waiting on it resumes after as
     * many completions as the latch was created with.
     */
    override fun onComplete(task: Task<Any?>) {
        (zza as CountDownLatch).countDown()
    }

    /**
     * Code 0 is ConnectionResult success, so the client goes on to fetch its remote service;
     * otherwise the failure is passed to the connection-failed listener, but only if one is set.
     */
    override fun onReportServiceBinding(result: ConnectionResult) {
        val client = zza as BaseGmsClient<*>
        if (result.zzb == 0) {
            client.getRemoteService(null, client.scopes)
            return
        }
        if (BaseGmsClient.zzc(client) != null) {
            BaseGmsClient.zzc(client).onConnectionFailed(result)
        }
    }

    /**
     * The follow-up work is posted through zaa.zar rather than run inline in this callback.
     */
    override fun onSignOutComplete() {
        (zza as zabq).zaa.zar.post(com.google.android.gms.stats.zza(14, this))
    }

    /**
     * Builder-style setter; build_2 reads the value back, so it must be called first to get a
     * non-null id.
     */
    fun setOriginAssociatedProductId(originAssociatedProductId: Int?) {
        zza = originAssociatedProductId
    }

    /**
     * Builder-style setter read by build_3 to wrap the request context in a privacy context.
     */
    fun setPrequest(prequest: AutoValue_ExternalPRequestContext?) {
        zza = prequest
    }

    /**
     * For classId 27 the text is "1" followed by one code per zzjw value in declaration order,
     * with missing entries written as UNSET's code; with two values and an empty map it is "1"
     * plus UNSET's code twice.
     */
    override fun toString(): String {
        return when (classId) {
            27 -> {
                val builder = StringBuilder("1")
                for (type in zzjw.values()) {
                    var source = (zza as EnumMap<zzjw, zzan>)[type]
                    if (source == null) {
                        source = zzan.UNSET
                    }
                    builder.append(zzan.zza(source))
                }
                builder.toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Editing is kept only while teasers exist, so an empty list exits edit mode. When purchases
     * are null the PURCHASES tab falls back to MY_LIST, so the user is never left on a tab with no
     * data; the leading false is passed as the new state's first field.
     */
    fun updateViewState(
        state: MyListStorefrontViewModel.ViewState,
        detail: MyListDetail
    ): MyListStorefrontViewModel.ViewState {
        val purchases = detail.purchases
        val myList = state.myList
        val teasers = detail.teasers
        val teaserMapper = zza as `Partials$$ExternalSyntheticLambda1`
        val teaserViewStates = teasers.map { teaserMapper.invoke(it) }
        val isEditing = myList.isEditing && !teasers.isEmpty()
        val newMyList = MyListStorefrontViewModel.ViewState.MyList(teaserViewStates, isEditing)
        val purchasesViewState = if (purchases != null) {
            `StorefrontFeatureModuleFactory$myListViewStateMapper$2`.INSTANCE.invoke(purchases)
                as MyListStorefrontViewModel.ViewState.Purchases
        } else {
            null
        }
        var activeTab = state.activeTab
        if (activeTab == MyListTab.PURCHASES && purchases == null) {
            activeTab = MyListTab.MY_LIST
        }
        return MyListStorefrontViewModel.ViewState(false, newMyList, purchasesViewState, activeTab)
    }

    /**
     * Completes the pending result with the given status code and variant 2. Setting it twice
     * throws IllegalStateException, which is logged rather than rethrown, so the listeners in
     * zzg.zzj are notified in every case.
     */
    override fun zza(name: String?, requestId: Long, statusCode: Int, data: Any?, firstTime: Long, secondTime: Long) {
        val resultHolder = zza as zzbg
        try {
            resultHolder.setResult(
                com.google.android.gms.cast.framework.media.zzbc(Status(statusCode, null, null, null), 2)
            )
        } catch (e: IllegalStateException) {
            val logger = RemoteMediaClient.zza
            Log.e(logger.zza, logger.zza("Result already set when calling onRequestCompleted"), e)
        }
        for (listener in resultHolder.zzg.zzj) {
            listener.zza(name, requestId, statusCode, firstTime, secondTime)
        }
    }

    /**
     * On a first failure (no send time yet) stamps the current time on the hit's row so that age
     * can be measured later. If that update throws, the hit id goes to zzm, the same call used
     * when giving up on a hit. If the database can't be opened, nothing changes.
     */
    fun zzb(hit: com.google.android.gms.internal.gtm.zzat) {
        val firstSendTime = hit.zzb
        val hitId = hit.zza
        val hitStore = zza as zzbk
        val clock = hitStore.zzj
        if (firstSendTime == 0L) {
            val currentTimeMillis = clock.currentTimeMillis()
            val database = hitStore.zzn("Error opening database for getNumStoredHits.")
            if (database != null) {
                val values = ContentValues()
                values.put("hit_first_send_time", currentTimeMillis)
                try {
                    database.update("gtm_hits", values, "hit_id=?", arrayOf(hitId.toString()))
                    return
                } catch (e: SQLiteException) {
                    zzdb.zze("Error setting HIT_FIRST_DISPATCH_TIME for hitId " + hitId + ": " + e.message)
                    hitStore.zzm(arrayOf(hitId.toString()))
                    return
                }
            }
        } else {
            // Give up on hits first sent more than four hours ago.
            if (firstSendTime + 14400000L < clock.currentTimeMillis()) {
                hitStore.zzm(arrayOf(hitId.toString()))
                zzdb.zzd("Giving up on failed hitId: " + hitId)
            }
        }
    }

    /**
     * Listeners first get zza(true), and the seek is only sent when there is a media session. The
     * target is the helper's zze() offset plus the bar progress, for example 10000 + 2500 = 12500,
     * and it is marked live only for a live stream whose target zzn accepts.
     */
    fun zzc(seekBar: CastSeekBar) {
        val controller = zza as UIMediaController
        val progress = seekBar.progress
        val seekHelper = controller.zza
        for (listener in controller.zzf) {
            listener.zza(true)
        }
        val remoteMediaClient = controller.remoteMediaClient
        if (remoteMediaClient != null && remoteMediaClient.hasMediaSession()) {
            val position = seekHelper.zze() + progress
            val isLiveSeek = remoteMediaClient.isLiveStream && seekHelper.zzn(position)
            remoteMediaClient.seek(MediaSeekOptions(position, isLiveSeek))
        }
    }

    /**
     * Overwrites any earlier source recorded for the same type.
     */
    fun zzd(type: zzjw, source: zzan) {
        (zza as EnumMap<zzjw, zzan>)[type] = source
    }

    /**
     * Throws ClassCastException if zza holds anything other than an Int or null, for example after
     * setPrequest.
     */
    fun build_2(): AutoValue_ExternalPRequestContext {
        return AutoValue_ExternalPRequestContext(zza as Int?)
    }

    fun build_3(): AutoValue_ExternalPrivacyContext {
        return AutoValue_ExternalPrivacyContext(zza as AutoValue_ExternalPRequestContext?)
    }

    /**
     * Codes map as -30 to TCF, -20 and 0 both to API, -10 to MANIFEST and 30 to INITIALIZATION;
     * any other code, such as 10, stores UNSET.
     */
    fun zzc(type: zzjw, code: Int) {
        val source = when (code) {
            -30 -> zzan.TCF
            -20 -> zzan.API
            -10 -> zzan.MANIFEST
            0 -> zzan.API
            30 -> zzan.INITIALIZATION
            else -> zzan.UNSET
        }
        (zza as EnumMap<zzjw, zzan>)[type] = source
    }

    /**
     * Only user-driven changes are passed on, with the same zze() offset that zzc(seekBar) adds,
     * so listeners see positions on the same scale as the seek target.
     */
    fun zza(progress: Int, fromUser: Boolean) {
        val controller = zza as UIMediaController
        if (fromUser) {
            for (listener in controller.zzf) {
                listener.zzb(controller.zza.zze() + progress)
            }
        }
    }

    /**
     * Unlike zzb, this doesn't look at the send time: the hit id goes to zzm at once.
     */
    fun zza(hit: com.google.android.gms.internal.gtm.zzat) {
        val hitStore = zza as zzbk
        val hitId = hit.zza
        hitStore.zzm(arrayOf(hitId.toString()))
        zzdb.zzd("Permanent failure dispatching hitId: " + hitId)
    }

    /**
     * Same flow as the completion callback above, but with the fixed status code 2103 and variant
     * 1 instead of a caller-supplied code.
     */
    override fun zzb(name: String?, requestId: Long, firstTime: Long, secondTime: Long) {
        val resultHolder = zza as zzbg
        try {
            val status = Status(2103, null, null, null)
            resultHolder.setResult(com.google.android.gms.cast.framework.media.zzbc(status, 1))
        } catch (e: IllegalStateException) {
            val logger = RemoteMediaClient.zza
            Log.e(logger.zza, logger.zza("Result already set when calling onRequestReplaced"), e)
        }
        for (listener in resultHolder.zzg.zzj) {
            listener.zza(name, requestId, 2103, firstTime, secondTime)
        }
    }

    companion object {
        /**
         * Rebuilds every top-navigation item, marking selected only the one whose position equals
         * index. With three items and index 1 only the middle one is selected; an index out of
         * range leaves none selected. The pages are reused as they are.
         */
        @JvmStatic
        fun changeActiveStorefrontIndex(
            page: StorefrontContainerViewState.MultiPage,
            index: Int
        ): StorefrontContainerViewState {
            val items = page.topNavigation.items.mapIndexed { position, item ->
                StorefrontContainerViewState.MultiPage.TopNavigation.Item(
                    item.itemId,
                    item.expandedLabel,
                    item.collapsedLabel,
                    position == index,
                    item.filterItemIcon
                )
            }
            val navigation = StorefrontContainerViewState.MultiPage.TopNavigation(items)
            return StorefrontContainerViewState.MultiPage(navigation, page.pages)
        }

        /**
         * Only a string of exactly one character is mapped through zzjx.zzg; null, empty or longer
         * strings give UNINITIALIZED, so "ab" and "" both give UNINITIALIZED. The result is
         * wrapped as a classId 28 instance.
         */
        @JvmStatic
        fun zza(value: String?): zzbc {
            val state = if (!TextUtils.isEmpty(value) && value!!.length <= 1) {
                zzjx.zzg(value[0])
            } else {
                zzju.UNINITIALIZED
            }
            return zzbc(28, state)
        }
    }
}
