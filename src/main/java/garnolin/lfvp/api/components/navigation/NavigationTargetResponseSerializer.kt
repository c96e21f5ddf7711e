package garnolin.lfvp.api.components.navigation

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object NavigationTargetResponseSerializer :
    JsonContentPolymorphicSerializer<NavigationTargetResponse>(NavigationTargetResponse::class) {
    // Picks the serializer from the "type" field; unknown or missing types map to NavigationTargetResponseUnknown.
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<NavigationTargetResponse> =
        // Matching is exact and case-sensitive: "live" falls through to Unknown. A "type" that is
        // an object or an array throws instead of falling back.
        when (element.jsonObject["type"]?.jsonPrimitive?.contentOrNull) {
            "LIVE" -> LiveNavigationTargetResponse.serializer()
            "TRENDING_DETAIL" -> TrendingDetailNavigationTargetResponse.serializer()
            "DETAIL" -> DetailNavigationTargetResponse.serializer()
            "APP_SETTINGS" -> SettingsNavigationTargetResponse.serializer()
            "TRENDING" -> TrendingNavigationTargetResponse.serializer()
            "EXPLORE" -> ExploreNavigationTargetResponse.serializer()
            "MY_LIST" -> MyListNavigationTargetResponse.serializer()
            "STOREFRONT" -> StorefrontNavigationTargetResponse.serializer()
            "PROFILE_MANAGEMENT" -> ProfileManagementNavigationTargetResponse.serializer()
            "ROW_DETAIL" -> RowDetailNavigationTargetResponse.serializer()
            "PLAYER" -> PlayerNavigationTargetResponse.serializer()
            "UPSELL_URL" -> UpsellNavigationTargetResponse.serializer()
            "EXTERNAL_URL" -> ExternalUrlNavigationTargetResponse.serializer()
            "COLLECTION" -> CollectionNavigationTargetResponse.serializer()
            // Also reached for a null or missing type, so a new type has to be added here or it
            // decodes as Unknown.
            else -> NavigationTargetResponseUnknown.serializer()
        }
}
