package be.pellatix.lfvp.storefront.domain

/**
 * Only the title is required; title art and subtitle may be absent.
 */
data class Info (val titleArtImageUrl: String?,
                 val title: String,
                 val subtitle: String?)
