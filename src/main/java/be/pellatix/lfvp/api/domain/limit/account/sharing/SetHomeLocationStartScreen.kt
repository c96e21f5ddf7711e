/*
 * Holds the opening screen of the home-location flow: a logo URL, a title, description lines and a
 * required continue action.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetHomeLocationStartScreen(
        @Json(name = "logoImageUrl") val logoImageUrl: String,
        @Json(name = "title") val title: String,
        @Json(name = "description") val description: List<String>,
        @Json(name = "continueAction") val continueAction: ClientAction
)
