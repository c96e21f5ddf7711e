/*
 * Backs many unrelated callbacks with one class whose classId picks the branch and whose captured
 * value is cast to the type each branch expects. Each interface method, and each plain map or
 * create overload, serves one use. The cases cover cleaning and scheduling of stored transport
 * events, DRM session and license calls, deeplink routing, mapping profile, trending, constraint,
 * marketing and account responses, and batching of analytics beacons. No state is kept beyond the
 * two constructor values. A caller must pair a classId with a captured value of the matching type,
 * or the cast in that branch fails.
 */
package be.pellatix.lfvp.libs.player.network

import android.content.Intent
import android.os.Bundle
import android.util.Base64

import androidx.compose.material3.`OutlinedTextFieldDefaults$Container$1`
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.MediaItem
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.transition.ViewGroupUtils
import androidx.work.`Constraints$$ExternalSyntheticOutline0`

import app.cash.zipline.`Call$$ExternalSyntheticOutline0`

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.recover

import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.features.offline.OfflineManagerLambda
import be.pellatix.lfvp.limit.account.sharing.domain.EnterCodeStepsMapperLambda
import be.pellatix.lfvp.limit.account.sharing.domain.InvalidAccountResult
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccountMapper
import be.pellatix.lfvp.marketingmodels.domain.MarketingTopOfScreen
import be.pellatix.lfvp.navigation.PlayStoreNavigationLambda
import be.pellatix.lfvp.navigation.domain.NavigationFailure
import be.pellatix.lfvp.network.KtorFactoryLambda
import be.pellatix.lfvp.profile.domain.CanEditProfileInteractorLambda
import be.pellatix.lfvp.profile.domain.Color
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Creation
import be.pellatix.lfvp.profile.domain.CreationMapperLambda
import be.pellatix.lfvp.profile.domain.LfvpBirthDateUtil
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.trending.domain.TrendingItem
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.uicomponents.teaser.model.TeaserComingSoonStyle

import com.google.android.datatransport.runtime.AutoValue_TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.messaging.ByteStreams
import com.mux.stats.sdk.core.trackers.BeaconBatchTracker
import com.mux.stats.sdk.muxstats.INetworkRequest

import garnolin.lfvp.api.components.marketing.MarketingTopOfScreenResponse
import garnolin.lfvp.api.features.limit.account.sharing.NonHomeLocationAccountResponse
import garnolin.lfvp.api.features.limit.account.sharing.OkResponse
import garnolin.lfvp.api.features.limit.account.sharing.RejectedDeviceResponse
import garnolin.lfvp.api.features.limit.account.sharing.SetHomeLocationAccountResponse
import garnolin.lfvp.api.features.limit.account.sharing.ValidateAccountResponse
import garnolin.lfvp.api.features.limit.account.sharing.ValidateAccountResponseUnknown
import garnolin.lfvp.api.features.profile.ConstraintsResponse
import garnolin.lfvp.api.features.profile.ProfileResponse
import garnolin.lfvp.api.features.trending.TrendingPageResponse
import garnolin.lfvp.deeplinking.DeeplinkPage
import garnolin.lfvp.deeplinking.RouteHandler

import io.ktor.client.plugins.api.ClientPluginImpl
import io.ktor.http.Url

import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

import kotlin.collections.`AbstractMap$$ExternalSyntheticLambda0`
import kotlin.text.`StringsKt__StringsKt$$ExternalSyntheticLambda0`

import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

import net.pellatix.popcorn.chromecast.ChromecastCastSender
import net.pellatix.popcorn.player.exoplayer.ExoPlayerHelper
import net.pellatix.popcorn.player.exoplayer.ExoPlayerPlayer
import net.pellatix.popcorn.player.exoplayer.drm.drmtoday.DrmTodayWidevineDrmCallback

import okhttp3.Dispatcher

import okio.`Path$$ExternalSyntheticBUOutline0`

import timber.log.Timber

/**
 * Shared callback implementation: [classId] selects the behaviour and [captured] holds the captured value.
 */
