package garnolin.lfvp.api.features.explore;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonContentPolymorphicSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;

public final class RowResponseSerializer extends JsonContentPolymorphicSerializer {
    /**
     * One shared instance, bound to RowResponse as the base class.
     */
    public static final RowResponseSerializer INSTANCE = new RowResponseSerializer(Reflection.getOrCreateKotlinClass(RowResponse.class));

    @Override
    public final KSerializer selectDeserializer(JsonElement element) {
        String type;
        // This throws if the element is not a JSON object. A missing "type" key leaves type null.
        JsonElement jsonElement = (JsonElement) JsonElementKt.getJsonObject(element).get("type");
        if (jsonElement == null) {
            type = null;
        } else {
            // An object or array under "type" throws here. An explicit JSON null is treated as if
            // the key were absent.
            JsonPrimitive jsonPrimitive = JsonElementKt.getJsonPrimitive(jsonElement);
            type = jsonPrimitive instanceof JsonNull ? null : jsonPrimitive.getContent();
        }
        // Pick the row serializer from the "type" discriminator, falling back to the unknown row
        return type == null ? RowResponseUnknown.INSTANCE.serializer() : switch (type.hashCode()) {
            // The case values are String hash codes. Each case rechecks with equals(), so a
            // different string with the same hash still falls back to the unknown row.
            case -901375137 -> type.equals("PORTRAIT_TEASERS") ? (KSerializer) PortraitTeasersRowResponse.Companion.serializer() : RowResponseUnknown.INSTANCE.serializer();

            case -288114315 -> type.equals("COLLECTIONS") ? (KSerializer) CollectionsRowResponse.Companion.serializer() : RowResponseUnknown.INSTANCE.serializer();

            case 1832874591 -> type.equals("LANDSCAPE_TEASERS") ? (KSerializer) LandscapeTeasersExplorationRowResponse.Companion.serializer() : RowResponseUnknown.INSTANCE.serializer();

            default -> RowResponseUnknown.INSTANCE.serializer();
        };
    }

    public RowResponseSerializer(KClass kClass) {
        super(kClass);
    }
}
