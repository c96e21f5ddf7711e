/*
 * Converts a stored offline playback position for an asset into the video player's
 * OfflineUserPosition type, copying position and duration in seconds.
 */
package be.pellatix.lfvp.components.userdata

import arrow.core.raise.nullable

import be.pellatix.lfvp.libs.videoplayerview.api.VideoPlayerViewOfflineUserPositionDataSource

import com.google.android.gms.tasks.zza

class UserDataOfflinePositionDataSourceImpl(
    private val offlineUserPositionDataSource: zza,
) {

    /**
     * Inside the nullable block, bind on a null lookup result ends the block early, so a missing
     * position yields null.
     */
    suspend fun getOfflineUserPosition(assetId: String): VideoPlayerViewOfflineUserPositionDataSource.OfflineUserPosition? = nullable {
        offlineUserPositionDataSource.getOfflineUserPosition(assetId).bind().let {
            VideoPlayerViewOfflineUserPositionDataSource.OfflineUserPosition(
                userPositionInSeconds = it.userPositionInSeconds, assetDurationInSeconds = it.assetDurationInSeconds
            )
        }
    }
}
