/*
 * Holds a call to action as received: a button label and its navigation target.
 */
package be.pellatix.lfvp.marketingmodels.network

import be.pellatix.lfvp.navigation.network.NavigationTargetResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingCallToActionResponse(
    val label: String,
    val target: NavigationTargetResponse,
)