class ButterDeviceTypeProviderLambda(
	@JvmField val classId: Int,
	@JvmField val captured: Any?
) : ValidateAccountMapper, OnSuccessListener<Any?>, FragmentResultListener, SynchronizationGuard.CriticalSection<Any?>,
	Continuation<Any?, Any?>, OnCompleteListener<Any?>, INetworkRequest.IMuxNetworkRequestsCompletion, RouteHandler,
	OnFailureListener, DrmSessionManagerProvider, DrmTodayWidevineDrmCallback.PostExecutor {

	/**
	 * Takes three arguments but drops the middle one, so the instance is the same as one built
	 * with only classId and captured.
	 */
	constructor(classId: Int, ignored: Any?, captured: Any?) : this(classId, captured)

	fun create(label: String?, value: String): TeaserComingSoonStyle {
		// The captured value must be a SimpleSQLiteQuery here; its query text is the fallback
		// label.
		val query = captured as SimpleSQLiteQuery
		// A null, empty or whitespace-only label such as "  " is replaced by the query text, and
		// the style is always OVERLAY.
		return TeaserComingSoonStyle(
			if (label == null || label.isBlank()) query.query else label,
			value,
			TeaserComingSoonStyle.ComingSoonStyle.OVERLAY
		)
	}

	override fun execute(): Any? {
		// classId 16 runs the event clean-up; every other id runs the context scan.
		when (classId) {
			16 -> {
				// Drops events older than the configured clean-up age and records them as dropped.
				val store = captured as SQLiteEventStore
				// With a wall-clock time of 1,000,000 ms and a clean-up age of 600,000 ms, the
				// cutoff is 400,000, so only rows with timestamp_ms below 400,000 are counted and
				// deleted.
				val cutoffTime = store.wallClock.time - store.config.eventCleanUpAge
				val db = store.db
				// The count and the delete share one transaction, so the dropped counts match the
				// rows removed. If either step throws, endTransaction runs without
				// setTransactionSuccessful and the changes roll back.
				db.beginTransaction()
				val deleted = try {
					val tooOldFilterArgs = arrayOf(cutoffTime.toString())
					val cursor = db.rawQuery(
						"SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
						tooOldFilterArgs
					)
					try {
						// Counts are read per transport before the delete, because after the
						// delete those rows no longer exist to count.
						while (cursor.moveToNext()) {
							val eventCount = cursor.getInt(0)
							val transportName = cursor.getString(1)
							store.recordLogEventDropped(eventCount.toLong(), LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName)
						}
					} finally {
						cursor.close()
					}
					val count = db.delete("events", "timestamp_ms < ?", tooOldFilterArgs)
					db.setTransactionSuccessful()
					count
				} finally {
					db.endTransaction()
				}
				// Returns the number of deleted rows. With no old events this is 0, and no drop is
				// recorded.
				return deleted
			}
			else -> {
				// Collects every transport context that has stored events and schedules it.
				val dispatcher = captured as Dispatcher
				val db = (dispatcher.readyAsyncCalls as SQLiteEventStore).db
				db.beginTransaction()
				val contexts = try {
					// The join returns only contexts that still have at least one event, and
					// distinct yields each context once however many events it has.
					val cursor = db.rawQuery(
						"SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
						arrayOf<String>()
					)
					val found = try {
						val list = ArrayList<Any?>()
						while (cursor.moveToNext()) {
							val builder = AutoValue_TransportContext.builder()
							builder.setBackendName(cursor.getString(1))
							builder.mimeType = PriorityMapping.valueOf(cursor.getInt(2))
							val extras = cursor.getString(3)
							// Extras are stored as Base64 text and decoded with default flags. A
							// null column gives null extras rather than an empty array.
							builder.uri = if (extras != null) Base64.decode(extras, 0) else null
							list.add(builder.build())
						}
						list
					} finally {
						cursor.close()
					}
					db.setTransactionSuccessful()
					found
				} finally {
					db.endTransaction()
				}
				// Scheduling runs only after the transaction has ended, so the database is not
				// held while each context is handed on with the values 1 and false.
				for (context in contexts) {
					(dispatcher.runningAsyncCalls as ClientPluginImpl).schedule(context as AutoValue_TransportContext, 1, false)
				}
				return null
			}
		}
	}

	override fun get(mediaItem: MediaItem): DrmSessionManager =
		when (classId) {
			27 -> ExoPlayerHelper.provideDrmSessionManager(captured as DrmSessionManager, mediaItem)
			else -> ExoPlayerPlayer.provideDrmSessionManager(captured as ExoPlayerPlayer, mediaItem)
		}

	override fun handleRoute(parameters: Map<String, String>, url: Url): ViewGroupUtils {
		// A null captured tab means no URL can match, so every route resolves to MyList.
		val tab = captured as String?
		if (tab != null && url.parameters["tab"] == tab) {
			return DeeplinkPage.MyPurchases
		}
		return DeeplinkPage.MyList
	}

	@Throws(MediaDrmCallbackException::class)
	override fun invoke(url: String, data: ByteArray, requestProperties: Map<String, String>): ByteArray =
		DrmTodayWidevineDrmCallback.requestWidevineLicense(captured as HttpDataSource.Factory, url, data, requestProperties)

	fun map(response: ProfileResponse): Either<ProfileError.Parsing, Profile> {
		val lambda = captured as CanEditProfileInteractorLambda
		val gender = response.gender
		// Inside the either block, the raise on an unknown gender ends the block early and returns
		// Left with the parsing error; every other field is copied through.
		return either {
			val id = response.id
			val name = response.name
			val birthDate = response.birthDate
			val profileGender = LfvpBirthDateUtil.map(gender)
				?: raise(ProfileError.Parsing("Could not map $gender to a known Gender"))
			val color = response.color
			val profileColor = Color(color.start, color.end, color.name, color.id)
			// The birth date becomes a Date at midnight UTC of that day, so the stored time never
			// depends on the device time zone.
			val date = Date(birthDate.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds())
			val mainProfile = response.mainProfile
			val kidsProfile = response.kidsProfile
			// A profile is marked editable only when the app is not in the kids zone.
			val editable = !lambda.captured.isKidsZone()
			Profile(id, name, date, profileGender, profileColor, mainProfile, kidsProfile, editable)
		}
	}

	override fun onComplete(success: Boolean) {
		val tracker = captured as BeaconBatchTracker
		val eventQueue = tracker.eventQueue
		val pendingEventsQueue = tracker.pendingEventsQueue
		// The tracker's a_7 flag is set on every completion, before the success check.
		tracker.a_7 = true
		if (!success) {
			// Re-queue the failed events unless the queue would grow too large.
			if (pendingEventsQueue.size + eventQueue.size < 3600) {
				eventQueue.addAll(0, pendingEventsQueue)
				tracker.failureCount++
			} else {
				tracker.roundTripLastSucceded = false
				tracker.failureCount = 0
			}
		} else {
			// On success the round-trip time is measured from roundTripStartTime to now, and the
			// failure count resets.
			tracker.roundTripLastCompletedTimeElapsed = System.currentTimeMillis() - tracker.roundTripStartTime
			tracker.roundTripLastSucceded = true
			tracker.failureCount = 0
		}
		// Pending events are cleared in every case, whether they were re-queued, dropped or sent.
		pendingEventsQueue.clear()
	}

	override fun onFailure(e: Exception) {
		ChromecastCastSender.onCastFailure(captured as ChromecastCastSender, e)
	}

	override fun onFragmentResult(requestKey: String, result: Bundle) {
		val listener = captured as `StringsKt__StringsKt$$ExternalSyntheticLambda0`
		// The selected id is required; the context argument may be null and is passed on as is.
		val selectedId = result.getString("be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.SELECTED_DROPDOWN_ITEM_ID_ARG")
		if (selectedId != null) {
			listener.invoke(
				selectedId,
				result.getString("be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.SELECTED_DROPDOWN_ITEM_CTX_ARG")
			)
			return
		}
		// Reached only when the result has no selected id; the listener is then never called.
		`Path$$ExternalSyntheticBUOutline0`.`m$1`("Required value was null.")
	}

	override fun onSuccess(result: Any?) {
		// classId 4 and 5 forward the result to their navigation or network handler; any other id
		// reports a cast success.
		when (classId) {
			4 -> (captured as PlayStoreNavigationLambda).invoke(result)
			5 -> (captured as KtorFactoryLambda).invoke(result)
			else -> ChromecastCastSender.onCastSuccess(captured as `AbstractMap$$ExternalSyntheticLambda0`, result)
		}
	}

	@Throws(InterruptedException::class, ExecutionException::class)
	override fun then(task: Task<Any?>): Any? =
		when (classId) {
			20 -> Utils.`$r8$lambda$4ODRW_4YtgOypI4EnuCu0xhdi2o`(captured as CountDownLatch, task)
			else -> CrashlyticsWorker.`$r8$lambda$kloqusJprEEv_HdV7ZOUSOxvWtQ`(captured as SuccessContinuation<*, *>, task)
		}

	override fun onComplete(task: Task<Any?>) {
		// On completion, whether the task succeeded or failed, the captured intent is released.
		ByteStreams.completeWakefulIntent(captured as Intent)
	}

	fun map(response: TrendingPageResponse): TrendingPage {
		val lambda = captured as OfflineManagerLambda
		// Each item keeps its own playable id, image and trending title, while the title, avatar,
		// count and creation come from its detail.
		val items = response.trendingItems.map { item ->
			val detail = item.detail
			TrendingItem(
				detail.title,
				item.playableId,
				CreationMapperLambda.map(detail),
				item.imageUrl,
				detail.avatarImageUrl,
				item.trendingTitle,
				detail.numberOfItems
			)
		}
		val meta = response.meta
		// The tracking data takes the provider, request id and A/B group from the response meta,
		// and leaves its second and fifth slots null.
		val trackingMetaData = TrackingMetaData(meta.provider, meta.requestId, null, meta.abGroup, null)
		val marketingOverlay = response.marketingOverlay
		// A missing marketing overlay stays null; a present one goes through the captured mapper.
		val overlay = if (marketingOverlay != null) lambda.map(marketingOverlay) else null
		return TrendingPage(items, trackingMetaData, overlay)
	}

	fun map(response: ConstraintsResponse): Constraints {
		val lambda = captured as CreationMapperLambda
		val colors = response.colors.map { color ->
			Color(color.start, color.end, color.name, color.id)
		}
		val mainProfileMinimumAge = response.mainProfileMinimumAge
		val maxProfileCount = response.maxProfileCount
		val maximumAdultProfileCount = response.maximumAdultProfileCount
		// A missing creation raises Unit, which recover turns into a null creation, so constraints
		// still build without it.
		val creation: Creation? = recover<Unit, Creation?>({
			val creationResponse = response.creation ?: raise(Unit)
			lambda.map(creationResponse)
		}) { null }
		val minimumBirthDate = response.minimumBirthDate
		// The minimum birth date is fixed to midnight UTC, in the same way as the profile birth
		// date.
		val date = Date(minimumBirthDate.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds())
		val suggestedKidsProfileAgeThreshold = response.suggestedKidsProfileAgeThreshold
		val profileLimitLabel = response.profileLimitLabel
		val kidsProfileDescription = response.kidsProfileDescription
		return Constraints(
			colors, mainProfileMinimumAge, maxProfileCount, maximumAdultProfileCount, creation, date,
			suggestedKidsProfileAgeThreshold, profileLimitLabel, kidsProfileDescription
		)
	}

	fun map(response: MarketingTopOfScreenResponse): MarketingTopOfScreen? {
		val lambda = captured as OfflineManagerLambda
		val result = either<NavigationFailure.UnknownTarget, MarketingTopOfScreen> {
			val id = response.id
			val title = response.title
			val byline = response.byline
			val callToAction = response.callToAction
			// If the call to action maps to a failure, bind ends the block with Left; a missing
			// call to action is allowed and gives a null action.
			val action = if (callToAction != null) lambda.map(callToAction).bind() else null
			val campaignId = response.campaignId
			MarketingTopOfScreen(id, title, byline, action, campaignId)
		}
		// On failure an exception is logged through Timber. Its message carries a stack element's
		// file name and line number when one is available, and the current time otherwise.
		if (result is Either.Left) {
			val element = `Constraints$$ExternalSyntheticOutline0`.m(2) as StackTraceElement?
			Timber.e(
				Exception(
					if (element != null) {
						`Call$$ExternalSyntheticOutline0`.m(
							element.fileName, ":",
							" - Could not show the marketing top of screen because it contains an unknown target type",
							element.lineNumber
						)
					} else {
						`Anchor$$ExternalSyntheticOutline0`.m(
							System.currentTimeMillis(),
							"Could not show the marketing top of screen because it contains an unknown target type - "
						)
					}
				)
			)
		}
		// Callers get null for an unknown target, never the failure itself.
		return result.getOrNull()
	}

	override fun map(response: ValidateAccountResponse): Either<InvalidAccountResult, ValidateAccount> {
		val lambda = captured as EnterCodeStepsMapperLambda
		// Only a rejected device is invalid, with its steps mapped by the captured mapper. The
		// when has no else, so as an expression it must cover every response type the compiler
		// knows of.
		return when (response) {
			is RejectedDeviceResponse -> Either.Left(InvalidAccountResult.Invalid(lambda.map(response)))
			is SetHomeLocationAccountResponse,
			ValidateAccountResponseUnknown,
			is OkResponse,
			is NonHomeLocationAccountResponse -> Either.Right(ValidateAccount.Valid)
		}
	}
}
