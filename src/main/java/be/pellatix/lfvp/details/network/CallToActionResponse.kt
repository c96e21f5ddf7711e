package be.pellatix.lfvp.details.network

import be.pellatix.lfvp.navigation.network.NavigationTargetResponse
import com.squareup.moshi.JsonClass

/** A banner button: its label and where it leads. */
@JsonClass(generateAdapter = true)
data class CallToActionResponse(
    val label: String,
    val target: NavigationTargetResponse,
)
