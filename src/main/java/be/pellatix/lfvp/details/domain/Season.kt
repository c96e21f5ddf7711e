package be.pellatix.lfvp.details.domain

/** The season shown on the detail page, with its episodes and the banners between them. */
data class Season(
    val index: Int,
    val episodes: List<Episode>,
    val upsellBanner: UpsellBanner?,
    val duplicateContentBanner: DuplicateContentBanner?,
)
