/*
 * Holds three untyped captured values plus a classId, and implements six callback interfaces; each
 * method casts the captures to the types it expects and then delegates. apply switches on classId:
 * 6 reads persisted transport events from a cursor into a captured list, and any other value
 * writes one event, its transport context, its payload chunks and its metadata into the database.
 * accept and invoke forward load-completed notifications to media listeners, create builds text
 * track infos, then hands a finished task to CrashlyticsTasks, and map turns an account-validation
 * response into an Either. activateProfile stores a chosen profile in preferences and logs the
 * switch. Each instance must be built with captures of the types its invoked method casts to, or
 * the cast throws.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64

import androidx.compose.ui.node.NodeChain
import androidx.core.view.MenuItemCompat
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.room.concurrent.CloseBarrier

import arrow.core.Either
import arrow.core.map
import arrow.core.raise.either

import be.pellatix.lfvp.common.AndroidBase64
import be.pellatix.lfvp.common.CurrentTimeProvider
import be.pellatix.lfvp.common.DistinctPartitionResult
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.features.offline.OfflineManagerLambda
import be.pellatix.lfvp.limit.account.sharing.domain.DefaultActionMapper
import be.pellatix.lfvp.limit.account.sharing.domain.EnterCodeStepsMapperLambda
import be.pellatix.lfvp.limit.account.sharing.domain.InvalidAccountResult
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccountMapper
import be.pellatix.lfvp.profile.domain.LocalSelectedProfileRepository
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane as PresentationSwimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.AutoValue_EventInternal
import com.google.android.datatransport.runtime.AutoValue_TransportContext
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.AutoValue_PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks
import com.google.firebase.tracing.`ComponentMonitor$$ExternalSyntheticLambda0`

import garnolin.lfvp.analytics.AnalyticsEventTracker
import garnolin.lfvp.api.features.limit.account.sharing.NonHomeLocationAccountResponse
import garnolin.lfvp.api.features.limit.account.sharing.OkResponse
import garnolin.lfvp.api.features.limit.account.sharing.RejectedDeviceResponse
import garnolin.lfvp.api.features.limit.account.sharing.SetHomeLocationAccountResponse
import garnolin.lfvp.api.features.limit.account.sharing.ValidateAccountResponse
import garnolin.lfvp.api.features.limit.account.sharing.ValidateAccountResponseUnknown

import io.didomi.sdk.`a3$$ExternalSyntheticBUOutline0`
import io.ktor.client.map

import java.util.Arrays
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.time.logDuplicates

import okhttp3.internal.http.StatusLine

import timber.log.Timber

/**
 * Shared holder for several small callbacks; [classId] selects the behaviour of [apply].
 */
