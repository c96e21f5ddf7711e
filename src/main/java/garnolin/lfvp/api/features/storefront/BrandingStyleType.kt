/*
 * Branding sizes are read by exact constant name, and a value not listed decodes as UNKNOWN
 * instead of failing the response.
 */
package garnolin.lfvp.api.features.storefront

import garnolin.lfvp.api.SafeEnumSerializer
import kotlinx.serialization.Serializable

@Serializable(with = BrandingStyleTypeSerializer::class)
enum class BrandingStyleType {
    UNKNOWN,
    SMALL,
    LARGE,
}

internal object BrandingStyleTypeSerializer :
    SafeEnumSerializer<BrandingStyleType>("BrandingStyleType", BrandingStyleType.entries.toTypedArray(), BrandingStyleType.UNKNOWN)
