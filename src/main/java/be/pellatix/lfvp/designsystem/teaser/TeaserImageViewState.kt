package be.pellatix.lfvp.designsystem.teaser

/**
 * Equality uses all three fields; a null content description prints as plain null.
 */
data class TeaserImageViewState(
    val title: String,
    val imageUrl: ImageUrl,
    val contentDescription: String?,
) {
    data class ImageUrl(
        val url: String?,
        val overlayUrl: String?,
    )

    // Title and content description are printed in their wrapped form.
    override fun toString(): String =
        "TeaserImageViewState(title=Title(title=$title), imageUrl=$imageUrl, contentDescription=" +
            "${contentDescription?.let { "ContentDescription(label=$it)" }})"
}
