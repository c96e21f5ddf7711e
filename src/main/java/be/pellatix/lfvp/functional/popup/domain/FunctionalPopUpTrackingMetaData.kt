package be.pellatix.lfvp.functional.popup.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Where a functional pop-up was shown, for its analytics events: screenName goes out as
 * screen_name, programId (when known) as screen_asset_id.
 */
@Serializable
@Parcelize
data class FunctionalPopUpTrackingMetaData(
    @JvmField val screenName: String,
    @JvmField val programId: String?,
) : Parcelable
