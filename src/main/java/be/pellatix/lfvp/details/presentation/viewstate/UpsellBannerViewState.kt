package be.pellatix.lfvp.details.presentation.viewstate

/**
 * The upsell (or duplicate content) banner: texts, image and the labels of its calls to action.
 */
data class UpsellBannerViewState(
    val title: String,
    val subTitle: String?,
    val imageUrl: String?,
    val primaryCtaLabel: String,
    val secondaryCtaLabel: String?,
    val highlighted: Boolean,
)
