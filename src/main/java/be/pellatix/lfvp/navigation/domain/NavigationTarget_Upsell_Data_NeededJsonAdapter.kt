/*
 * Turns one JSON object into a NavigationTarget.Upsell.Data.Needed and back, using the four keys
 * name, logoUrl, uniqueSellingPoints and highlighted. The constructor looks up one Moshi adapter
 * per value type, and fromJson and toJson reuse those adapters on every call. fromJson stores each
 * key's value in a local variable, then checks after the object closes that each required value
 * was seen. Only logoUrl may be null or absent.
 */
package be.pellatix.lfvp.navigation.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NavigationTarget_Upsell_Data_NeededJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigationTarget.Upsell.Data.Needed>() {
    /**
     * The order of these keys fixes the indices that selectName returns in fromJson, so the list
     * and the when branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "logoUrl", "uniqueSellingPoints",
        "highlighted")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "logoUrl")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(),
            "uniqueSellingPoints")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "highlighted")

    override fun fromJson(reader: JsonReader): NavigationTarget.Upsell.Data.Needed {
        var name: String? = null
        var logoUrl: String? = null
        var uniqueSellingPoints: List<String>? = null
        var highlighted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order. If a key appears twice, its last value wins, because
            // each branch only reassigns its local variable.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key throws at once, while a missing key
                // throws only after endObject. For example,
                // {"name":"A","uniqueSellingPoints":[],"highlighted":true} decodes with a null
                // logoUrl.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)

                1 -> logoUrl = nullableStringAdapter.fromJson(reader)
                2 -> uniqueSellingPoints = listOfStringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("uniqueSellingPoints", "uniqueSellingPoints", reader)

                3 -> highlighted = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("highlighted", "highlighted", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NavigationTarget.Upsell.Data.Needed(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            logoUrl = logoUrl,
            uniqueSellingPoints = uniqueSellingPoints ?: throw Util.missingProperty("uniqueSellingPoints",
                "uniqueSellingPoints", reader),
            highlighted = highlighted ?: throw Util.missingProperty("highlighted", "highlighted", reader)
        )
    }

    /**
     * Writes all four keys in a fixed order. A null logoUrl is written as a null value, and the
     * writer may drop that value together with its key, depending on its serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: NavigationTarget.Upsell.Data.Needed?) {
        if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.name("uniqueSellingPoints")
        listOfStringAdapter.toJson(writer, value_.uniqueSellingPoints)
        writer.name("highlighted")
        booleanAdapter.toJson(writer, value_.highlighted)
        writer.endObject()
        }

    override fun toString(): String = "GeneratedJsonAdapter(NavigationTarget.Upsell.Data.Needed)"
        }
