package garnolin.lfvp.api.components.navigation;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonContentPolymorphicSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;

public final class NavigationTargetResponseSerializer extends JsonContentPolymorphicSerializer<NavigationTargetResponse> {
    public static final NavigationTargetResponseSerializer INSTANCE = new NavigationTargetResponseSerializer(Reflection.getOrCreateKotlinClass(NavigationTargetResponse.class));

    public NavigationTargetResponseSerializer(KClass kc) {
        super(kc);
    }

    // Picks the serializer from the "type" field; unknown or missing types map to NavigationTargetResponseUnknown.
    @Override
    public final KSerializer<? extends NavigationTargetResponse> selectDeserializer(JsonElement content) {
        // Throws when content is not a JSON object. An absent "type" gives null here.
        JsonElement jsonElement = JsonElementKt.getJsonObject(content).get("type");
        String content2 = null;
        if (jsonElement != null) {
            // A "type" that is an object or an array throws here instead of falling back to
            // Unknown.
            JsonPrimitive jsonPrimitive = JsonElementKt.getJsonPrimitive(jsonElement);
            // A JSON null is treated the same as a missing "type".
            if (!(jsonPrimitive instanceof JsonNull)) {
                content2 = jsonPrimitive.getContent();
            }
        }
        if (content2 != null) {
            // Matching is exact and case-sensitive: "live" falls through to Unknown.
            switch (content2) {
                case "LIVE":
                    return LiveNavigationTargetResponse.Companion.serializer();
                case "TRENDING_DETAIL":
                    return TrendingDetailNavigationTargetResponse.Companion.serializer();
                case "DETAIL":
                    return DetailNavigationTargetResponse.Companion.serializer();
                case "APP_SETTINGS":
                    return SettingsNavigationTargetResponse.Companion.serializer();
                case "TRENDING":
                    return TrendingNavigationTargetResponse.Companion.serializer();
                case "EXPLORE":
                    return ExploreNavigationTargetResponse.Companion.serializer();
                case "MY_LIST":
                    return MyListNavigationTargetResponse.Companion.serializer();
                case "STOREFRONT":
                    return StorefrontNavigationTargetResponse.Companion.serializer();
                case "PROFILE_MANAGEMENT":
                    return ProfileManagementNavigationTargetResponse.Companion.serializer();
                case "ROW_DETAIL":
                    return RowDetailNavigationTargetResponse.Companion.serializer();
                case "PLAYER":
                    return PlayerNavigationTargetResponse.Companion.serializer();
                case "UPSELL_URL":
                    return UpsellNavigationTargetResponse.Companion.serializer();
                case "EXTERNAL_URL":
                    return ExternalUrlNavigationTargetResponse.Companion.serializer();
                case "COLLECTION":
                    return CollectionNavigationTargetResponse.Companion.serializer();
                default:
                    break;
            }
        }
        // Also reached for a null, missing or unlisted type, so a new type has to be added to the
        // switch or it decodes as Unknown.
        return NavigationTargetResponseUnknown.INSTANCE.serializer();
    }
}
