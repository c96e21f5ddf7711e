package be.pellatix.lfvp.tv.channels.api.model

import com.squareup.moshi.JsonClass
import target.TargetResponse

/**
 * Only imageUrl may be absent or null; title and target are required.
 */
@JsonClass(generateAdapter = true)
data class HomeScreenChannelItemResponse(
    val title: String,
    val target: TargetResponse,
    val imageUrl: String?
)
