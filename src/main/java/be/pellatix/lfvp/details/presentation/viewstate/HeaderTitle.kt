package be.pellatix.lfvp.details.presentation.viewstate

/**
 * The header's title: title art with the title as its fallback text, or the title as plain text.
 */
sealed class HeaderTitle {
    abstract val title: String

    data class Art(override val title: String, val titleArtImageUrl: String) : HeaderTitle()

    data class Text(override val title: String) : HeaderTitle()
}
