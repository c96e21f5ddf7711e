/*
 * Holds an asset id plus an optional image URL and start position, which default to null.
 */
package be.pellatix.lfvp.common.domain.player

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PlayableAsset(
    val id: String,
    val imageUrl: String? = null,
    val startPositionSeconds: Double? = null,
) : Parcelable
