package be.pellatix.lfvp.details.domain

/** The detail page's "more like this" list. */
data class MoreLikeThis(
    val items: List<LinkedTitle>,
)