class SwimlaneTvGuideMapperLambda(
    @JvmField val capture0: Any?,
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val classId: Int,
) : ListenerSet.Event<AnalyticsListener>,
    Consumer<MediaSourceEventListener>,
    DefaultTrackSelector.TrackInfo.Factory<DefaultTrackSelector.TextTrackInfo>,
    ValidateAccountMapper,
    SQLiteEventStore.Function<Any, Any?>,
    Continuation<Any, Any?> {

    /**
     * Forwards one completed load to the given listener; the captures must be a StatusLine, a
     * LoadEventInfo and a MediaLoadData, in that order, and the StatusLine supplies the code and
     * the period id argument.
     */
    override fun accept(listener: MediaSourceEventListener) {
        val line = capture0 as StatusLine
        val info = capture1 as LoadEventInfo
        val data = capture2 as MediaLoadData
        listener.onLoadCompleted(line.code, line.protocol as MediaSource.MediaPeriodId, info, data)
    }

    /**
     * Writes the profile's kid flag, then stamps and saves the profile through the
     * selected-profile repository, and finally logs the switch. capture1 must carry the repository
     * in f$0 and the time provider in f$1, and the blockers of capture2 must be an
     * AnalyticsEventTracker.
     */
    fun activateProfile(profile: SelectedProfile) {
        val repo = capture0 as ServerEnvRepo
        val monitorLambda = capture1 as `ComponentMonitor$$ExternalSyntheticLambda0`
        val barrier = capture2 as CloseBarrier
        Timber.d("Activating profile: " + profile.isKid)
        val kid = profile.isKid
        // The flag goes into repo.prefs, which is separate from the profile preferences edited
        // below; SharedPreferences.apply updates memory at once and writes to disk asynchronously.
        repo.prefs.edit().putBoolean("kidszoneenabled", kid).apply()
        val repository = monitorLambda.`f$0` as LocalSelectedProfileRepository
        val nowInMillis = ((monitorLambda.`f$1` as CurrentTimeProvider) as AndroidBase64).nowInMillis
        val prefs = repository.profileSharedPreferencesDatasource.prefs
        // The timestamp and whatever saveSeletedProfile puts on this editor are stored by the
        // single apply call below, so saveSeletedProfile must run before it.
        val editor = prefs.edit()
        editor.putLong("pref_profile_timestamp", nowInMillis)
        ServerEnvRepo.saveSeletedProfile(editor, profile)
        editor.apply()
        // The logged value is the profile id's underlying value, read after the preferences have
        // been written.
        val id = profile.id.value
        (barrier.blockers as AnalyticsEventTracker).logProfileSwitchEvent(id)
    }

    /**
     * Treats the input as a Cursor when classId is 6 and as a SQLiteDatabase otherwise. The read
     * branch returns null after filling the captured list; the write branch returns the new event
     * row id, or -1 when the event is dropped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): Any? {
        when (classId) {
            6 -> {
                // Reads the events of the cursor, loading payloads that are stored in chunks
                val store = capture0 as SQLiteEventStore
                // Rows are appended to this captured list, so the caller sees them after apply
                // returns; entries already in the list are kept.
                val events = capture1 as ArrayList<AutoValue_PersistedEvent>
                val context = capture2 as AutoValue_TransportContext
                // Column layout the reads rely on: 0 row id, 1 transport name, 2 and 3 longs, 4
                // encoding name, 5 inline payload blob, 6 optional int, 7 inline flag, 8 optional
                // int, 9 optional string, 10 and 11 optional blobs.
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    // Any nonzero value in column 7 means the payload is stored in the events row
                    // itself; zero means it must be rebuilt from event_payloads.
                    val inlinePayload = cursor.getInt(7) != 0
                    // A new NodeChain is made for each row, starting with an empty map at head, so
                    // values set for one row are not carried into the next.
                    val chain = NodeChain(3)
                    chain.head = HashMap<Any?, Any?>()
                    val transportName = cursor.getString(1)
                    // A null transport name passes a message to
                    // `a3$$ExternalSyntheticBUOutline0`.m, and the break then leaves the loop, so
                    // later rows are not read while events already collected stay in the list.
                    if (transportName == null) {
                        `a3$$ExternalSyntheticBUOutline0`.m("Null transportName")
                        break
                    }
                    chain.layoutNode = transportName
                    chain.outerCoordinator = cursor.getLong(2)
                    chain.tail = cursor.getLong(3)
                    if (inlinePayload) {
                        val encodingName = cursor.getString(4)
                        // A null encoding column falls back to SQLiteEventStore.PROTOBUF_ENCODING;
                        // the same rule is applied in the chunked branch.
                        val encoding = if (encodingName == null) SQLiteEventStore.PROTOBUF_ENCODING
                        else Encoding(encodingName)
                        val blob = cursor.getBlob(5)
                        chain.innerCoordinator = EncodedPayload(encoding, blob)
                    } else {
                        val encodingName = cursor.getString(4)
                        val encoding = if (encodingName == null) SQLiteEventStore.PROTOBUF_ENCODING
                        else Encoding(encodingName)
                        // Chunks are fetched in sequence_num order, so joining them restores the
                        // original byte order; the event id is bound as a string selection
                        // argument.
                        val payloadCursor = store.getDb()
                            .query("event_payloads", arrayOf("bytes"), "event_id = ?",
                                arrayOf(id.toString()), null, null, "sequence_num")
                        // Uses two passes: the first sums the chunk sizes so the joined array is
                        // allocated once, and the second copies each chunk at a running offset.
                        // For example, chunks of 4, 4 and 2 bytes give a 10-byte array filled at
                        // offsets 0, 4 and 8; with no chunk rows the result is an empty array.
                        val bytes = try {
                            val chunks = ArrayList<ByteArray>()
                            var totalLength = 0
                            while (payloadCursor.moveToNext()) {
                                val blob = payloadCursor.getBlob(0)
                                chunks.add(blob)
                                totalLength += blob.size
                            }
                            val joined = ByteArray(totalLength)
                            var offset = 0
                            for (index in 0 until chunks.size) {
                                val chunk = chunks[index]
                                System.arraycopy(chunk, 0, joined, offset, chunk.size)
                                offset += chunk.size
                            }
                            joined
                        } finally {
                            payloadCursor.close()
                        }
                        chain.innerCoordinator = EncodedPayload(encoding, bytes)
                    }
                    // Optional columns are copied only when they are not SQL NULL; otherwise the
                    // corresponding fields are left unset on the chain.
                    if (!cursor.isNull(6)) {
                        chain.sentinelHead = cursor.getInt(6)
                    }
                    if (!cursor.isNull(8)) {
                        chain.current = cursor.getInt(8)
                    }
                    if (!cursor.isNull(9)) {
                        chain.buffer = cursor.getString(9)
                    }
                    if (!cursor.isNull(10)) {
                        chain.stack = cursor.getBlob(10)
                    }
                    if (!cursor.isNull(11)) {
                        chain.cachedDiffer = cursor.getBlob(11)
                    }
                    val internal: AutoValue_EventInternal = chain.build()
                    // Each event is wrapped with its row id and the one transport context captured
                    // for the whole batch.
                    events.add(AutoValue_PersistedEvent(id, context, internal))
                }
                return null
            }
            else -> {
                // Persists the event, dropping it when the store is full
                val store = capture0 as SQLiteEventStore
                val internal = capture1 as AutoValue_EventInternal
                val encodedPayload = internal.encodedPayload
                val transportName = internal.transportName
                val context = capture2 as AutoValue_TransportContext
                val database = input as SQLiteDatabase
                val zero: Int = 0
                // The database size is page_size multiplied by page_count; for example, 4096-byte
                // pages and 250 pages give 1,024,000 bytes. At or above maxStorageSizeInBytes,
                // nothing is inserted.
                val pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val size = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() *
                    pageCount
                val config = store.config
                val result: Long
                if (size >= config.maxStorageSizeInBytes) {
                    // Records one dropped event with reason CACHE_FULL for this transport name,
                    // and the method returns -1 instead of a row id.
                    store.recordLogEventDropped(1L, LogEventDropped.Reason.CACHE_FULL, transportName)
                    result = -1L
                } else {
                    // Reuses an existing transport_contexts row for this context. Otherwise it
                    // inserts one with next_request_ms set to 0, and stores the extras
                    // Base64-encoded with flag 0 when they are present.
                    val transportContextId = SQLiteEventStore.getTransportContextId(database, context)
                    val contextId: Long
                    if (transportContextId != null) {
                        contextId = transportContextId
                    } else {
                        val values = ContentValues()
                        values.put("backend_name", context.backendName)
                        values.put("priority", PriorityMapping.toInt(context.priority))
                        values.put("next_request_ms", zero)
                        val extras = context.extras
                        if (extras != null) {
                            values.put("extras", Base64.encodeToString(extras, 0))
                        }
                        contextId = database.insert("transport_contexts", null, values)
                    }
                    val maxBlobByteSizePerRow = config.maxBlobByteSizePerRow
                    val bytes = encodedPayload.bytes
                    // A payload of exactly maxBlobByteSizePerRow bytes still counts as inline;
                    // only larger payloads are split into chunks.
                    val inlinePayload = bytes.size <= maxBlobByteSizePerRow
                    val values = ContentValues()
                    values.put("context_id", contextId)
                    values.put("transport_name", transportName)
                    values.put("timestamp_ms", internal.eventMillis)
                    values.put("uptime_ms", internal.uptimeMillis)
                    values.put("payload_encoding", encodedPayload.encoding.name)
                    values.put("code", internal.code)
                    values.put("num_attempts", zero)
                    values.put("inline", inlinePayload)
                    // Chunked events keep an empty payload column, and their bytes live only in
                    // event_payloads, which matches the inline check in the read branch.
                    values.put("payload", if (inlinePayload) bytes else ByteArray(0))
                    values.put("product_id", internal.productId)
                    values.put("pseudonymous_id", internal.pseudonymousId)
                    values.put("experiment_ids_clear_blob", internal.experimentIdsClear)
                    values.put("experiment_ids_encrypted_blob", internal.experimentIdsEncrypted)
                    val eventId = database.insert("events", null, values)
                    if (!inlinePayload) {
                        // Payloads larger than a row are split over event_payloads
                        val chunkCount = Math.ceil(bytes.size.toDouble() / maxBlobByteSizePerRow).toInt()
                        for (sequence in 1..chunkCount) {
                            val chunk = Arrays.copyOfRange(bytes, (sequence - 1) * maxBlobByteSizePerRow,
                                Math.min(sequence * maxBlobByteSizePerRow, bytes.size))
                            val chunkValues = ContentValues()
                            chunkValues.put("event_id", eventId)
                            chunkValues.put("sequence_num", sequence)
                            chunkValues.put("bytes", chunk)
                            database.insert("event_payloads", null, chunkValues)
                        }
                    }
                    // Inserts one event_metadata row per autoMetadata entry, with both key and
                    // value cast to String.
                    for (entry in Collections.unmodifiableMap(internal.autoMetadata).entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", eventId)
                        metadataValues.put("name", entry.key as String)
                        metadataValues.put("value", entry.value as String)
                        database.insert("event_metadata", null, metadataValues)
                    }
                    result = eventId
                }
                return result
            }
        }
    }

    /**
     * Builds text track infos for one track group; capture0 supplies the selector parameters, and
     * capture1 and capture2 are the two nullable strings passed after formatSupports.
     */
    override fun create(
        rendererIndex: Int,
        group: TrackGroup,
        formatSupports: IntArray,
    ): List<DefaultTrackSelector.TextTrackInfo> {
        return DefaultTrackSelector.TextTrackInfo.createForTrackGroup(rendererIndex, group,
            capture0 as DefaultTrackSelector.Parameters, formatSupports, capture1 as String?, capture2 as String?)
    }

    /**
     * Sends the captured event time, load info and load data to the analytics listener's
     * onLoadCompleted.
     */
    override fun invoke(listener: AnalyticsListener) {
        val time = capture0 as AnalyticsListener.EventTime
        val info = capture1 as LoadEventInfo
        val data = capture2 as MediaLoadData
        listener.onLoadCompleted(time, info, data)
    }

    /**
     * Passes the captured completion source, flag and cancellation token source, together with the
     * finished task, to CrashlyticsTasks and returns its result unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any>): Any? {
        return CrashlyticsTasks.`$r8$lambda$OOY_G5nBeAuFGnnaztKKy0tKXb0`(capture0 as TaskCompletionSource<Any>,
            capture1 as AtomicBoolean, capture2 as CancellationTokenSource, task)
    }

    /**
     * Only NonHomeLocation, SetHomeLocation and RejectedDevice responses become Left(Invalid);
     * ValidateAccountResponseUnknown and OkResponse both give Right(Valid), so an unknown response
     * is treated like a valid account.
     */
    override fun map(response: ValidateAccountResponse): Either<InvalidAccountResult, ValidateAccount.Valid> {
        val nonHomeLocationMapper = capture0 as OfflineManagerLambda
        val setHomeLocationMapper = capture1 as OfflineManagerLambda
        val enterCodeMapper = capture2 as EnterCodeStepsMapperLambda
        val defaultActionMapper = DefaultActionMapper
        return when (response) {
            is NonHomeLocationAccountResponse -> {
                // The holiday and new-home-location steps are mapped by the enter-code mapper held
                // in the first capture's own capture0; each is mapped only when present and stays
                // null otherwise.
                val enterCodeStepsMapper = nonHomeLocationMapper.capture0 as EnterCodeStepsMapperLambda
                val backgroundImageUrl = response.backgroundImageUrl
                val title = response.title
                val description = response.description
                val thisYourAccount = response.isThisYourAccount
                val actions = response.actions
                // Logout and the new-account login action go through the DefaultActionMapper
                // object directly, not through a capture.
                val logout = map(defaultActionMapper, actions.logout)
                val newAccount = actions.newAccount
                val account = ValidateAccount.NonHomeLocationDetected.Actions.NewAccount(newAccount.label,
                    newAccount.title, newAccount.description, newAccount.url,
                    map(defaultActionMapper, newAccount.loginAction))
                val holiday = actions.holiday?.let { map(enterCodeStepsMapper, it) }
                val newHomeLocation = actions.newHomeLocation?.let { map(enterCodeStepsMapper, it) }
                val detectedActions = ValidateAccount.NonHomeLocationDetected.Actions(logout, account, holiday,
                    newHomeLocation)
                val detected = ValidateAccount.NonHomeLocationDetected(backgroundImageUrl, title, description,
                    thisYourAccount, detectedActions)
                Either.Left(InvalidAccountResult.Invalid(detected))
            }
            is SetHomeLocationAccountResponse -> {
                // The confirm and complete steps use the DefaultActionMapper stored in the second
                // capture, while the intro and location-request actions use the
                // DefaultActionMapper object directly.
                val actionMapper = setHomeLocationMapper.capture0 as DefaultActionMapper
                val backgroundImageUrl = response.backgroundImageUrl
                val intro = response.intro
                val detectedIntro = ValidateAccount.SharingDetected.Intro(intro.logoImageUrl, intro.title,
                    intro.description, map(defaultActionMapper, intro.continueAction))
                val locationRequest = response.locationRequest
                val request = ValidateAccount.SharingDetected.LocationRequest(locationRequest.title,
                    locationRequest.description, map(defaultActionMapper, locationRequest.homeLocationAction),
                    locationRequest.laterAction?.let { map(it) })
                val confirm = MenuItemCompat.map(actionMapper, response.locationConfirm)
                val complete = MenuItemCompat.map(actionMapper, response.locationComplete)
                val detected = ValidateAccount.SharingDetected(backgroundImageUrl, detectedIntro, request, confirm,
                    complete)
                Either.Left(InvalidAccountResult.Invalid(detected))
            }
            is RejectedDeviceResponse -> {
                // Rejected-device responses are mapped entirely by the third capture.
                val device = enterCodeMapper.map(response)
                Either.Left(InvalidAccountResult.Invalid(device))
            }
            ValidateAccountResponseUnknown, is OkResponse -> Either.Right(ValidateAccount.Valid)
        }
    }
}
