/*
 * Converts RegisterDeviceRequest to and from JSON, matching field names by index through a
 * prebuilt options table and handing each value to one of four adapters taken from Moshi once, at
 * construction. Reading gathers fields into nullable locals and tracks in a bit mask which
 * defaulted fields were present. It then builds the object directly, or through the synthetic
 * defaults constructor, which is found by reflection and cached. Writing emits all eleven names in
 * a fixed order, passing the two nullable values through the nullable adapters.
 */
package be.pellatix.lfvp.pushnotificationonesignal.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterDeviceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterDeviceRequest>() {
    /**
     * Holds the cached reflective constructor; volatile so that a lookup done on one thread is
     * seen by others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RegisterDeviceRequest>? = null

    /**
     * The position in this list is the number selectName returns, so the when branches in fromJson
     * must keep exactly this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_id", "identifier",
        "notification_types", "language", "timezone", "game_version", "device_model",
        "device_os", "external_user_id", "test_type", "device_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "appId")

    /**
     * Int::class.java is the primitive type, used for the two non-null int fields;
     * nullableIntAdapter below uses the boxed type so that testType can carry null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "subscribed")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "externalUserId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "testType")

    /**
     * The capacity of 43 equals the length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 21 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) { 
        append("GeneratedJsonAdapter(").append("RegisterDeviceRequest").append(')') 
    }

    override fun fromJson(reader: JsonReader): RegisterDeviceRequest {
        // Zero is only a placeholder: if device_type is absent, its mask bit stays set and the
        // defaults constructor substitutes 1.
        var deviceType: Int = 0
        reader.beginObject()
        // Bits cleared here mark defaulted parameters that were read from the JSON
        var mask = -1
        var appId: String? = null
        var deviceToken: String? = null
        var subscribed: Int? = null
        var language: String? = null
        var timezone: String? = null
        var appVersionNumber: String? = null
        var deviceModel: String? = null
        var osVersion: String? = null
        var externalUserId: String? = null
        var testType: Int? = null
        // Fields may come in any order; a repeated name overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra JSON fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A required field throws at once on an explicit JSON null; whether it is missing
                // is checked only after the object ends.
                0 -> appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "app_id",
                    reader)
                1 -> deviceToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceToken",
                    "identifier", reader)
                2 -> subscribed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscribed",
                    "notification_types", reader)
                3 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
                    "language", reader)
                4 -> timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone",
                    "timezone", reader)
                5 -> appVersionNumber = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("appVersionNumber", "game_version", reader)
                6 -> deviceModel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceModel",
                    "device_model", reader)
                7 -> osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion",
                    "device_os", reader)
                // externalUserId has no default, so a null value and a missing value both leave
                // null without touching the mask.
                8 -> externalUserId = nullableStringAdapter.fromJson(reader)
                9 -> {
                    testType = nullableIntAdapter.fromJson(reader)
                    // 0x200 is bit 9, the parameter index of testType. The bit is cleared even
                    // when the value read is null, so an explicit null replaces the default.
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    deviceType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
                        "device_type", reader)
                    // 0x400 is bit 10, the parameter index of deviceType.
                    mask = mask and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // -1537 is -1 with bits 0x200 and 0x400 cleared (-1 - 512 - 1024), so this branch runs
        // only when both test_type and device_type were present and no default is needed.
        if (mask == -1537) {
            return RegisterDeviceRequest(
                appId = appId ?: throw Util.missingProperty("appId", "app_id", reader),
                deviceToken = deviceToken ?: throw Util.missingProperty("deviceToken", "identifier", reader),
                subscribed = subscribed ?: throw Util.missingProperty("subscribed", "notification_types", reader),
                language = language ?: throw Util.missingProperty("language", "language", reader),
                timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                appVersionNumber = appVersionNumber ?: throw Util.missingProperty("appVersionNumber",
                    "game_version", reader),
                deviceModel = deviceModel ?: throw Util.missingProperty("deviceModel", "device_model",
                    reader),
                osVersion = osVersion ?: throw Util.missingProperty("osVersion", "device_os", reader),
                externalUserId = externalUserId,
                testType = testType,
                deviceType = deviceType
            )
        } else {
            // Some defaulted parameters are missing: use the synthetic defaults constructor
            val localConstructor: Constructor<RegisterDeviceRequest> = this.constructorRef
                ?: RegisterDeviceRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the constructor's parameter order, followed by the mask of defaults
            // to apply and null for the marker parameter. For example, if only test_type is
            // present the mask is -513: bit 0x400 is still set, so deviceType gets its default
            // while testType keeps the value read.
            return localConstructor.newInstance(
                appId ?: throw Util.missingProperty("appId", "app_id", reader),
                deviceToken ?: throw Util.missingProperty("deviceToken", "identifier", reader),
                subscribed ?: throw Util.missingProperty("subscribed", "notification_types", reader),
                language ?: throw Util.missingProperty("language", "language", reader),
                timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                appVersionNumber ?: throw Util.missingProperty("appVersionNumber", "game_version", reader),
                deviceModel ?: throw Util.missingProperty("deviceModel", "device_model", reader),
                osVersion ?: throw Util.missingProperty("osVersion", "device_os", reader),
                externalUserId,
                testType,
                deviceType,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RegisterDeviceRequest?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in declaration order, using the same JSON names the options
        // table reads, so output from toJson parses back through fromJson.
        writer.beginObject()
        writer.name("app_id")
        stringAdapter.toJson(writer, value.appId)
        writer.name("identifier")
        stringAdapter.toJson(writer, value.deviceToken)
        writer.name("notification_types")
        intAdapter.toJson(writer, value.subscribed)
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.name("game_version")
        stringAdapter.toJson(writer, value.appVersionNumber)
        writer.name("device_model")
        stringAdapter.toJson(writer, value.deviceModel)
        writer.name("device_os")
        stringAdapter.toJson(writer, value.osVersion)
        writer.name("external_user_id")
        nullableStringAdapter.toJson(writer, value.externalUserId)
        writer.name("test_type")
        nullableIntAdapter.toJson(writer, value.testType)
        writer.name("device_type")
        intAdapter.toJson(writer, value.deviceType)
        writer.endObject()
    }
}
