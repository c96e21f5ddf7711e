/*
 * Converts Analytics.CIM to and from a JSON object with seven string keys, of which six are
 * required and "channel" is optional with a default of null. fromJson accepts the keys in any
 * order and skips unknown ones. A required key holding JSON null fails at once, while a missing
 * required key fails only after the object is closed. Whether "channel" appeared decides between
 * calling the primary constructor directly and reaching the defaults constructor by reflection,
 * which is cached in constructorRef after the first lookup. toJson writes all seven keys in
 * declaration order.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Analytics_CIMJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Analytics.CIM>() {
    @Volatile
    private var constructorRef: Constructor<Analytics.CIM>? = null

    /**
     * selectName returns a position in this list, so these positions are the indices matched in
     * fromJson, from 0 for "identifier" to 6 for "channel".
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "identifier",
        "materialId",
        "linkTv",
        "sourceType",
        "contentType",
        "name",
        "channel",
    )

    /**
     * This one non-null String adapter serves all six required fields, even though it was
     * requested under the name "identifier".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "identifier",
        )

    /**
     * Used only for channel, the one field whose JSON value may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "channel",
        )

    /**
     * Each required field starts as null and keeps that value until its key is read, so the null
     * checks after endObject turn a missing key into a missingProperty error.
     */
    override fun fromJson(reader: JsonReader): Analytics.CIM {
        var identifier: String? = null
        var materialId: String? = null
        var linkTv: String? = null
        var sourceType: String? = null
        var contentType: String? = null
        var name: String? = null
        var channel: String? = null
        // Bit 6 is cleared once the defaulted "channel" property has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> identifier = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("identifier", "identifier", reader)
                1 -> materialId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("materialId", "materialId", reader)
                2 -> linkTv = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("linkTv", "linkTv", reader)
                3 -> sourceType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sourceType", "sourceType", reader)
                4 -> contentType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contentType", "contentType", reader)
                5 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                6 -> {
                    channel = nullableStringAdapter.fromJson(reader)
                    // Plain assignment is enough here: channel is the only defaulted property, so
                    // mask0 only ever holds -1 or 0x40.inv(), which is -65.
                    mask0 = 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 is -65 when "channel" was present, even with a JSON null value, and the value read
        // is then passed straight through.
        if (mask0 == 0x40.inv()) {
            return Analytics.CIM(
                identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
                materialId = materialId ?: throw Util.missingProperty("materialId", "materialId", reader),
                linkTv = linkTv ?: throw Util.missingProperty("linkTv", "linkTv", reader),
                sourceType = sourceType ?: throw Util.missingProperty("sourceType", "sourceType", reader),
                contentType = contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                channel = channel,
            )
        }
        // "channel" is missing: go through the synthetic defaults constructor.
        val localConstructor: Constructor<Analytics.CIM> = this.constructorRef
            ?: Analytics.CIM::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Reached with mask0 at -1, so bit 6 is set and the constructor substitutes channel's
        // default of null. The six required strings are still checked first, and each missing one
        // throws missingProperty.
        return localConstructor.newInstance(
            identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
            materialId ?: throw Util.missingProperty("materialId", "materialId", reader),
            linkTv ?: throw Util.missingProperty("linkTv", "linkTv", reader),
            sourceType ?: throw Util.missingProperty("sourceType", "sourceType", reader),
            contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            channel,
            mask0,
            null,
        )
    }

    /**
     * The "channel" key is written even when the field is null, with the value going through the
     * nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value_: Analytics.CIM?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.name("materialId")
        stringAdapter.toJson(writer, value_.materialId)
        writer.name("linkTv")
        stringAdapter.toJson(writer, value_.linkTv)
        writer.name("sourceType")
        stringAdapter.toJson(writer, value_.sourceType)
        writer.name("contentType")
        stringAdapter.toJson(writer, value_.contentType)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("channel")
        nullableStringAdapter.toJson(writer, value_.channel)
        writer.endObject()
    }

    /**
     * The capacity of 35 is the exact length of "GeneratedJsonAdapter(Analytics.CIM)".
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("Analytics.CIM").append(')') }
}
