/*
 * Adapts one object to several unrelated callback and mapper roles. Each method casts the stored
 * value to the collaborator it expects and then either delegates to it or reads from it, so an
 * instance works only through the methods that match the kind of value it was built with; any
 * other call throws ClassCastException. Two entry points branch on classId: onSuccess picks one of
 * two delegates, and execute picks one of three database jobs, each run in its own SQLite
 * transaction. The remaining methods map API responses for explore, trending, profile constraints,
 * account validation and profiles into domain models, choose an initial subtitle, and build the
 * navigation graph for TV or for phone and tablet.
 */
package be.pellatix.lfvp.explore.datasource

import android.os.Bundle
import androidx.compose.ui.draw.DrawResult
import androidx.core.os.UserManagerCompat
import androidx.core.util.DebugUtils
import androidx.core.view.inputmethod.`InputConnectionCompat$$ExternalSyntheticLambda0`
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.leanback.widget.Util
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.tracing.Trace
import androidx.transition.`FragmentTransitionSupport$$ExternalSyntheticLambda0`
import androidx.transition.`FragmentTransitionSupport$1`
import arrow.core.Either
import arrow.core.addCollectionRoute
import arrow.core.addDownloadsProgramFragment
import arrow.core.addDownloadsRoute
import arrow.core.addFunctionalPopUpDialogRoute
import arrow.core.addLoginPersuasion
import arrow.core.addMarketingPopUpDialogRoute
import arrow.core.addMobileStoreFrontRoute
import arrow.core.addPlayerRoute
import arrow.core.addProfileSwitcherRoute
import arrow.core.addSearchRoute
import arrow.core.addSettingsRoutes
import arrow.core.addSwimlaneDetailRoute
import arrow.core.addTvStoreFrontRoute
import arrow.core.raise.either
import arrow.core.raise.recover
import be.garnolin.streamz.R
import be.pellatix.lfvp.authentication.presentation.persuasion.LoginPersuasionFragment
import be.pellatix.lfvp.collection.domain.`ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.navigation.`ErrorRouteKt$addErrorRoute$lambda$1$lambda$0$$inlined$jsonParcelableNavType$1`
import be.pellatix.lfvp.common.navigation.GraphMode
import be.pellatix.lfvp.components.player.PlayerSettingsDataSource
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import be.pellatix.lfvp.download.presentation.DownloadRedirectionFragment
import be.pellatix.lfvp.explore.domain.model.ExploreItem
import be.pellatix.lfvp.explore.domain.model.ExplorePage
import be.pellatix.lfvp.explore.domain.model.ExploreRow
import be.pellatix.lfvp.features.detail.`DetailTvodUpsellFragmentArgMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.features.live.LivePlayerNavigationRule
import be.pellatix.lfvp.features.offline.`OfflineManagerKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.json.JsonSerializer
import be.pellatix.lfvp.libs.player.domain.Video
import be.pellatix.lfvp.limit.account.sharing.domain.`EnterCodeStepsMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.limit.account.sharing.domain.InvalidAccountResult
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccountMapper
import be.pellatix.lfvp.marketingmessages.externallink.TvExternalLinkDialog
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.network.`KtorFactory$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.offline.OfflineFragment
import be.pellatix.lfvp.profile.domain.`CanEditProfileInteractorKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.profile.domain.Color
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Creation
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.presentation.ProfileFormFragment
import be.pellatix.lfvp.profile.presentation.ProfileFragment
import be.pellatix.lfvp.profile.presentation.domain.`AddKidProfileViewStateMakerKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.splash.presentation.StartUpFragment
import be.pellatix.lfvp.storefront.MyListStorefrontFragment
import be.pellatix.lfvp.storefront.StorefrontFragment
import be.pellatix.lfvp.trending.domain.TrendingItem
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.presentation.TrendingFilteredFragment
import be.pellatix.lfvp.trending.presentation.TrendingFragment
import be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment
import be.pellatix.lfvp.upsell.presentation.UpsellDialogFragment
import be.pellatix.lfvp.upsell.presentation.UpsellFragment
import be.pellatix.streamz.features.landingpage.StreamzLandingPageFragment
import be.pellatix.streamz.features.storefront.StorefrontContext
import be.pellatix.streamz.features.storefront.StreamzStorefrontIdentifiers
import coil3.addPushRoutes
import coil3.util.MimeTypeMap
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.cast.zzu
import com.google.android.gms.internal.gtm.zzji
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.Store
import garnolin.lfvp.api.features.explore.CollectionsRowResponse
import garnolin.lfvp.api.features.explore.ExploreResponse
import garnolin.lfvp.api.features.explore.LandscapeTeasersExplorationRowResponse
import garnolin.lfvp.api.features.explore.PortraitTeasersRowResponse
import garnolin.lfvp.api.features.explore.RowResponseUnknown
import garnolin.lfvp.api.features.limit.account.sharing.NonHomeLocationAccountResponse
import garnolin.lfvp.api.features.limit.account.sharing.OkResponse
import garnolin.lfvp.api.features.limit.account.sharing.RejectedDeviceResponse
import garnolin.lfvp.api.features.limit.account.sharing.SetHomeLocationAccountResponse
import garnolin.lfvp.api.features.limit.account.sharing.ValidateAccountResponse
import garnolin.lfvp.api.features.limit.account.sharing.ValidateAccountResponseUnknown
import garnolin.lfvp.api.features.profile.ConstraintsResponse
import garnolin.lfvp.api.features.profile.Gender
import garnolin.lfvp.api.features.profile.ProfileResponse
import garnolin.lfvp.api.features.trending.TrendingPageResponse
import io.ktor.client.call.addTvodUpsellRoute
import io.ktor.http.`URLParserKt$$ExternalSyntheticLambda0`
import io.ktor.http.toEpochMillis
import io.ktor.util.`ByteChannelsKt$$ExternalSyntheticLambda0`
import java.util.Date
import kotlinx.coroutines.internal.`LockFreeLinkedListNode$toString$1`
import okhttp3.ConnectionSpec
import okhttp3.MediaType
import okhttp3.internal.cache.CacheStrategy

// Shared callback implementation; classId selects the behaviour where one interface method serves several callers.
class ExploreDataSourceLambda2(
    val classId: Int,
    val value: Any?
) : ValidateAccountMapper, OnSuccessListener<Any?>, FragmentResultListener, SynchronizationGuard.CriticalSection<Any?> {

    // Only the first value argument is kept.
    constructor(classId: Int, value: Any?, unused: Any?) : this(classId, value)

    // Only the second value argument is kept.
    constructor(classId: Int, unused: Any?, value: Any?, flag: Boolean) : this(classId, value)

    /**
     * Forwards the task result unchanged to one of two delegates. classId 11 selects the first,
     * and every other id falls through to the second rather than failing, so value must have the
     * delegate type that matches the id or the cast throws.
     */
    override fun onSuccess(result: Any?) {
        when (classId) {
            11 -> {
                (value as `ByteChannelsKt$$ExternalSyntheticLambda0`).invoke(result)
            }

            else -> {
                (value as `KtorFactory$$ExternalSyntheticLambda0`).invoke(result)
            }
        }
    }

    /**
     * Reads the dropdown selection out of the result bundle and hands the item id and its optional
     * context to the stored callback, in that order. requestKey is never consulted, so every
     * result delivered to this listener is treated as a dropdown selection.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val onItemSelected = value as `URLParserKt$$ExternalSyntheticLambda0`
        // The item id is mandatory: a missing or null entry throws IllegalArgumentException before
        // the callback runs. The context entry is read with a plain getString, so it may be absent
        // and is then passed on as null.
        val itemId = bundle.getString("be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.SELECTED_DROPDOWN_ITEM_ID_ARG") ?: throw IllegalArgumentException("Required value was null.")
        onItemSelected.invoke(
            itemId,
            bundle.getString("be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.SELECTED_DROPDOWN_ITEM_CTX_ARG")
        )
    }

    /**
     * Chooses where a live-player request goes. An authenticated user gets LivePlayer and anyone
     * else gets LoginPersuasion. Both results carry the same source string unchanged, so the
     * branch affects only the result type.
     */
    fun execute(source: String): MimeTypeMap {
        val authentication = value as DrawResult
        if (authentication.isUserAuthenticated()) {
            return LivePlayerNavigationRule.Result.LivePlayer(source)
        }
        return LivePlayerNavigationRule.Result.LoginPersuasion(source)
    }

    /**
     * Runs one event-store job chosen by classId. Each branch calls beginTransaction, marks
     * success only after all of its statements have run, and ends the transaction in finally. An
     * exception anywhere in a branch therefore leaves the transaction unmarked, and nothing that
     * branch wrote is committed.
     */
    override fun execute(): Any? {
        when (classId) {
            27 -> {
                // Loads the dropped-event counters into client metrics.
                val eventStore = value as ClientHealthMetricsStore as SQLiteEventStore
                // The fields of this builder are set before the query, and the instance is then
                // handed, together with the map below, to the per-row callback of the cursor read.
                val builder = NavDeepLinkBuilder(28)
                builder.context = null
                builder.destinations = ArrayList()
                builder.intent = null
                builder.graph = ""
                // Starts empty and is shared with the per-row callback passed to tryWithCursor, so
                // any counts it ends up holding come only from rows of the query below.
                val droppedEvents = HashMap<Any?, Any?>()
                val db = eventStore.db
                db.beginTransaction()
                try {
                    // Queries every dropped-event row, with no bound parameters since the argument
                    // array is empty. The cursor and the callback go to tryWithCursor, and its
                    // result is cast to ClientMetrics and becomes the return value of this branch.
                    val metrics = SQLiteEventStore.tryWithCursor(
                        db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                        `FragmentTransitionSupport$$ExternalSyntheticLambda0`(eventStore, droppedEvents, builder, 10)
                    ) as ClientMetrics
                    // Marked successful only after the cursor read has returned, so a failure
                    // inside the callback ends the transaction without committing.
                    db.setTransactionSuccessful()
                    return metrics
                } finally {
                    db.endTransaction()
                }
            }

            28 -> {
                // Records too old events as dropped and deletes them.
                val eventStore = value as EventStore as SQLiteEventStore
                val wallClock = eventStore.wallClock
                val config = eventStore.config
                val time = wallClock.time
                val eventCleanUpAge = config.eventCleanUpAge
                // The cut-off is the current wall-clock time minus the configured clean-up age.
                // For example, a time of 1,000,000 ms and an age of 600,000 ms give 400,000 ms,
                // and every event stamped before that moment counts as too old. An event stamped
                // at exactly 400,000 ms is kept, because both queries below use a strict less-than
                // test.
                val timeLimitMs = time - eventCleanUpAge
                val db = eventStore.db
                db.beginTransaction()
                try {
                    // One single-element array binds the same cut-off for both the count query and
                    // the delete, so the two statements use an identical boundary.
                    val strArr = arrayOf(timeLimitMs.toString())
                    // Counts stale events grouped by transport name. A transport with no stale
                    // events produces no row, so nothing is recorded for it.
                    val rawQuery = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr)
                    try {
                        while (rawQuery.moveToNext()) {
                            val droppedCount = rawQuery.getInt(0)
                            val transportName = rawQuery.getString(1)
                            // Each transport's stale count is recorded with reason MESSAGE_TOO_OLD
                            // before the delete runs. In the reverse order the count query would
                            // find no stale rows left to report.
                            eventStore.recordLogEventDropped(droppedCount.toLong(), LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        // Closed in finally so that the cursor is released even if recording a
                        // dropped count throws partway through the loop.
                        rawQuery.close()
                    }
                    // Deletes with the same strict less-than condition that the count query used,
                    // and the number of deleted rows is returned as the branch's result once the
                    // transaction has been marked successful.
                    val deleted = db.delete("events", "timestamp_ms < ?", strArr)
                    db.setTransactionSuccessful()
                    return deleted
                } finally {
                    db.endTransaction()
                }
            }

            else -> {
                // Resets the dropped-event counters after a metrics upload.
                val clientHealthMetricsStore = (value as Uploader).clientHealthMetricsStore as SQLiteEventStore
                // Clearing the counters and stamping the upload time share one transaction, so a
                // failure in either statement rolls back both, and neither change is kept on its
                // own.
                val db = clientHealthMetricsStore.db
                db.beginTransaction()
                try {
                    val compile = db.compileStatement("DELETE FROM log_event_dropped")
                    compile.execute()
                    val uploadTime = clientHealthMetricsStore.wallClock.time
                    // The statement has no WHERE clause, so every row of global_log_event_state
                    // gets the same last_metrics_upload_ms. The value is the numeric wall-clock
                    // time read just above.
                    val formatted = "UPDATE global_log_event_state SET last_metrics_upload_ms=" + uploadTime
                    val compile2 = db.compileStatement(formatted)
                    compile2.execute()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                // This branch produces no result of its own, so the caller always receives null
                // from it.
                return null
            }
        }
    }

    /**
     * Converts each row response into a domain row in response order, skips unknown rows, and
     * attaches tracking data built from the response metadata. An empty rows list gives a page
     * with no rows but still carries the tracking data.
     */
    fun map(exploreResponse: ExploreResponse): ExplorePage {
        val explore = value as `InputConnectionCompat$$ExternalSyntheticLambda0`
        val rows = exploreResponse.rows
        val arrayList = ArrayList<ExploreRow>()
        for (rowResponse in rows) {
            // Read from the stored value once per row inside the loop. Only the two teaser
            // branches use it; collection rows never touch it.
            val teaserMapper = explore.`f$0` as `ComingSoonResponseToComingSoonMapperKt$$ExternalSyntheticLambda0`
            val mapped = when (rowResponse) {
                is CollectionsRowResponse -> {
                    // Row ids join type and title with a hyphen. For example, type "collections"
                    // with title "Genres" gives "collections-Genres". Two rows with the same type
                    // and title therefore end up with the same id.
                    val rowId = "${rowResponse.type}-${rowResponse.title}"
                    val title = rowResponse.title
                    // Each link becomes a CollectionItem that keeps only the link's id and name;
                    // no other link fields are copied.
                    val items = rowResponse.links.map { linkResponse ->
                        ExploreItem.CollectionItem(linkResponse.id, linkResponse.name)
                    }
                    val type = rowResponse.type
                    val metaProvider = rowResponse.metaProvider
                    ExploreRow.CollectionRow(rowId, title, type, metaProvider, items)
                }

                is LandscapeTeasersExplorationRowResponse -> {
                    val rowId = "${rowResponse.type}-${rowResponse.title}"
                    val title = rowResponse.title
                    val teasers = rowResponse.teasers.map { teaserResponse -> teaserMapper.map(teaserResponse) }
                    val type = rowResponse.type
                    val metaProvider = rowResponse.metaProvider
                    val metaResultType = rowResponse.metaResultType
                    // The landscape and portrait teaser branches are identical except for this
                    // flag, which is false here and true in the portrait branch below.
                    ExploreRow.TeaserRow(rowId, title, teasers, false, type, metaProvider, metaResultType)
                }

                is PortraitTeasersRowResponse -> {
                    val rowId = "${rowResponse.type}-${rowResponse.title}"
                    val title = rowResponse.title
                    val teasers = rowResponse.teasers.map { teaserResponse -> teaserMapper.map(teaserResponse) }
                    val type = rowResponse.type
                    val metaProvider = rowResponse.metaProvider
                    val metaResultType = rowResponse.metaResultType
                    ExploreRow.TeaserRow(rowId, title, teasers, true, type, metaProvider, metaResultType)
                }

                // Unknown rows map to null and the check below drops them, so an unrecognised row
                // never reaches the page. Any other unmatched subtype throws
                // NoWhenBranchMatchedException.
                RowResponseUnknown -> null
                else -> throw NoWhenBranchMatchedException()
            }
            if (mapped != null) {
                arrayList.add(mapped)
            }
        }
        val metadata = exploreResponse.metaData
        // Only the request id and the AB group are carried over; the provider and the other
        // tracking fields are left null.
        val trackingMetaData = TrackingMetaData(null, metadata.requestId, null, metadata.abGroup, null)
        return ExplorePage(arrayList, trackingMetaData)
    }

    /**
     * Maps every trending item in order and converts the optional marketing overlay. A response
     * without an overlay gives a page whose overlay is null, and the overlay mapper is never
     * called in that case.
     */
    fun map(trendingPageResponse: TrendingPageResponse): TrendingPage {
        val marketingOverlayMapper = value as `OfflineManagerKt$$ExternalSyntheticLambda0`
        val items = trendingPageResponse.trendingItems.map { itemResponse ->
            val detail = itemResponse.detail
            // Title, avatar and item count come from the item's detail, while the playable id,
            // image URL and trending title come from the item itself.
            TrendingItem(
                detail.title,
                itemResponse.playableId,
                `AddKidProfileViewStateMakerKt$$ExternalSyntheticLambda0`.map(detail),
                itemResponse.imageUrl,
                detail.avatarImageUrl,
                itemResponse.trendingTitle,
                detail.numberOfItems
            )
        }
        val meta = trendingPageResponse.meta
        // Unlike the explore mapping, the provider is kept here along with the request id and the
        // AB group.
        val trackingMetaData = TrackingMetaData(meta.provider, meta.requestId, null, meta.abGroup, null)
        val marketingOverlay = trendingPageResponse.marketingOverlay
        val overlay: MarketingOverlay? = if (marketingOverlay != null) marketingOverlayMapper.map(marketingOverlay) else null
        return TrendingPage(items, trackingMetaData, overlay, null, 24)
    }

    /**
     * Builds the profile constraints. Colors are copied field by field, the three numeric limits
     * are passed through unchanged, the creation data is optional, and the minimum birth date
     * becomes a java.util.Date.
     */
    fun map(constraintsResponse: ConstraintsResponse): Constraints {
        val creationMapper = value as `DetailTvodUpsellFragmentArgMapperKt$$ExternalSyntheticLambda0`
        val colors = constraintsResponse.colors.map { colorResponse ->
            Color(colorResponse.start, colorResponse.end, colorResponse.name, colorResponse.id)
        }
        val mainProfileMinimumAge = constraintsResponse.mainProfileMinimumAge
        val maxProfileCount = constraintsResponse.maxProfileCount
        val maximumAdultProfileCount = constraintsResponse.maximumAdultProfileCount
        // Missing creation data maps to null.
        val creation: Creation? = recover({
            // raise inside recover jumps straight to the fallback block, so creationMapper is
            // called only when creation data is present.
            val creationResponse = constraintsResponse.creation ?: raise(Unit)
            creationMapper.map(creationResponse)
        }) { null }
        // toEpochMillis turns the date into milliseconds since the epoch, which is the unit the
        // Date constructor takes.
        val date = Date(constraintsResponse.minimumBirthDate.toEpochMillis())
        return Constraints(colors, mainProfileMinimumAge, maxProfileCount, maximumAdultProfileCount, creation, date)
    }

    /**
     * A rejected device is the only invalid outcome; it becomes Left with the mapped rejection
     * details. SetHomeLocation, Ok, NonHomeLocation and the unknown response all yield
     * Right(Valid), so an unrecognised server answer does not block the account.
     */
    override fun map(source: ValidateAccountResponse): Either<InvalidAccountResult, ValidateAccount> {
        val rejectedDeviceResponseMapper = value as `EnterCodeStepsMapperKt$$ExternalSyntheticLambda0`
        if (source is RejectedDeviceResponse) {
            val invalid = InvalidAccountResult.Invalid(rejectedDeviceResponseMapper.map(source))
            return Either.Left(invalid)
        }
        // Any subtype outside the four listed throws NoWhenBranchMatchedException instead of being
        // treated as valid.
        if (source !is SetHomeLocationAccountResponse && source != ValidateAccountResponseUnknown && source !is OkResponse && source !is NonHomeLocationAccountResponse) {
            throw NoWhenBranchMatchedException()
        }
        return Either.Right(ValidateAccount.Valid)
    }

    /**
     * The whole mapping runs inside an either block, so the first raise returns Left immediately
     * and the remaining fields are never read or built.
     */
    fun map(profileResponse: ProfileResponse): Either<ProfileError, Profile> {
        val canEditProfileInteractor = value as `CanEditProfileInteractorKt$$ExternalSyntheticLambda0`
        val gender = profileResponse.gender
        return either {
            val id = profileResponse.id
            val name = profileResponse.name
            val birthDate = profileResponse.birthDate
            // UNKNOWN maps to null, which triggers the raise into ProfileError.Parsing. The other
            // three API genders map one to one onto the domain enum of the same name.
            val mapped = when (gender) {
                Gender.UNKNOWN -> null
                Gender.MALE -> be.pellatix.lfvp.profile.domain.Gender.MALE
                Gender.FEMALE -> be.pellatix.lfvp.profile.domain.Gender.FEMALE
                Gender.UNDEFINED -> be.pellatix.lfvp.profile.domain.Gender.UNDEFINED
            } ?: raise(ProfileError.Parsing("Could not map $gender to a known Gender"))
            val color = profileResponse.color
            // The color is copied field by field in the same start, end, name, id order that the
            // constraints mapping uses.
            val color2 = Color(color.start, color.end, color.name, color.id)
            val date = Date(birthDate.toEpochMillis())
            val mainProfile = profileResponse.mainProfile
            val kidsProfile = profileResponse.kidsProfile
            // canEdit is true exactly when isKidsZone reports false, so every profile mapped while
            // in a kids zone comes out as not editable, whatever that profile's own kids flag
            // says.
            val canEdit = !canEditProfileInteractor.`f$0`.isKidsZone()
            Profile(id, name, date, mapped, color2, mainProfile, kidsProfile, canEdit)
        }
    }

    /**
     * Picks the starting subtitle in falling preference: first a caption whose language and
     * descriptive flag both match the preferences, then one whose language alone matches, then the
     * first caption of any kind.
     */
    fun calculateInitialSubtitle(captions: List<Video.Subtitle>): Video.Subtitle? {
        val localData = value as PlayerSettingsDataSource
        // No initial subtitle when subtitles are disabled.
        return recover({
            if (!localData.preferredSubtitlesEnabled) {
                raise(Unit)
            }
            val preferredSubtitlesLanguage = localData.preferredSubtitlesLanguage
            val preferredSubtitlesDescriptive = localData.preferredSubtitlesDescriptive
            // For example, with preferred language "nl", descriptive off, and captions [en,
            // nl-descriptive], there is no exact match, so the language-only step returns
            // nl-descriptive. With captions [en] alone, en is returned, and an empty list gives
            // null.
            captions.firstOrNull { subtitle ->
                subtitle.languageCode == preferredSubtitlesLanguage && subtitle.describesVideo == preferredSubtitlesDescriptive
            } ?: captions.firstOrNull { subtitle ->
                subtitle.languageCode == preferredSubtitlesLanguage
            } ?: captions.firstOrNull()
        }) { null }
    }

    fun onKidsProfileActivated(activity: FragmentActivity) {
        (value as zzu).restartToHome(activity, null)
    }

    /**
     * Maps the form factor to a device-type string: PHONE gives android-phone, TABLET_SW600 gives
     * android-tablet, and TV gives android-tv. The when expression is exhaustive, so a new
     * FormFactorType value would not compile until it is given a string here.
     */
    fun provideButterDeviceType(): String {
        val mapper = value as `LockFreeLinkedListNode$toString$1`
        val formFactorType = mapper.get() as FormFactorType
        return when (formFactorType) {
            FormFactorType.PHONE -> "android-phone"
            FormFactorType.TABLET_SW600 -> "android-tablet"
            FormFactorType.TV -> "android-tv"
        }
    }

    /**
     * Builds the complete navigation graph in one pass. The platform check splits it into a TV
     * graph and a phone/tablet graph, which differ in their start destinations, routes and
     * argument types. Both add everything to one NavGraphBuilder and finish with build_2, so each
     * start destination string has to match a route added to that same builder.
     */
    fun provideGraph(
        navController: NavHostController,
        graphMode: GraphMode
    ): NavGraph {
        val platform = value as zzji
        val provider = navController._navigatorProvider
        val tv = platform.isTv()
        val stringType = NavType.StringType
        if (tv) {
            val companion = JsonSerializer.Companion_2
            // On TV, OFFLINE and ONLINE both start at home_store_front, and this graph adds no
            // offline destination. START_UP starts at the startup fragment added just below.
            val startDestination = when (graphMode) {
                GraphMode.START_UP -> "startup"
                GraphMode.OFFLINE, GraphMode.ONLINE -> "home_store_front"
            }
            val builder = NavGraphBuilder(provider, startDestination)
            Util.addLoginRoute(builder)
            val provider1 = builder.provider
            // The startup fragment is added directly to the destination list, since START_UP names
            // it as the start destination.
            val startUpDestination = FragmentNavigatorDestinationBuilder(
                provider1.getNavigator(FragmentNavigator::class.java), "startup", StartUpFragment::class
            ).build()
            val destinations = builder.destinations
            destinations.add(startUpDestination)
            addTvodUpsellRoute(builder, companion)
            destinations.add(
                FragmentNavigatorDestinationBuilder(
                    provider1.getNavigator(FragmentNavigator::class.java), "landing_page", StreamzLandingPageFragment::class
                ).build()
            )
            addLoginPersuasion(builder)
            // Each TV storefront route pairs a fixed route name with an id from
            // StreamzStorefrontIdentifiers, for example movies_store_front with MOVIES.
            addTvStoreFrontRoute(builder, "home_store_front", StreamzStorefrontIdentifiers.MAIN.getId())
            addTvStoreFrontRoute(builder, "movies_store_front", StreamzStorefrontIdentifiers.MOVIES.getId())
            addTvStoreFrontRoute(builder, "series_store_front", StreamzStorefrontIdentifiers.SERIES.getId())
            addTvStoreFrontRoute(builder, "kids_store_front", StreamzStorefrontIdentifiers.KIDS.getId())
            // The storefront id is a path segment here, so a concrete id has to replace the
            // placeholder when navigating. The argument entry below is keyed by the same text as
            // the placeholder.
            val storefrontBuilder = FragmentNavigatorDestinationBuilder(
                provider1.getNavigator(FragmentNavigator::class.java),
                "standalone_storefront/{be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID}",
                StorefrontFragment::class
            )
            val storefrontArguments = storefrontBuilder.arguments
            val storefrontArgument = CacheStrategy(4).networkRequest as ConnectionSpec.Builder
            storefrontArgument.cipherSuites = stringType
            storefrontArguments.put("be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID", storefrontArgument.build())
            destinations.add(storefrontBuilder.build())
            destinations.add(
                FragmentNavigatorDestinationBuilder(
                    provider1.getNavigator(FragmentNavigator::class.java), "my_list", MyListStorefrontFragment::class
                ).build()
            )
            DebugUtils.addDetailRoute(builder, companion)
            addSwimlaneDetailRoute(builder, companion)
            addCollectionRoute(builder)
            destinations.add(
                FragmentNavigatorDestinationBuilder(
                    provider1.getNavigator(FragmentNavigator::class.java), "profile", ProfileFragment::class
                ).build()
            )
            val profileFormBuilder = FragmentNavigatorDestinationBuilder(
                provider1.getNavigator(FragmentNavigator::class.java),
                "profile_form/{be.pellatix.lfvp.profile.presentation.ProfileFormFragment.EXTRA_ARGS}",
                ProfileFormFragment::class
            )
            val profileFormArguments = profileFormBuilder.arguments
            val profileFormArgument = CacheStrategy(4).networkRequest as ConnectionSpec.Builder
            // The profile form argument uses a JSON parcelable type rather than a plain string.
            // The phone graph registers the same route with a different type selector.
            profileFormArgument.cipherSuites = `ErrorRouteKt$addErrorRoute$lambda$1$lambda$0$$inlined$jsonParcelableNavType$1`(companion, 17)
            profileFormArguments.put("be.pellatix.lfvp.profile.presentation.ProfileFormFragment.EXTRA_ARGS", profileFormArgument.build())
            destinations.add(profileFormBuilder.build())
            // Uses DialogFragmentNavigator, so the external link dialog is shown over the current
            // destination instead of replacing it.
            val externalUrlBuilder = FragmentNavigatorDestinationBuilder(
                provider1.getNavigator(DialogFragmentNavigator::class.java), "external_url/{url}", TvExternalLinkDialog::class
            )
            val externalUrlArguments = externalUrlBuilder.arguments
            val externalUrlArgument = CacheStrategy(4).networkRequest as ConnectionSpec.Builder
            externalUrlArgument.cipherSuites = stringType
            // The url argument is registered as a plain string under the same name as the {url}
            // placeholder in the route.
            externalUrlArguments.put("url", externalUrlArgument.build())
            destinations.add(externalUrlBuilder.build())
            addSearchRoute(builder)
            Trace.addSubscriptionRoute(builder, companion)
            addPlayerRoute(builder, companion)
            addMarketingPopUpDialogRoute(builder, companion)
            addFunctionalPopUpDialogRoute(builder, companion)
            MediaType.Companion.addErrorRoute(builder, companion)
            addProfileSwitcherRoute(builder)
            addPushRoutes(builder)
            destinations.add(
                FragmentNavigatorDestinationBuilder(
                    provider1.getNavigator(FragmentNavigator::class.java), "landing_page", StreamzLandingPageFragment::class
                ).build()
            )
            MediaType.Companion.addErrorRoute(builder, companion)
            `FragmentTransitionSupport$1`.addLimitAccountSharingRoute(builder, companion)
            Util.addLoginRoute(builder)
            UserManagerCompat.addLiveStorefrontRoute(builder)
            // Live login persuasion takes all of its arguments as a single string path segment
            // named loginPersuasionArgs.
            val liveLoginPersuasionBuilder = FragmentNavigatorDestinationBuilder(
                provider1.getNavigator(FragmentNavigator::class.java),
                "live_login_persuasion/{loginPersuasionArgs}",
                LoginPersuasionFragment::class
            )
            val liveLoginPersuasionArguments = liveLoginPersuasionBuilder.arguments
            val liveLoginPersuasionArgument = CacheStrategy(4).networkRequest as ConnectionSpec.Builder
            liveLoginPersuasionArgument.cipherSuites = stringType
            liveLoginPersuasionArguments.put("loginPersuasionArgs", liveLoginPersuasionArgument.build())
            destinations.add(liveLoginPersuasionBuilder.build())
            UserManagerCompat.addLivePlayerRoute(builder)
            addSettingsRoutes(builder)
            // build_2 turns everything registered on the builder into the returned NavGraph.
            return builder.build_2()
        }
        val companion = JsonSerializer.Companion_2
        // The online start route keeps the storefront id as a query parameter rather than a path
        // segment. It must match, character for character, the route passed to
        // addMobileStoreFrontRoute below for the start destination to resolve. OFFLINE starts on
        // the offline fragment added further down.
        val startDestination = when (graphMode) {
            GraphMode.START_UP -> "startup"
            GraphMode.OFFLINE -> "offline"
            GraphMode.ONLINE -> "home_store_front?be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID={be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID}"
        }
        val builder = NavGraphBuilder(provider, startDestination)
        val provider1 = builder.provider
        val startUpDestination = FragmentNavigatorDestinationBuilder(
            provider1.getNavigator(FragmentNavigator::class.java), "startup", StartUpFragment::class
        ).build()
        val destinations = builder.destinations
        destinations.add(startUpDestination)
        addLoginPersuasion(builder)
        addTvodUpsellRoute(builder, companion)
        addPushRoutes(builder)
        addMobileStoreFrontRoute(
            builder,
            "home_store_front?be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID={be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID}",
            StorefrontContext.Home
        )
        // Unlike the home route, the kids storefront route carries no storefront-id parameter.
        addMobileStoreFrontRoute(builder, "kids_store_front", StorefrontContext.Kids)
        val trendingBuilder = FragmentNavigatorDestinationBuilder(
            provider1.getNavigator(FragmentNavigator::class.java), "trending", TrendingFragment::class
        )
        val trendingArguments = trendingBuilder.arguments
        // firstItemId is not part of the trending route pattern and gets a null default, so
        // trending can be reached by the bare route "trending".
        val trendingStrategy = CacheStrategy(4)
        val trendingArgument = trendingStrategy.networkRequest as ConnectionSpec.Builder
        trendingArgument.tls = true
        trendingArgument.cipherSuites = stringType
        trendingStrategy.setDefaultValue(null)
        trendingArguments.put("firstItemId", trendingArgument.build())
        destinations.add(trendingBuilder.build())
        // Filtered trending takes its parameters as one JSON-parcelable path segment named
        // filteredTrendingParameters.
        val trendingFilteredBuilder = FragmentNavigatorDestinationBuilder(
            provider1.getNavigator(FragmentNavigator::class.java),
            "trending_filtered/{filteredTrendingParameters}",
            TrendingFilteredFragment::class
        )
        val trendingFilteredArguments = trendingFilteredBuilder.arguments
        val trendingFilteredArgument = CacheStrategy(4).networkRequest as ConnectionSpec.Builder
        trendingFilteredArgument.cipherSuites = `ErrorRouteKt$addErrorRoute$lambda$1$lambda$0$$inlined$jsonParcelableNavType$1`(companion, 16)
        trendingFilteredArguments.put("filteredTrendingParameters", trendingFilteredArgument.build())
        destinations.add(trendingFilteredBuilder.build())
        destinations.add(
            FragmentNavigatorDestinationBuilder(
                provider1.getNavigator(FragmentNavigator::class.java), "profile", ProfileFragment::class
            ).build()
        )
        val profileFormBuilder = FragmentNavigatorDestinationBuilder(
            provider1.getNavigator(FragmentNavigator::class.java),
            "profile_form/{be.pellatix.lfvp.profile.presentation.ProfileFormFragment.EXTRA_ARGS}",
            ProfileFormFragment::class
        )
        val profileFormArguments = profileFormBuilder.arguments
        val profileFormArgument = CacheStrategy(4).networkRequest as ConnectionSpec.Builder
        profileFormArgument.cipherSuites = `ErrorRouteKt$addErrorRoute$lambda$1$lambda$0$$inlined$jsonParcelableNavType$1`(companion, 15)
        profileFormArguments.put("be.pellatix.lfvp.profile.presentation.ProfileFormFragment.EXTRA_ARGS", profileFormArgument.build())
        destinations.add(profileFormBuilder.build())
        addSettingsRoutes(builder)
        addSearchRoute(builder)
        DebugUtils.addDetailRoute(builder, companion)
        addSwimlaneDetailRoute(builder, companion)
        addCollectionRoute(builder)
        addMarketingPopUpDialogRoute(builder, companion)
        addFunctionalPopUpDialogRoute(builder, companion)
        Trace.addSubscriptionRoute(builder, companion)
        addPlayerRoute(builder, companion)
        // Phone downloads are registered in Online connection mode and are followed by the
        // downloads redirection and program routes.
        addDownloadsRoute(builder, companion, DownloadConnectionMode.Online)
        destinations.add(
            FragmentNavigatorDestinationBuilder(
                provider1.getNavigator(FragmentNavigator::class.java), "downloads_redirection", DownloadRedirectionFragment::class
            ).build()
        )
        addDownloadsProgramFragment(builder, companion)
        // Both upsell routes need two path segments: the view state as a JSON parcelable and the
        // screen name as a string. The screen and dialog variants share these argument names and
        // types and differ only in navigator and fragment class.
        val upsellRoute = "upsell" + "/{upsellViewStateFragmentArgs}/{upsellScreenNameFragmentArgs}"
        val upsellBuilder = FragmentNavigatorDestinationBuilder(
            provider1.getNavigator(FragmentNavigator::class.java), upsellRoute, UpsellFragment::class
        )
        val upsellViewStateArguments = upsellBuilder.arguments
        val upsellViewStateStrategy = CacheStrategy(4)
        val upsellViewStateType = `ErrorRouteKt$addErrorRoute$lambda$1$lambda$0$$inlined$jsonParcelableNavType$1`(companion, 14)
        (upsellViewStateStrategy.networkRequest as ConnectionSpec.Builder).cipherSuites = upsellViewStateType
        upsellViewStateArguments.put("upsellViewStateFragmentArgs", (upsellViewStateStrategy.networkRequest as ConnectionSpec.Builder).build())
        val upsellScreenNameArguments = upsellBuilder.arguments
        val upsellScreenNameStrategy = CacheStrategy(4)
        (upsellScreenNameStrategy.networkRequest as ConnectionSpec.Builder).cipherSuites = stringType
        upsellScreenNameArguments.put("upsellScreenNameFragmentArgs", (upsellScreenNameStrategy.networkRequest as ConnectionSpec.Builder).build())
        destinations.add(upsellBuilder.build())
        val upsellDialogRoute = "upsell_dialog" + "/{upsellViewStateFragmentArgs}/{upsellScreenNameFragmentArgs}"
        // The dialog navigator shows this upsell over the current destination, unlike the
        // full-screen upsell route above.
        val upsellDialogBuilder = FragmentNavigatorDestinationBuilder(
            provider1.getNavigator(DialogFragmentNavigator::class.java), upsellDialogRoute, UpsellDialogFragment::class
        )
        val upsellDialogViewStateArguments = upsellDialogBuilder.arguments
        val upsellDialogViewStateStrategy = CacheStrategy(4)
        val upsellDialogViewStateType = `ErrorRouteKt$addErrorRoute$lambda$1$lambda$0$$inlined$jsonParcelableNavType$1`(companion, 14)
        (upsellDialogViewStateStrategy.networkRequest as ConnectionSpec.Builder).cipherSuites = upsellDialogViewStateType
        upsellDialogViewStateArguments.put("upsellViewStateFragmentArgs", (upsellDialogViewStateStrategy.networkRequest as ConnectionSpec.Builder).build())
        val upsellDialogScreenNameArguments = upsellDialogBuilder.arguments
        val upsellDialogScreenNameStrategy = CacheStrategy(4)
        (upsellDialogScreenNameStrategy.networkRequest as ConnectionSpec.Builder).cipherSuites = stringType
        upsellDialogScreenNameArguments.put("upsellScreenNameFragmentArgs", (upsellDialogScreenNameStrategy.networkRequest as ConnectionSpec.Builder).build())
        destinations.add(upsellDialogBuilder.build())
        MediaType.Companion.addErrorRoute(builder, companion)
        // The dropdown opens as a dialog and takes one JSON-parcelable argument, named in the
        // route the same way as the key it is stored under.
        val dropdownBuilder = FragmentNavigatorDestinationBuilder(
            provider1.getNavigator(DialogFragmentNavigator::class.java),
            "dropdown/{be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.ARG}",
            DropdownFragment::class
        )
        val dropdownArguments = dropdownBuilder.arguments
        val dropdownStrategy = CacheStrategy(4)
        val dropdownType = `ErrorRouteKt$addErrorRoute$lambda$1$lambda$0$$inlined$jsonParcelableNavType$1`(companion, 7)
        (dropdownStrategy.networkRequest as ConnectionSpec.Builder).cipherSuites = dropdownType
        dropdownArguments.put(
            "be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.ARG",
            (dropdownStrategy.networkRequest as ConnectionSpec.Builder).build()
        )
        destinations.add(dropdownBuilder.build())
        // This is the destination that GraphMode.OFFLINE names as the start destination at the top
        // of the phone graph.
        destinations.add(
            FragmentNavigatorDestinationBuilder(
                provider1.getNavigator(FragmentNavigator::class.java), "offline", OfflineFragment::class
            ).build()
        )
        addProfileSwitcherRoute(builder)
        `FragmentTransitionSupport$1`.addLimitAccountSharingRoute(builder, companion)
        UserManagerCompat.addLiveStorefrontRoute(builder)
        val liveLoginPersuasionBuilder = FragmentNavigatorDestinationBuilder(
            provider1.getNavigator(FragmentNavigator::class.java),
            "live_login_persuasion/{loginPersuasionArgs}",
            LoginPersuasionFragment::class
        )
        val liveLoginPersuasionArguments = liveLoginPersuasionBuilder.arguments
        val liveLoginPersuasionStrategy = CacheStrategy(4)
        (liveLoginPersuasionStrategy.networkRequest as ConnectionSpec.Builder).cipherSuites = stringType
        liveLoginPersuasionArguments.put("loginPersuasionArgs", (liveLoginPersuasionStrategy.networkRequest as ConnectionSpec.Builder).build())
        destinations.add(liveLoginPersuasionBuilder.build())
        UserManagerCompat.addLivePlayerRoute(builder)
        return builder.build_2()
    }

    /**
     * An adult zone gets the full bottom navigation menu and any other zone the kids menu. The
     * choice is made afresh on each call from the stored value.
     */
    fun provideMenuResId(): Int {
        return if (`FragmentTransitionSupport$1`.isAdultZone(value as Store)) R.menu.bottom_nav_menu else R.menu.bottom_nav_menu_kids
    }

    fun switchProfile(profile: SelectedProfile) {
        val properties = value as `FragmentTransitionSupport$$ExternalSyntheticLambda0`
        properties.activateProfile(profile)
    }
}
