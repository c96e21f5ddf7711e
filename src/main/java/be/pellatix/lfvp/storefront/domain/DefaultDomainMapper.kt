/*
 * Converts storefront network responses into domain models for three screens: a full storefront
 * page, a single swimlane detail and a My List detail. Each storefront entry point first resolves
 * the response's referenced overlays and page metadata. It then sends rows through
 * rowToSwimlaneMapper, which dispatches on the row type. Page rows go to parSeparateEither on the
 * shared thread-pool dispatcher and come back split into errors and swimlanes, so one bad row does
 * not sink the page. Swimlane detail and My List mapping run inside Arrow either blocks instead,
 * where the first Left ends the whole result.
 */
package be.pellatix.lfvp.storefront.domain

import arrow.core.Either
import arrow.core.left
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import arrow.core.right
import arrow.core.toNonEmptyListOrNull
import be.pellatix.lfvp.common.Dispatchers
import be.pellatix.lfvp.common.DistinctPartitionResult
import be.pellatix.lfvp.common.logDuplicates
import be.pellatix.lfvp.common.parSeparateEither
import be.pellatix.lfvp.marketingmodels.domain.Mapper
import be.pellatix.lfvp.marketingmodels.domain.MarketingCampaignId
import be.pellatix.lfvp.marketingmodels.domain.MarketingId
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTopOfScreen
import be.pellatix.lfvp.marketingmodels.domain.marketingCallToActionMapper
import be.pellatix.lfvp.marketingmodels.domain.marketingOverlayResponseMapper
import be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse
import be.pellatix.lfvp.storefront.api.StorefrontCallbacks
import be.pellatix.lfvp.storefront.network.DefaultTeaserResponse
import be.pellatix.lfvp.storefront.network.MetadataResponse
import be.pellatix.lfvp.storefront.network.MyListDetailResponse
import be.pellatix.lfvp.storefront.network.RowResponse
import be.pellatix.lfvp.storefront.network.StorefrontPageResponse
import be.pellatix.lfvp.storefront.network.SwimlaneDetailResponse
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

/**
 * Each mapper is a function-typed field built once per instance, and all three public map
 * overloads reuse these fields.
 */
internal class DefaultDomainMapper {
    private val metadataMapper: (MetadataResponse) -> StorefrontPage.Metadata =
        { response -> StorefrontPage.Metadata(response.requestId, response.routingGroup, response.abGroup) }

    /**
     * Calls overlaysMapper with isApplicable as the predicate on the thread-pool dispatcher; as a
     * suspend lambda, only the suspending map overloads can invoke it.
     */
    private val overlayMapper: suspend (List<MarketingOverlayResponse>) -> List<Overlay> =
        { overlays ->
            overlaysMapper(overlays, Dispatchers.lfvpThreadPoolCoroutineDispatcher) { overlay -> overlay.isApplicable() }
        }
    private val swimlaneMapper: (RowResponse, StorefrontPage.Metadata, List<Overlay>) -> Either<Any, Swimlane> =
        ::rowToSwimlaneMapper
    private val marketingOverlayMapper: Mapper<MarketingOverlayResponse, MarketingOverlay?> =
        marketingOverlayResponseMapper(marketingCallToActionMapper())

    /**
     * A new call-to-action mapper is built on every invocation; a call to action that cannot be
     * mapped yields null, so the page is still built without a top-of-screen block.
     */
    private val mktTopOfScreenMapper: (StorefrontPageResponse.MarketingTopOfScreen) -> MarketingTopOfScreen? =
        { mktTopOfScreen ->
            val callToActionMapper = marketingCallToActionMapper()
            either {
                // The call to action is the only bound step here, so its Left is the only way this
                // either block can fail.
                MarketingTopOfScreen(
                    marketingId = MarketingId(mktTopOfScreen.id),
                    title = mktTopOfScreen.title,
                    byline = mktTopOfScreen.byline,
                    callToAction = callToActionMapper.map(mktTopOfScreen.callToAction).bind(),
                    campaignId = MarketingCampaignId(mktTopOfScreen.campaignId)
                )
            }.onLeft {
                // The actual Left value is dropped; the logged message is the same whatever the
                // failure was.
                Timber.e(Exception("Could not show the marketing top of screen because it contains an unknown target type"))
            }.getOrNull()
        }

    private val myListTeaserF: (DefaultTeaserResponse) -> MyListDetail.Teaser = {
        it.myListTeaserMapper()
    }

