/*
 * Serializable logo reference holding a URL and a name, both non-null strings.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
data class PremiumProductLogoResponse(
    val url: String,
    val name: String,
)
