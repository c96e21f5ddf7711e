/*
 * Holds three untyped captured values and an integer tag, and implements several single-method
 * callback interfaces. This lets one instance act as a media listener event, a consumer, a future
 * resolver, a child-selection listener, a database critical section or row function, a task
 * continuation, or a consent callable. Each interface method casts arg0, arg1 and arg2 to the
 * types it expects, so the instance must be built with values that suit the method that will be
 * called; otherwise a ClassCastException is thrown. Of these methods, only accept branches on
 * classId, and the secondary constructors fix the tag and the argument order.
 */
package androidx.transition

import android.content.Intent
import android.database.Cursor
import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.app.ActivityCompatLambda
import androidx.datastore.core.SimpleActor
import androidx.leanback.widget.OnChildSelectedListener
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.recyclerview.widget.RecyclerView
import androidx.work.DirectExecutor
import androidx.work.`ListenableFutureKt$launchFuture$1$2`
import arrow.core.Either
import arrow.core.raise.DefaultRaise
import arrow.core.raise.RaiseCancellationException
import arrow.core.toNonEmptyListOrNull
import be.pellatix.lfvp.authentication.domain.GenderMapperLambda
import be.pellatix.lfvp.config.LfvpConfigParserLambda
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.domain.DetailError
import be.pellatix.lfvp.detail.domain.Overlay
import be.pellatix.lfvp.detail.network.MarketingOverlayMapperLambda
import be.pellatix.lfvp.libs.player.network.ButterDeviceTypeProviderLambda
import be.pellatix.lfvp.profile.domain.CreationMapperLambda
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.profile.domain.ProfileOverview
import be.pellatix.lfvp.storefront.presentation.mapper.SwimlaneTvGuideMapperLambda
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder
import coil3.memory.RealStrongMemoryCache
import com.google.android.datatransport.runtime.AutoValue_EventInternal
import com.google.android.datatransport.runtime.AutoValue_TransportContext
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics
import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.AutoValue_EventStoreConfig
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.cast.zzaw
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RequestDeduplicator
import com.google.firebase.messaging.Store
import garnolin.lfvp.Platform
import garnolin.lfvp.api.components.marketing.MarketingOverlayResponse
import garnolin.lfvp.api.features.detail3.SeasonPickerResponse
import garnolin.lfvp.api.features.profile.ProfileOverviewResponse
import io.didomi.sdk.Didomi
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import io.didomi.sdk.functionalinterfaces.DidomiVendorStatusListener
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import kotlin.coroutines.CoroutineContext
import kotlin.io.nonFatalOrThrow
import kotlin.io.raisedOrRethrow
import kotlin.text.bind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.datetime.d
import okhttp3.internal.http.StatusLine
import timber.log.Timber

/**
 * arg0 to arg2 are the captured values that every method reads; classId picks the branch in accept
 * and is only stored for the other methods.
 */
