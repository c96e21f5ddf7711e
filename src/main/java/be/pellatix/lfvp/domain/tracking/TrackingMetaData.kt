/*
 * Groups five optional tracking identifiers into one immutable value compared by content.
 */
package be.pellatix.lfvp.domain.tracking

data class TrackingMetaData(
    val provider: String?,
    val requestId: String?,
    val routingGroup: String?,
    val abGroup: String?,
    val campaignId: String?,
) {
    companion object {
        /**
         * Shared instance with every field null.
         */
        val EMPTY = TrackingMetaData(null, null, null, null, null)
    }
}
