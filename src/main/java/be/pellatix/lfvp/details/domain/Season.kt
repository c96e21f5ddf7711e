package be.pellatix.lfvp.details.domain

/** The season shown on the detail page, with its episodes. */
data class Season(
    val index: Int,
    val episodes: List<Episode>,
)