class FragmentTransitionSupportLambda(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val classId: Int
) : ListenerSet.Event<Any?>, Consumer<Any?>, CallbackToFutureAdapter.Resolver<Any?>, OnChildSelectedListener,
    SynchronizationGuard.CriticalSection<Any?>, SQLiteEventStore.Function<Any?, Any?>,
    SuccessContinuation<Any?, Any?>, DidomiCallable {

    /**
     * Stores the provider as arg0 by casting it to RecyclerView.ViewHolder, so the argument must
     * be both a ScrollStateKeyProvider and a ViewHolder; onChildSelected later casts it back to
     * the provider type.
     */
    constructor(
        provider: ScrollStateHolder.ScrollStateKeyProvider,
        stateHolder: zzaw,
        view: RecyclerView
    ) : this(provider as RecyclerView.ViewHolder, stateHolder, view, 7)

    /**
     * configParser is accepted but not stored; the three stored mappers match the casts in
     * map(SeasonPickerResponse, ...), with arg0 as the banner mapper, arg1 as the overlay mapper
     * and arg2 as the badge mapper.
     */
    constructor(
        bannerMapper: MarketingOverlayMapperLambda,
        configParser: LfvpConfigParserLambda,
        overlayMapper: MarketingOverlayMapperLambda,
        badgeMapper: GenderMapperLambda
    ) : this(bannerMapper, overlayMapper, badgeMapper, 5)

    /**
     * Reorders the arguments so that the second Runnable becomes arg1 and the Transition becomes
     * arg2.
     */
    constructor(
        runnable: Runnable,
        transition: Transition,
        runnable1: Runnable
    ) : this(runnable, runnable1, transition, 0)

    /**
     * Keeps the arguments in the order attachCompleter reads them: context, start mode, then the
     * suspend block.
     */
    constructor(
        context: CoroutineContext,
        start: CoroutineStart,
        function: Function2<*, *, *>
    ) : this(context, start, function, 4)

    /**
     * Delivers one media source event to a listener: tag 2 reports a canceled load, and every
     * other tag reports discarded upstream data. In both branches the StatusLine in arg0 supplies
     * its code as the first, integer argument.
     */
    override fun accept(obj: Any?) {
        return when (this.classId) {
            2 -> {
                // For a cancellation the period id is taken from the StatusLine's protocol field,
                // while arg1 and arg2 carry the load info and the media data.
                val line = this.arg0 as StatusLine
                (obj as MediaSourceEventListener).onLoadCanceled(
                    line.code,
                    line.protocol as MediaSource.MediaPeriodId,
                    this.arg1 as LoadEventInfo,
                    this.arg2 as MediaLoadData
                )
            }
            else -> (obj as MediaSourceEventListener).onUpstreamDiscarded(
                (this.arg0 as StatusLine).code,
                this.arg1 as MediaSource.MediaPeriodId,
                (this.arg2 as MediaLoadData)
            )
        }
    }

    /**
     * Turns a cursor of dropped-event rows into a ClientMetrics snapshot. Rows are grouped by log
     * source in the map from arg1. Each group is then appended as a LogSourceMetrics to the list
     * held in the SimpleActor's consumeMessage field. The actor's other fields temporarily hold
     * the time window, storage metrics and package name before the result is assembled from them.
     */
    override fun apply(obj: Any?): Any? {
        val sQLiteEventStore = this.arg0 as SQLiteEventStore
        val linkedHashMap = this.arg1 as HashMap<String, MutableList<LogEventDropped>>
        val simpleActor = this.arg2 as SimpleActor<*>
        val logSourceMetrics = simpleActor.consumeMessage as ArrayList<LogSourceMetrics>
        val cursor = obj as Cursor
        // Column 0 is the log source name, column 1 the numeric drop reason and column 2 the drop
        // count.
        while (cursor.moveToNext()) {
            val string = cursor.getString(0)
            val reasonCode = cursor.getInt(1)
            // Resolution starts at REASON_UNKNOWN and replaces it only when a known reason's
            // number matches; the nested checks try six known reasons in turn.
            var reason = LogEventDropped.Reason.REASON_UNKNOWN
            if (reasonCode != reason.getNumber()) {
                var matched = LogEventDropped.Reason.MESSAGE_TOO_OLD
                if (reasonCode != matched.getNumber()) {
                    matched = LogEventDropped.Reason.CACHE_FULL
                    if (reasonCode != matched.getNumber()) {
                        matched = LogEventDropped.Reason.PAYLOAD_TOO_BIG
                        if (reasonCode != matched.getNumber()) {
                            matched = LogEventDropped.Reason.MAX_RETRIES_REACHED
                            if (reasonCode != matched.getNumber()) {
                                matched = LogEventDropped.Reason.INVALID_PAYLOD
                                if (reasonCode != matched.getNumber()) {
                                    matched = LogEventDropped.Reason.SERVER_ERROR
                                    if (reasonCode != matched.getNumber()) {
                                        // No checked reason matched, so a message is logged and
                                        // the row keeps REASON_UNKNOWN together with its count.
                                        d(
                                            "SQLiteEventStore",
                                            "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                            reasonCode
                                        )
                                    } else {
                                        reason = matched
                                    }
                                } else {
                                    reason = matched
                                }
                            } else {
                                reason = matched
                            }
                        } else {
                            reason = matched
                        }
                    } else {
                        reason = matched
                    }
                } else {
                    reason = matched
                }
            }

            val droppedCount = cursor.getLong(2)
            // The list for a source is created the first time that source appears, so repeated
            // source names across rows accumulate in one list in row order.
            if (!linkedHashMap.containsKey(string)) {
                linkedHashMap.put(string, ArrayList())
            }
            linkedHashMap.get(string)!!.add(LogEventDropped(droppedCount, reason))
        }
        // Each group is wrapped as unmodifiable before it is added; two rows for source A and one
        // for B give two LogSourceMetrics, A with two drop entries and B with one.
        for (entry in linkedHashMap.entries) {
            ArrayList<Any?>()
            val str = entry.key
            val value = entry.value
            logSourceMetrics.add(
                LogSourceMetrics(
                    str,
                    Collections.unmodifiableList(value)
                )
            )
        }
        // The window runs from the stored last upload time up to the current wall-clock time. The
        // read uses its own transaction, which is always ended in finally; a failing query ends it
        // without marking success.
        val barrier = sQLiteEventStore.wallClock.time
        val db = sQLiteEventStore.db
        db.beginTransaction()
        val timeWindow: TimeWindow
        try {
            val cursor2 = db.rawQuery(
                "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                arrayOf<String>()
            )
            try {
                // The result of moveToNext is not checked, so the table must already hold at least
                // one row.
                cursor2.moveToNext()
                timeWindow = TimeWindow(cursor2.getLong(0), barrier)
            } finally {
                cursor2.close()
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        simpleActor.scope = timeWindow
        // Storage in use is page_count times page_size; for example, 250 pages of 4096 bytes gives
        // 1,024,000 bytes, reported next to the default configured maximum.
        val simpleQueryForLong = sQLiteEventStore.db.compileStatement("PRAGMA page_count")
            .simpleQueryForLong()
        var simpleQueryForLong2 = sQLiteEventStore.db.compileStatement("PRAGMA page_size")
            .simpleQueryForLong()
        val maxStorageSizeInBytes = AutoValue_EventStoreConfig.DEFAULT.maxStorageSizeInBytes
        simpleActor.messageQueue =
            GlobalMetrics(StorageMetrics(simpleQueryForLong2 * simpleQueryForLong, maxStorageSizeInBytes))
        // The package name is read from the store's supplier when the snapshot is taken and may be
        // null.
        simpleActor.remainingMessages = sQLiteEventStore.packageName.get() as String?
        return ClientMetrics(
            simpleActor.scope as TimeWindow,
            Collections.unmodifiableList(logSourceMetrics),
            simpleActor.messageQueue as GlobalMetrics,
            simpleActor.remainingMessages as String?
        )
    }

    /**
     * Launches the suspend block from arg2 as a coroutine in a scope built from arg0, with the
     * start mode from arg1, and returns the launched Job as the resolver's result. Before
     * launching, a listener wrapping the context's Job is added to the completer's cancellation
     * future and runs on the calling thread through DirectExecutor. The Job is null when the
     * context has none.
     */
    override fun attachCompleter(
        completer: CallbackToFutureAdapter.Completer<Any?>
    ): Any? {
        val coroutineContext = this.arg0 as CoroutineContext
        val coroutineStart = this.arg1 as CoroutineStart
        val lf = this.arg2 as Function2<*, *, *>
        val job = (coroutineContext.get(Job.Key)) as Job?
        val activityCompatLambda = ActivityCompatLambda(29, job)
        val executor = DirectExecutor.INSTANCE
        val future = completer.cancellationFuture
        // The cancellation future can be null, and in that case no listener is attached.
        if (future != null) {
            future.addListener(activityCompatLambda, executor)
        }
        // The block wrapper is given both the suspend function and the completer, so the coroutine
        // has access to the completer that resolves the future.
        return CoroutineScope(coroutineContext).launch(
            start = coroutineStart,
            block = `ListenableFutureKt$launchFuture$1$2`(lf, completer, null) as suspend CoroutineScope.() -> Unit
        )
    }

    /**
     * Forwards the captured Didomi instance, a nullable string and a nullable vendor status
     * listener to a static helper on Didomi.
     */
    override fun call() {
        Didomi.`$r8$lambda$vy696YoCSmskdx6v5o8m_v5JeY4`(
            this.arg0 as Didomi,
            this.arg1 as String?,
            this.arg2 as DidomiVendorStatusListener?
        )
    }

    /**
     * Runs as a critical section. It logs the event when debug logging is on, persists it through
     * the store's inTransaction, then asks the work scheduler to schedule this transport context
     * with 1 and false as its count and flag. Always returns null.
     */
    override fun execute(): Any? {
        val scheduler = this.arg0 as DefaultScheduler
        val transportContext = this.arg1 as AutoValue_TransportContext
        val eventInternal = this.arg2 as AutoValue_EventInternal

        val sQLiteEventStore = scheduler.eventStore
        val priority = transportContext.priority
        val transportName = eventInternal.transportName
        val backendName = transportContext.backendName
        // The tag is TRuntime.SQLiteEventStore; level 3 is Log.DEBUG, so the message string is
        // only built when debug logging is enabled for that tag.
        val tag = "TRuntime.".plus("SQLiteEventStore")
        if (Log.isLoggable(tag, 3)) {
            Log.d(
                tag,
                "Storing event with priority=" + priority + ", name=" + transportName + " for destination " + backendName
            )
        }
        val persistEvent = SwimlaneTvGuideMapperLambda(
            sQLiteEventStore,
            eventInternal,
            transportContext,
            7
        )

        (sQLiteEventStore.inTransaction(persistEvent) as Long).toLong()

        // Scheduling happens only after the insert returns, so an exception thrown from the
        // transaction skips it.
        scheduler
            .workScheduler
            .schedule(transportContext, 1, false)
        return null
    }

    /**
     * Reports a canceled load to one analytics listener using the captured event time, load info
     * and media data, whatever the classId.
     */
    override fun invoke(obj: Any?) {
        (obj as AnalyticsListener).onLoadCanceled(
            (this.arg0 as AnalyticsListener.EventTime),
            this.arg1 as LoadEventInfo,
            this.arg2 as MediaLoadData
        )
    }

    /**
     * Builds a Detail.SeasonPicker for the selected season. It returns Either.Left with
     * DetailError.Parsing when the picker indices or the selected season's episodes are empty.
     * Each episode is copied field by field, and its blocking overlay is looked up by id in the
     * given list. A failed overlay mapping is logged and treated as no overlay instead of failing
     * the whole picker.
     */
    fun map(response: SeasonPickerResponse, list: List<MarketingOverlayResponse>): Either<Any?, Any?> {
        val bannerMapper = this.arg0 as MarketingOverlayMapperLambda
        val overlayMapper = this.arg1 as MarketingOverlayMapperLambda
        val badgeMapper = this.arg2 as GenderMapperLambda
        val selected = response.selected
        // DefaultRaise makes raise() exit early by throwing, and every exit path calls complete()
        // so the raise scope is closed before the method returns or rethrows.
        val raise = DefaultRaise()
        try {
            val indices = response.indices.toNonEmptyListOrNull()
                ?: raise.raise(DetailError.Parsing("SeasonPicker indices must not be empty"))
            val episodes = selected.episodes.toNonEmptyListOrNull()
                ?: raise.raise(DetailError.Parsing("SeasonPicker episodes must not be empty"))
            val episodeList = episodes.map { episode ->
                val durationSeconds = episode.durationSeconds
                val id = episode.id
                val title = episode.title
                val description = episode.description
                val index = episode.index
                val userProgressPercentage = episode.userProgressPercentage
                val imageUrl = episode.imageUrl
                val overlayImageUrl = episode.overlayImageUrl
                val labels = episode.labels.map { label ->
                    Detail.Label(label.label, label.accessibilityLabel, label.emphasized)
                }
                // The first overlay response whose id equals the episode's blockingOverlayId is
                // used; with no match the episode gets no overlay.
                val overlayResponse = list.firstOrNull { Platform.getId(it) == episode.blockingOverlayId }
                val overlay: Overlay? = if (overlayResponse != null) {
                    val either = overlayMapper.map(overlayResponse)
                    if (either is Either.Left) {
                        val value = either.value as DetailError.Parsing
                        // The logged message is prefixed with the file and line of stack element 2
                        // when that element exists; otherwise the error is followed by the current
                        // time in milliseconds.
                        val stackTrace = Thread.currentThread().stackTrace
                        val element = stackTrace.getOrNull(2)
                        val message = if (element != null) {
                            element.fileName + ":" + element.lineNumber + " - " + value
                        } else {
                            val currentTimeMillis = System.currentTimeMillis()
                            value.toString() + " - " + currentTimeMillis
                        }
                        Timber.Forest.e(Exception(message))
                    }
                    either.getOrNull() as Overlay?
                } else {
                    null
                }
                val badge = episode.badge
                // A missing badge maps to null, and the duplicate-content banner below follows the
                // same rule.
                val detailBadge = if (badge != null) badgeMapper.map(badge) else null
                Detail.Season.Episode(
                    durationSeconds,
                    id,
                    title,
                    description,
                    index,
                    userProgressPercentage,
                    imageUrl,
                    overlayImageUrl,
                    labels,
                    overlay,
                    detailBadge,
                    episode.downloadAllowed
                )
            }
            val duplicateContentBanner = selected.duplicateContentBanner
            val banner = if (duplicateContentBanner != null) bannerMapper.map(duplicateContentBanner) else null
            val season = Detail.Season(episodeList, selected.index, banner)
            val picker = Detail.SeasonPicker(season, indices)
            raise.complete()
            return Either.Right(picker)
        } catch (e: RaiseCancellationException) {
            raise.complete()
            val raised: Any? = raisedOrRethrow(e, raise)
            return Either.Left(raised)
        } catch (th: Throwable) {
            raise.complete()
            nonFatalOrThrow(th)
            throw th
        }
    }

    /**
     * When a child is selected, records the view holder's scroll state key in the state holder's
     * key set, then saves the RecyclerView's scroll state for that holder. A null key is not
     * recorded, but the save still runs.
     */
    override fun onChildSelected() {
        val viewHolder = this.arg0 as RecyclerView.ViewHolder
        val stateHolder = this.arg1 as zzaw
        val linkedHashSet = stateHolder.zzc_2 as LinkedHashSet<String>
        val recyclerView = this.arg2 as RecyclerView
        val scrollStateKey = (viewHolder as ScrollStateHolder.ScrollStateKeyProvider).getScrollStateKey()
        if (scrollStateKey != null && !linkedHashSet.contains(scrollStateKey)) {
            linkedHashSet.add(scrollStateKey)
        }
        stateHolder.saveScrollState(recyclerView, viewHolder)
    }

    /**
     * Persists a newly fetched token, announces it when it differs from the cached one, and
     * resolves with the same token. The storage key joins the persistence key, the entity and
     * fixed separators; with persistence key K and entity E it becomes K|T|E|*. For the default
     * app the persistence key is the empty literal.
     */
    override fun then(obj: Any?): Task<Any?> {
        val firebaseMessaging = this.arg0 as FirebaseMessaging
        val entity = this.arg1 as String?
        val cache = this.arg2 as RealStrongMemoryCache?
        val token = obj as String?
        val store: Store = FirebaseMessaging.getStore(firebaseMessaging.context)
        val firebaseApp = firebaseMessaging.firebaseApp
        firebaseApp.checkNotDeleted()
        val persistenceKey = if (FirebaseApp.DEFAULT_APP_NAME == firebaseApp.name) "" else firebaseApp.getPersistenceKey()
        val appVersionCode = firebaseMessaging.metadata.getAppVersionCode()
        // The write is synchronized on the store so concurrent token saves cannot interleave their
        // edits; when encode returns null, nothing is written.
        synchronized(store) {
            val encode = RealStrongMemoryCache.encode(
                System.currentTimeMillis(),
                token,
                appVersionCode
            )
            if (encode != null) {
                val edit = store.store.edit()
                edit.putString(persistenceKey + "|T|" + entity + "|*", encode)
                edit.commit()
            }
        }
        // A token counts as new when there is no cached entry or the cached token differs. Only
        // the default app sends the NEW_TOKEN intent, so other apps only update storage.
        if (cache == null || token != cache.weakMemoryCache as String?) {
            val firebaseApp2 = firebaseMessaging.firebaseApp
            firebaseApp2.checkNotDeleted()
            if (FirebaseApp.DEFAULT_APP_NAME == firebaseApp2.name) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    firebaseApp2.checkNotDeleted()
                    Log.d(
                        "FirebaseMessaging",
                        "Invoking onNewToken for app: " + firebaseApp2.name
                    )
                }
                val intent = Intent("com.google.firebase.messaging.NEW_TOKEN")
                intent.putExtra("token", token)
                RequestDeduplicator(firebaseMessaging.context).process(intent)
            }
        }
        return Tasks.forResult<Any?>(token)
    }

    /**
     * Builds a ProfileOverview and returns Left with ProfileError.NoProfiles when the response has
     * no profiles. Constraints are mapped first so that this error can carry them. Each profile
     * mapper result goes through bind with the raise scope before it is cast to Profile;
     * subscriptions are mapped only after all profiles.
     */
    fun map(response: ProfileOverviewResponse): Either<Any?, Any?> {
        val constraintsMapper = this.arg0 as ButterDeviceTypeProviderLambda
        val subscriptionsMapper = this.arg1 as CreationMapperLambda
        val profileMapper = this.arg2 as ButterDeviceTypeProviderLambda
        val raise = DefaultRaise()
        try {
            val constraints = constraintsMapper.map(response.constraints)
            val profiles = response.profiles.toNonEmptyListOrNull()
                ?: raise.raise(ProfileError.NoProfiles(constraints))
            val list = profiles.map { profile ->
                bind(raise, profileMapper.map(profile)) as Profile
            }
            val subscriptions = subscriptionsMapper.map(response.subscriptionManagement)
            val overview = ProfileOverview(list, subscriptions, constraints)
            raise.complete()
            return Either.Right(overview)
        } catch (e: RaiseCancellationException) {
            raise.complete()
            val raised: Any? = raisedOrRethrow(e, raise)
            return Either.Left(raised)
        } catch (th: Throwable) {
            raise.complete()
            nonFatalOrThrow(th)
            throw th
        }
    }
}
