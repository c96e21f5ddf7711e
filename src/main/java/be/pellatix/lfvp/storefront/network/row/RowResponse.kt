/*
 * Converts decoded storefront row payloads into row models, with one nested response type per row
 * kind. Each type is a Moshi codegen JSON class extending BaseRowResponse, and each overrides
 * toRowModel. That method converts the tracking metadata with toModel and converts the row's
 * teasers one by one. Teasers whose conversion yields null are dropped through mapNotNull, so a
 * row can still be built with an empty teaser list. Banner, TopBanner and MarketingBillboard
 * instead return null for the whole row when their single teaser or action fails. The private
 * extension at the end converts continue-watching teasers and reports those that fail.
 */
package be.pellatix.lfvp.storefront.network.row

import ad.ComingSoon
import be.pellatix.lfvp.marketingmodels.api.MarketingCallToActionResponse
import be.pellatix.lfvp.storefront.network.teaser.LiveTeaserResponse
import be.pellatix.lfvp.storefront.network.teaser.VodTeaserResponse
import bo.LiveBroadcast
import com.squareup.moshi.JsonClass
import gc.ActionFactory
import java.util.concurrent.CancellationException
import mi.AvatarColor
import mi.TeaserParseError
import mi.UserProfile
import nf.ActionParser
import oi.BannerRowModel
import oi.ContinueWatchingRowModel
import oi.LiveChannelsRowModel
import oi.MarketingBillboardRowModel
import oi.MyListRowModel
import oi.ProfileSwitcherRowModel
import oi.RowModel
import oi.SwimlaneOrientation
import oi.SwimlaneRowModel
import oi.Top10RowModel
import oi.TopBannerRowModel
import pi.ContinueWatchingTeaserModel
import pi.LiveTeaserModel
import pi.Top10TeaserModel
import vi.BaseRowResponse
import vi.BrandingStyle
import vi.RowType
import wi.TeaserStyle

object RowResponse {

    /**
     * With Moshi codegen, a missing teasers key falls back to the empty-list default, while the
     * other non-null properties must be present in the JSON.
     */
    @JsonClass(generateAdapter = true)
    data class Top10(
        val id: String,
        val title: String,
        val teasers: List<VodTeaserResponse.Top10> = listOf(),
        val metaData: TrackingMetaDataResponse,
        val rowType: RowType,
    ) : BaseRowResponse() {

        /**
         * Each teaser's target is converted and the .a() call is applied to the result; a null
         * there skips that teaser, while a missing badge only leaves the badge null.
         */
        override fun toRowModel(): RowModel? {
            val metaDataModel = metaData.toModel()
            val teaserModels = teasers.mapNotNull { teaser ->
                teaser.target.toModel().a()?.let { target ->
                    Top10TeaserModel(target, teaser.badge?.toModel(), teaser.id, teaser.title, teaser.imageUrl)
                }
            }
            // The row is returned even if every teaser was skipped, so this override never returns
            // null.
            return Top10RowModel(metaDataModel, id, title, teaserModels)
        }
    }

    @JsonClass(generateAdapter = true)
    data class Banner(
        val id: String,
        val rowType: RowType,
        val metaData: TrackingMetaDataResponse,
        val teaser: VodTeaserResponse.Marketing,
    ) : BaseRowResponse() {

        /**
         * The metadata is converted only inside let, after the teaser converts; a null teaser
         * model drops the whole banner row.
         */
        override fun toRowModel(): RowModel? =
            teaser.toTeaserModel()?.let { teaserModel -> BannerRowModel(id, metaData.toModel(), teaserModel) }
    }

    @JsonClass(generateAdapter = true)
    data class ProfileSwitcher(
        val id: String,
        val rowType: RowType,
        val metaData: TrackingMetaDataResponse,
        val title: String,
        val profiles: List<UserProfileResponse>,
    ) : BaseRowResponse() {

        override fun toRowModel(): RowModel? {
            val metaDataModel = metaData.toModel()
            // Profiles go through map, not mapNotNull, so every profile becomes a UserProfile; an
            // empty list gives a row with no profiles.
            val profileModels = profiles.map { profile ->
                val color = profile.avatarColor
                // The avatar colour is copied field by field: id, then primary, then secondary.
                val avatarColor = AvatarColor(color.id, color.primaryColor, color.secondaryColor)
                UserProfile(profile.id, profile.name, avatarColor)
            }
            return ProfileSwitcherRowModel(metaDataModel, id, title, profileModels)
        }
    }

