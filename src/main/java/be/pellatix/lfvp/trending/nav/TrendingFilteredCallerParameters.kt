/*
 * Bundles a required id with optional title, images and list flag into one value that can be
 * parcelled or serialized.
 */
package be.pellatix.lfvp.trending.nav

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only id must be given; omitted fields default to null or false, in constructor calls and when
 * deserializing.
 */
@Keep
@Parcelize
@Serializable
data class TrendingFilteredCallerParameters(
    val id: String,
    val title: String? = null,
    val headerImage: String? = null,
    val addedToMyList: Boolean = false,
    val backgroundImageUrl: String? = null,
) : Parcelable