    private val swimlaneDetailInfoExtractor =
        ::extractSwimlaneDetailInfo
    private val swimlaneToMetadataMapper: (Swimlane) -> StorefrontCallbacks.Metadata? = Swimlane::toMetadata
    private val purchasesMapper: (MyListDetailResponse.PurchasesResponse) -> Either<Any, MyListDetail.Purchases> =
        ::purchasesMapper
    /**
     * This is the same thread-pool dispatcher that overlayMapper uses, so row mapping and overlay
     * resolution share one pool.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.lfvpThreadPoolCoroutineDispatcher

    suspend fun map(
        response: StorefrontPageResponse,
        showAllThreshold: Int
    ): DomainMapper.StorefrontResult {
        // Null overlay entries are dropped, and the overlays are resolved once and shared by every
        // row.
        val overlays = overlayMapper.invoke(response.referencedOverlays.filterNotNull())

        // Null rows are skipped; the metadata mapping runs again inside the lambda for each row
        // rather than once per page.
        val (errors, swimlanes) = response.rows.filterNotNull()
            .parSeparateEither(dispatcher) { row ->
                swimlaneMapper.invoke(row, metadataMapper(response.metaData), overlays)
            }

        // Row errors are returned next to the page rather than thrown; marketingOverlay is null
        // when the response has none or when the mapper returns null.
        return DomainMapper.StorefrontResult(
            errors,
            storefrontPage = StorefrontPage(
                title = response.title,
                marketingOverlay = response.marketingOverlay?.let { marketingOverlayMapper.map(it) },
                marketingTopOfScreen = response.marketingTopOfScreen?.let { mktTopOfScreenMapper.invoke(it) },
                swimlanes = swimlanes,
                showAllThreshold = showAllThreshold
            )
        )
    }

    /**
     * Every failing step short-circuits the block, so the caller gets either a complete detail or
     * the first error.
     */
    suspend fun map(response: SwimlaneDetailResponse): Either<Any, DomainMapper.SwimlaneDetailResult> =
        either {
            val pageMetadata = metadataMapper(response.metaData)
            val overlays = overlayMapper.invoke(response.referencedOverlays.filterNotNull())

            // Unlike page mapping, a Left from this single row fails the whole detail result.
            val swimlane = swimlaneMapper.invoke(response.row, pageMetadata, overlays).bind()

            // A null metadata turns into a Left carrying this string message.
            val swimlaneMetadata = ensureNotNull(swimlaneToMetadataMapper.invoke(swimlane)) {
                "Metadata not found for swimlane."
            }
            val swimlaneInfo = swimlaneDetailInfoExtractor.invoke(swimlane).bind()
            // An empty teaser list becomes a Left, so a successful detail always has at least one
            // teaser.
            val teasersNel = ensureNotNull(swimlaneInfo.teasers.toNonEmptyListOrNull()) {
                "No detail teasers found."
            }

            DomainMapper.SwimlaneDetailResult(
                swimlaneId = swimlane.id,
                title = swimlaneInfo.title,
                teasers = teasersNel,
                metadata = swimlaneMetadata
            )
        }

    /**
     * Not suspend, and it involves no overlays or rows, so no dispatcher is used here.
     */
    fun map(myList: MyListDetailResponse): Either<Any, MyListDetail> = either {
        // Keep the first teaser per detail id, collect the rest as duplicates
        val seenDetailIds = HashSet<Any?>()
        val uniqueTeasers = ArrayList<DefaultTeaserResponse>()
        val duplicateTeasers = ArrayList<DefaultTeaserResponse>()
        for (teaser in myList.teasers) {
            if (seenDetailIds.add(teaser.detailId)) {
                uniqueTeasers.add(teaser)
            } else {
                duplicateTeasers.add(teaser)
            }
        }
        // Duplicates are only logged, under the fixed tab name, and are then dropped from the
        // result.
        DistinctPartitionResult(uniqueTeasers, duplicateTeasers).logDuplicates(tabName = "MY_LIST")
        val teasers = uniqueTeasers.map { myListTeaserF.invoke(it) }
        // An absent purchases tab gives null, but a purchases tab that fails to map fails the
        // whole My List through bind.
        val purchases = myList.purchasesTab?.let { purchasesMapper.invoke(it).bind() }

        MyListDetail(
            teasers = ArrayList(teasers),
            purchases = purchases,
        )
    }

    //region - Mappers

    private fun rowToSwimlaneMapper(
        row: RowResponse,
        metadata: StorefrontPage.Metadata,
        overlays: List<Overlay>
    ): Either<Any, Swimlane> = either {
        // The when covers every row subtype; only the mappers that return Either are bound, while
        // the rest always produce a Swimlane.
        when (row) {
            is RowResponse.Banner -> bannerRowMapper(row, metadata).bind()
            is RowResponse.ContinueWatching -> continueWatchingRowMapper(row, metadata, overlays)
            is RowResponse.LiveChannels -> liveChannelsRowMapper(row, metadata)
            is RowResponse.MarketingBillboard -> marketingBillboardRowMapper(row, metadata).bind()
            is RowResponse.MyList -> myListRowMapper(row, metadata)
            is RowResponse.KidsProfileSwitcher -> kidsProfileSwitcherRowMapper(row, metadata)
            is RowResponse.Springboard -> springboardRowMapper(row, metadata).bind()
            is RowResponse.SwimlanePortrait -> swimlanePortraitRowMapper(row, metadata)
            is RowResponse.SwimlaneLandscape -> swimlaneLandscapeRowMapper(row, metadata)
            is RowResponse.Top10 -> top10RowMapper(row, metadata)
            is RowResponse.TopBanner -> topBannerRowMapper(row, metadata).bind()
            is RowResponse.TvGuide -> tvGuideRowMapper(row, metadata, overlays).bind()
        }
    }

