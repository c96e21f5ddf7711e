/*
 * Parcelable, JSON-mapped asset with a required id and an optional title and image URL, both
 * defaulting to null.
 */
package be.pellatix.vtmgo.common.domain.player

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PlayableAsset(
    val id: String,
    val title: String? = null,
    val imageUrl: String? = null
) : Parcelable
