/*
 * Teaser styles are read by exact constant name, and any value other than DEFAULT, including
 * "default", decodes as UNKNOWN.
 */
package garnolin.lfvp.api.features.storefront

import garnolin.lfvp.api.SafeEnumSerializer
import kotlinx.serialization.Serializable

@Serializable(with = TeaserStyleSerializer::class)
enum class TeaserStyle {
    UNKNOWN,
    DEFAULT,
}

internal object TeaserStyleSerializer : SafeEnumSerializer<TeaserStyle>("TeaserStyle", TeaserStyle.entries.toTypedArray(), TeaserStyle.UNKNOWN)