    /**
     * Only ComingSoon, ContinueWatching, landscape Default and MyList swimlanes can back a detail
     * screen; every other type returns a Left whose message names that type.
     */
    private fun extractSwimlaneDetailInfo(swimlane: Swimlane): Either<Any, SwimlaneDetailInformation> =
        when (swimlane) {
            is Swimlane.ComingSoon -> SwimlaneDetailInformation(
                swimlane.title,
                swimlane.teasers
            ).right()

            is Swimlane.ContinueWatching -> SwimlaneDetailInformation(
                swimlane.title,
                swimlane.teasers
            ).right()

            is Swimlane.Default -> {
                // Any orientation other than LANDSCAPE is rejected, although the message always
                // says PORTRAIT.
                if (swimlane.orientation == Swimlane.Default.Orientation.LANDSCAPE) {
                    SwimlaneDetailInformation(
                        swimlane.title,
                        swimlane.teasers
                    ).right()
                } else {
                    "Swimlane orientation 'PORTRAIT' detected for a swimlane detail".left()
                }
            }

            is Swimlane.MyList -> SwimlaneDetailInformation(
                swimlane.title,
                swimlane.teasers
            ).right()

            is Swimlane.Banner -> "Swimlane type 'Banner' detected for a swimlane detail".left()
            is Swimlane.KidsProfileSwitcher -> "Swimlane type 'KidsProfileSwitcher' detected for a swimlane detail".left()
            is Swimlane.Live -> "Swimlane type 'Live' detected for a swimlane detail".left()
            is Swimlane.MarketingBillboard -> "Swimlane type 'MarketingBillboard' detected for a swimlane detail".left()
            is Swimlane.Springboard -> "Swimlane type 'Springboard' detected for a swimlane detail".left()
            is Swimlane.Top10 -> "Swimlane type 'Top10' detected for a swimlane detail".left()
            is Swimlane.TopBanner -> "Swimlane type 'TopBanner' detected for a swimlane detail".left()
            is Swimlane.TvGuide -> "Swimlane type 'TvGuide' detected for a swimlane detail".left()
        }

    /**
     * tabName is read once, up front, and used both for the duplicate log and the returned
     * Purchases.
     */
    private fun purchasesMapper(response: MyListDetailResponse.PurchasesResponse): Either<Any, MyListDetail.Purchases> {
        val tabName = response.tabName

        return either {
            // The inner either can only fail when no unique teasers remain; fold turns that case
            // into an Empty state rather than an error.
            val state: MyListDetail.Purchases.State =
                either<StorefrontError.Parsing, MyListDetail.Purchases.State> {
                    // Keep the first teaser per detail id, collect the rest as duplicates
                    val seenDetailIds = HashSet<Any?>()
                    val uniqueTeasers = ArrayList<MyListDetailResponse.PurchasesResponse.TeaserResponse>()
                    val duplicateTeasers = ArrayList<MyListDetailResponse.PurchasesResponse.TeaserResponse>()
                    for (teaser in response.teasers) {
                        if (seenDetailIds.add(teaser.detailId)) {
                            uniqueTeasers.add(teaser)
                        } else {
                            duplicateTeasers.add(teaser)
                        }
                    }
                    // Duplicates are logged under the response's own tab name instead of a fixed
                    // one.
                    DistinctPartitionResult(uniqueTeasers, duplicateTeasers).logDuplicates(tabName = tabName)

                    MyListDetail.Purchases.State.Items(
                        teasers = ensureNotNull(uniqueTeasers.toNonEmptyListOrNull()) {
                            StorefrontError.Parsing("teasers are empty")
                        }.map {
                            MyListDetail.Purchases.State.Items.Teaser(
                                title = it.title,
                                imageUrl = it.imageUrl,
                                overlayImageUrl = it.overlayImageUrl,
                                detailId = it.detailId,
                            )
                        },
                    )
                }.fold(
                    ifLeft = {
                        val emptyState = ensureNotNull(response.emptyState) {
                            // This ensureNotNull raises into the outer either, so having no
                            // teasers and no empty state makes the purchases mapping return a
                            // Left.
                            StorefrontError.Parsing("teasers are empty, but no empty state was provided")
                        }

                        MyListDetail.Purchases.State.Empty(
                            title = emptyState.title,
                            message = emptyState.message,
                            cta = MyListDetail.Purchases.State.Empty.Cta(
                                label = emptyState.cta.label,
                                storefrontId = emptyState.cta.storefrontId
                            ),
                        )
                    },
                    ifRight = { it },
                )

            // Reached only when state is either an Items with at least one teaser or an Empty
            // built from the response's empty state.
            MyListDetail.Purchases(
                tabName = tabName,
                state = state,
            )
        }
    }

    //endregion
}
