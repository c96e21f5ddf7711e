/*
 * Data class for one kind of ValidateAccountResponse: four strings (type, background image URL,
 * title, isThisYourAccount), a list of description lines and a NonHomeLocationActions object, each
 * bound to the key of its name.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NonHomeLocationAccountValidationResponse(
    @Json(name = "type") val type: String,
    @Json(name = "backgroundImageUrl") val backgroundImageUrl: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: List<String>,
    @Json(name = "isThisYourAccount") val isThisYourAccount: String,
    @Json(name = "actions") val actions: NonHomeLocationActions,
) : ValidateAccountResponse
