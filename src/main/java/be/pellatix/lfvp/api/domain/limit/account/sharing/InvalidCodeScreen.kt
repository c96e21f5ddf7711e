/*
 * Holds a title, a list of description lines, a ClientAction and a ServerAction, each bound by
 * @Json to the key of the same name.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvalidCodeScreen (
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: List<String>,
    @Json(name = "tryAgainCodeAction") val tryAgainCodeAction: ClientAction,
    @Json(name = "tryAgainNewMailAction") val tryAgainNewMailAction: ServerAction,
)