    @JsonClass(generateAdapter = true)
    data class MyList(
        val id: String,
        val rowType: RowType,
        val metaData: TrackingMetaDataResponse,
        val hasDetail: Boolean,
        val title: String,
        val teaserStyle: TeaserStyle?,
        val teasers: List<VodTeaserResponse.MyList> = listOf(),
    ) : BaseRowResponse() {

        override fun toRowModel(): RowModel? {
            val metaDataModel = metaData.toModel()
            val teaserModels = teasers.mapNotNull { it.toTeaserModel() }
            // A null teaserStyle passes through as null; the constructor order here (id before
            // metadata) differs from Top10RowModel and ProfileSwitcherRowModel.
            return MyListRowModel(id, metaDataModel, title, teaserModels, teaserStyle?.toModel(), hasDetail)
        }
    }

    @JsonClass(generateAdapter = true)
    data class SwimlanePortrait(
        val id: String,
        val rowType: RowType,
        val metaData: TrackingMetaDataResponse,
        val title: String,
        val teasers: List<VodTeaserResponse.Swimlane> = listOf(),
        val teaserStyle: TeaserStyle?,
        val brandingStyle: BrandingStyle?,
        val hasDetail: Boolean,
    ) : BaseRowResponse() {

        override fun toRowModel(): RowModel? {
            val metaDataModel = metaData.toModel()
            val teaserModels = teasers.mapNotNull { it.toTeaserModel() }
            // Only the SwimlaneOrientation argument differs from SwimlaneLandscape; both variants
            // build the same SwimlaneRowModel from the same fields.
            return SwimlaneRowModel(
                id,
                metaDataModel,
                title,
                teaserModels,
                teaserStyle?.toModel(),
                hasDetail,
                SwimlaneOrientation.PORTRAIT,
                brandingStyle?.toModel(),
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class SwimlaneLandscape(
        val id: String,
        val rowType: RowType,
        val metaData: TrackingMetaDataResponse,
        val title: String,
        val teasers: List<VodTeaserResponse.Swimlane> = listOf(),
        val teaserStyle: TeaserStyle?,
        val brandingStyle: BrandingStyle?,
        val hasDetail: Boolean,
    ) : BaseRowResponse() {

        override fun toRowModel(): RowModel? {
            val metaDataModel = metaData.toModel()
            val teaserModels = teasers.mapNotNull { it.toTeaserModel() }
            // Mirrors SwimlanePortrait apart from SwimlaneOrientation.LANDSCAPE.
            return SwimlaneRowModel(
                id,
                metaDataModel,
                title,
                teaserModels,
                teaserStyle?.toModel(),
                hasDetail,
                SwimlaneOrientation.LANDSCAPE,
                brandingStyle?.toModel(),
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class MarketingBillboard(
        val id: String,
        val rowType: RowType,
        val metaData: TrackingMetaDataResponse,
        val title: String,
        val byline: String?,
        val backgroundImage: BackgroundImageResponse,
        val callToAction: MarketingCallToActionResponse,
    ) : BaseRowResponse() {

        // The row is dropped when the call-to-action cannot be parsed.
        override fun toRowModel(): RowModel? {
            val action = callToAction.action
            // A new ActionParser and ActionFactory are created on each call. The when has no else
            // branch, so q8.b_2 and q8.a_2 cover every parse result, and only q8.b_2 builds the
            // row, passing its a value as the action. The three background URLs are passed from
            // smallest to largest size.
            return when (val parsed = ActionParser(1, ActionFactory(20)).parse(action)) {
                is q8.b_2 -> MarketingBillboardRowModel(
                    id,
                    metaData.toModel(),
                    title,
                    byline,
                    backgroundImage.url800x240,
                    backgroundImage.url1000x320,
                    backgroundImage.url2000x400,
                    callToAction.label,
                    parsed.a,
                )
                is q8.a_2 -> null
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class ContinueWatching(
        val id: String,
        val rowType: RowType,
        val metaData: TrackingMetaDataResponse,
        val hasDetail: Boolean,
        val title: String,
        val teaserStyle: TeaserStyle?,
        val teasers: List<VodTeaserResponse.ContinueWatching> = listOf(),
    ) : BaseRowResponse() {

        override fun toRowModel(): RowModel? {
            val metaDataModel = metaData.toModel()
            // Uses the private extension below, which reports a failed teaser before this
            // mapNotNull removes it.
            val teaserModels = teasers.mapNotNull { it.toModel() }
            return ContinueWatchingRowModel(id, metaDataModel, title, teaserModels, teaserStyle?.toModel(), hasDetail)
        }
    }

    @JsonClass(generateAdapter = true)
    data class LiveChannels(
        val id: String,
        val rowType: RowType,
        val metaData: TrackingMetaDataResponse,
        val title: String,
        val teasers: List<LiveTeaserResponse> = listOf(),
        val teaserStyle: TeaserStyle?,
    ) : BaseRowResponse() {

        override fun toRowModel(): RowModel? {
            val metaDataModel = metaData.toModel()
            // As in Top10, a null from .a() on the converted target skips the teaser. Its
            // broadcasts are all mapped without filtering, so an empty broadcast list still yields
            // a teaser.
            val teaserModels = teasers.mapNotNull { teaser ->
                teaser.target.toModel().a()?.let { target ->
                    LiveTeaserModel(
                        target,
                        teaser.id,
                        teaser.title,
                        teaser.subtitle,
                        teaser.imageUrl,
                        teaser.logoUrl,
                        teaser.broadcasts.map { broadcast ->
                            LiveBroadcast(broadcast.id, broadcast.title, broadcast.startDate, broadcast.endDate)
                        },
                    )
                }
            }
            // Unlike the VOD swimlanes, this model takes no hasDetail flag or branding style.
            return LiveChannelsRowModel(id, metaDataModel, title, teaserModels, teaserStyle?.toModel())
        }
    }

    @JsonClass(generateAdapter = true)
    data class TopBanner(
        val id: String,
        val rowType: RowType,
        val metaData: TrackingMetaDataResponse,
        val teaser: VodTeaserResponse.Marketing,
    ) : BaseRowResponse() {

        /**
         * Same flow as Banner, but the result is a TopBannerRowModel.
         */
        override fun toRowModel(): RowModel? =
            teaser.toTeaserModel()?.let { teaserModel -> TopBannerRowModel(id, metaData.toModel(), teaserModel) }
    }
}

// Both targets must parse; otherwise the failure is reported and the teaser is skipped.
private fun VodTeaserResponse.ContinueWatching.toModel(): ContinueWatchingTeaserModel? {
    val raise = r8.a_2()
    val result = try {
        // target is converted before detailTarget. A q8.a_2 from either is rebuilt to carry
        // TeaserParseError, so the original failure value is not passed on to raise.b.
        val targetModel = raise.b(
            when (val parsed = target.toModel()) {
                is q8.b_2 -> q8.b_2(parsed.a)
                is q8.a_2 -> q8.a_2(TeaserParseError)
            }
        )
        val detailTargetModel = raise.b(
            when (val parsed = detailTarget.toModel()) {
                is q8.b_2 -> q8.b_2(parsed.a)
                is q8.a_2 -> q8.a_2(TeaserParseError)
            }
        )
        // The model needs both converted targets. comingSoon is turned into a ComingSoon from its
        // label and date only when it is present.
        val teaserModel = ContinueWatchingTeaserModel(
            id,
            targetModel,
            badge?.toModel(),
            detailTargetModel,
            title,
            description,
            comingSoon?.let { ComingSoon(it.label, it.date) },
            progress,
            position,
            imageUrl,
            episode,
            availableUntil,
            label,
        )
        // raise.c() is called exactly once on each of the three ways out of the try: success,
        // cancellation, and any other throwable.
        raise.c()
        q8.b_2(teaserModel)
    } catch (e: CancellationException) {
        raise.c()
        // A CancellationException is handled apart from other throwables: its q8.a_2 is built by
        // ut.g_2.U from the exception and raise.
        q8.a_2(ut.g_2.U(e, raise))
    } catch (e: Throwable) {
        raise.c()
        // Any other throwable goes to wt.b1_2.k0 and is then rethrown, so the report below is
        // never reached for it.
        wt.b1_2.k0(e)
        throw e
    }
    // The exception is only created and passed to a20.c_2.a.e with the teaser id; it is not
    // thrown, so the row conversion continues.
    if (result is q8.a_2) {
        a20.c_2.a.e(Exception("Something went wrong while trying to parse teaser for teaser $id"))
    }
    // Whatever result.a() returns becomes this teaser's value, and a null is removed by the
    // caller's mapNotNull.
    return result.a()
}
