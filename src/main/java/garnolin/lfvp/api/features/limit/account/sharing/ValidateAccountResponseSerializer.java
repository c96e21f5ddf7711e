package garnolin.lfvp.api.features.limit.account.sharing;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonContentPolymorphicSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Maps the "type" value to one of four response classes. Any other value decodes as
 * ValidateAccountResponseUnknown.
 */
public final class ValidateAccountResponseSerializer extends JsonContentPolymorphicSerializer {
    public static final ValidateAccountResponseSerializer INSTANCE = new ValidateAccountResponseSerializer(Reflection.getOrCreateKotlinClass(ValidateAccountResponse.class));

    public ValidateAccountResponseSerializer(KClass kClass) {
        super(kClass);
    }

    @Override // kotlinx.serialization.json.JsonContentPolymorphicSerializer
    public final KSerializer selectDeserializer(JsonElement element) {
        String content;
        // The body must be a JSON object, or this throws. A missing key leaves content null.
        JsonElement jsonElement = (JsonElement) JsonElementKt.getJsonObject(element).get("type");
        if (jsonElement == null) {
            content = null;
        } else {
            JsonPrimitive jsonPrimitive = JsonElementKt.getJsonPrimitive(jsonElement);
            // An explicit JSON null is handled like an absent key, and an object or array throws.
            content = jsonPrimitive instanceof JsonNull ? null : jsonPrimitive.getContent();
        }
        if (content != null) {
            // This switches on String hash codes. Each case rechecks with equals(), and a mismatch
            // breaks out to the unknown fallback.
            switch (content.hashCode()) {
                case -802206577:
                    if (content.equals("REACTIVATE_DEVICE")) {
                        return (KSerializer) RejectedDeviceResponse.Companion.serializer();
                    }
                    break;
                case -78883368:
                    if (content.equals("SET_HOME_LOCATION")) {
                        return (KSerializer) SetHomeLocationAccountResponse.Companion.serializer();
                    }
                    break;
                // Matching is case-sensitive, so "ok" falls through to the unknown response.
                case 2524:
                    if (content.equals("OK")) {
                        return (KSerializer) OkResponse.Companion.serializer();
                    }
                    break;
                case 478752003:
                    if (content.equals("NON_HOME_LOCATION")) {
                        return (KSerializer) NonHomeLocationAccountResponse.Companion.serializer();
                    }
                    break;
            }
        }
        return ValidateAccountResponseUnknown.INSTANCE.serializer();
    }
}
