package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

/** The logo of the premium product a title belongs to. */
@JsonClass(generateAdapter = true)
data class PremiumProductLogo(
    val url: String,
    val name: String,
)
