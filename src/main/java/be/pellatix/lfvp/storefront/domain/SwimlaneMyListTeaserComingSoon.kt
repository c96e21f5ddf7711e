package be.pellatix.lfvp.storefront.domain

data class SwimlaneMyListTeaserComingSoon(
        val topLabel: String?,
        val fromLabel: String) {

    /**
     * Prints under the prefix ComingSoon; only topLabel may be null.
     */
    override fun toString(): String = "ComingSoon(topLabel=$topLabel, fromLabel=$fromLabel)"
}
