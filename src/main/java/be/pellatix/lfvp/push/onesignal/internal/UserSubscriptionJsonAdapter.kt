/*
 * Converts UserSubscription to and from a JSON object of seven keys, mapping snake_case wire names
 * such as notification_types and device_os onto the Kotlin properties. Reading fills nullable
 * locals first, then chooses how to build the object. Type is the only field tracked in a bit
 * mask: when it was present the plain constructor runs, and when it was absent a cached reflective
 * constructor lets UserSubscription supply its own default for type. The other six fields are
 * required and throw when null or missing. Writing emits all seven keys in a fixed order.
 */
package be.pellatix.lfvp.push.onesignal.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UserSubscriptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserSubscription>() {
    /**
     * Each position here is a branch number in fromJson, from 0 for type through 6 for device_os,
     * which is read into osVersion.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "token", "enabled",
            "notification_types", "app_version", "device_model", "device_os")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
        "enabled")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "notificationTypes")

    /**
     * Holds the defaults constructor, looked up on the first read that lacks type and reused
     * afterwards. The field is volatile, so a value stored by one thread is visible to others, and
     * two concurrent first lookups just store the same constructor twice.
     */
    @Volatile
    private var constructorRef: Constructor<UserSubscription>? = null

    override fun fromJson(reader: JsonReader): UserSubscription {
        // Starts with every bit set; bit 0 stands for type and is cleared once type is read, and a
        // bit still set tells the defaults constructor to use the declared default for that
        // parameter.
        var mask = -1
        var type: String? = null
        var token: String? = null
        var enabled: Boolean? = null
        var notificationTypes: Int? = null
        var appVersion: String? = null
        var deviceModel: String? = null
        var osVersion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                2 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                // A non-integer number such as 1.5 makes the Int adapter throw rather than
                // truncate.
                3 -> notificationTypes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notificationTypes",
                        "notification_types", reader)
                4 -> appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion",
                        "app_version", reader)
                5 -> deviceModel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceModel",
                        "device_model", reader)
                6 -> osVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osVersion", "device_os",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: input with "type" leaves mask at 0xfffffffe, so the direct constructor runs,
        // and the type as String cast holds because mask changes only after type has received a
        // non-null value. Input without "type" keeps mask at -1 and takes the reflective branch
        // with type still null.
        @Suppress("UNCHECKED_CAST")
        return if (mask == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            UserSubscription(
                type = type as String,
                token = token ?: throw Util.missingProperty("token", "token", reader),
                enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
                notificationTypes = notificationTypes ?: throw Util.missingProperty("notificationTypes",
                        "notification_types", reader),
                appVersion = appVersion ?: throw Util.missingProperty("appVersion", "app_version", reader),
                deviceModel = deviceModel ?: throw Util.missingProperty("deviceModel", "device_model", reader),
                osVersion = osVersion ?: throw Util.missingProperty("osVersion", "device_os", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<UserSubscription> = this.constructorRef ?:
                    UserSubscription::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The constructor looked up above takes the seven fields, then an int mask and the
            // marker type, as Kotlin's defaults constructor does, and the trailing null fills the
            // marker slot. The other six fields are still required here; the set bit 0 makes the
            // constructor replace the null type with its declared default.
            localConstructor.newInstance(
                type,
                token ?: throw Util.missingProperty("token", "token", reader),
                enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
                notificationTypes ?: throw Util.missingProperty("notificationTypes", "notification_types", reader),
                appVersion ?: throw Util.missingProperty("appVersion", "app_version", reader),
                deviceModel ?: throw Util.missingProperty("deviceModel", "device_model", reader),
                osVersion ?: throw Util.missingProperty("osVersion", "device_os", reader),
                mask,
                null
            )
        }
    }

    /**
     * Every key is written, including type, so a type that came from the default is written out on
     * the next serialization.
     */
    override fun toJson(writer: JsonWriter, value_: UserSubscription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("notification_types")
        intAdapter.toJson(writer, value_.notificationTypes)
        writer.name("app_version")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("device_model")
        stringAdapter.toJson(writer, value_.deviceModel)
        writer.name("device_os")
        stringAdapter.toJson(writer, value_.osVersion)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserSubscription)"
}
