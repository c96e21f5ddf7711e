/*
 * Holds an asset id with optional season, my-list and stacked values, passable as a Parcelable and
 * readable as JSON through Moshi.
 */
package be.pellatix.lfvp.details.presentation

import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
@JsonClass(generateAdapter = true)
data class DetailsCallerParameters(
    val assetId: String,
    val selectedSeason: Int? = null,
    val shouldAddToMyList: Boolean? = null,
    val stacked: Boolean = false,
) : Parcelable
