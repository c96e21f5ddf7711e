package be.pellatix.lfvp.detail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parameters must be serializable too, or the serialization plugin rejects this class.
 */
@Serializable
data class DetailRoute(val params: Parameters) {

    /**
     * Parcelable lets these parameters travel in a Bundle (its nav type), and Serializable lets
     * the type-safe DetailRoute carry them; selectedSeasonIndex may be null. They stand with the
     * route, so the navigators that name them need not wait on DetailFragment.
     */
    @Parcelize
    @Serializable
    data class Parameters(
        val assetId: String,
        val requestedMyListState: Boolean,
        val selectedSeasonIndex: Int?,
    ) : Parcelable
}
