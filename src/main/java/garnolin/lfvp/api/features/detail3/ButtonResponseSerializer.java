package garnolin.lfvp.api.features.detail3;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonContentPolymorphicSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Picks a subtype serializer from the JSON content before decoding, so the payload needs no
 * separate class discriminator.
 */
public final class ButtonResponseSerializer extends JsonContentPolymorphicSerializer {
    public static final ButtonResponseSerializer INSTANCE = new ButtonResponseSerializer(Reflection.getOrCreateKotlinClass(ButtonResponse.class));

    public ButtonResponseSerializer(KClass kClass) {
        super(kClass);
    }

    @Override
    public final KSerializer selectDeserializer(JsonElement element) {
        // read the "type" field of the JSON object, if present and not null
        JsonElement typeElement = (JsonElement) JsonElementKt.getJsonObject(element).get("type");
        String str = null;
        // A missing key and an explicit JSON null both leave str null, and decoding falls through
        // to the unknown response.
        if (typeElement != null) {
            // An object or array under "type" throws here instead of falling back.
            JsonPrimitive jsonPrimitive = JsonElementKt.getJsonPrimitive(typeElement);
            if (!(jsonPrimitive instanceof JsonNull)) {
                str = jsonPrimitive.getContent();
            }
        }
        if (str != null) {
            // Matching is exact and case-sensitive; for example, "play" does not select
            // PlayButtonResponse.
            switch (str) {
                case "UPSELL_URL":
                    return UpsellUrlButtonResponse.Companion.serializer();
                case "OVERLAY":
                    return OverlayButtonResponse.Companion.serializer();
                case "LIVE":
                    return LiveButtonResponse.Companion.serializer();
                case "PLAY":
                    return PlayButtonResponse.Companion.serializer();
                case "TVOD_UPSELL_URL":
                    return TvodUpsellUrlButtonResponse.Companion.serializer();
                case "RESTART":
                    return RestartButtonResponse.Companion.serializer();
                default:
                    break;
            }
        }
        // Any absent or unrecognized type yields ButtonResponseUnknown, so new server types do not
        // break decoding.
        return ButtonResponseUnknown.INSTANCE.serializer();
    }
}
