/*
 * Holds the screen that asks for a home location: a title, description lines, a required
 * home-location action and an optional later action.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetHomeLocationRequestConfirmationScreen(
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: List<String>,
    @Json(name = "homeLocationAction")
    val homeLocationAction: ClientAction,
    @Json(name = "laterAction")
    val laterAction: ServerAction?
)
