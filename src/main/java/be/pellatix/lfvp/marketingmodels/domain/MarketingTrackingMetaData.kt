/*
 * Holds a screen name and an optional program id, and can be both serialized and passed as a
 * Parcelable.
 */
package be.pellatix.lfvp.marketingmodels.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class MarketingTrackingMetaData(val screenName: String, val programId: String? = null) :
    Parcelable
