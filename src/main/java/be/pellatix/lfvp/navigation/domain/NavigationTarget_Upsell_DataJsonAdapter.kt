/*
 * Converts NavigationTarget.Upsell.Data to and from a JSON object with a "title" string and two
 * arrays, "currentProducts" and "neededProducts". Each array goes to a list adapter that Moshi
 * resolves for the Current or Needed element type, so elements are parsed there and element errors
 * surface from those calls. Reading holds the three values in nullable locals and builds Data only
 * after endObject, and writing emits the keys in options order.
 */
package be.pellatix.lfvp.navigation.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NavigationTarget_Upsell_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigationTarget.Upsell.Data>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, and these indexes must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "currentProducts",
            "neededProducts")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "title")

    /**
     * The parameterized type keeps the element class, so elements go through whatever adapter the
     * Moshi instance has for Current.
     */
    private val listOfCurrentAdapter: JsonAdapter<List<NavigationTarget.Upsell.Data.Current>> = moshi.adapter<List<NavigationTarget.Upsell.Data.Current>>(Types.newParameterizedType(List::class.java, NavigationTarget.Upsell.Data.Current::class.java),
        emptySet(), "currentProducts")

    private val listOfNeededAdapter: JsonAdapter<List<NavigationTarget.Upsell.Data.Needed>> = moshi.adapter<List<NavigationTarget.Upsell.Data.Needed>>(Types.newParameterizedType(List::class.java, NavigationTarget.Upsell.Data.Needed::class.java),
        emptySet(), "neededProducts")

    override fun fromJson(reader: JsonReader): NavigationTarget.Upsell.Data {
        var title: String? = null
        var currentProducts: List<NavigationTarget.Upsell.Data.Current>? = null
        var neededProducts: List<NavigationTarget.Upsell.Data.Needed>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null title throws at once. A repeated key replaces the earlier value.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                // A null array throws unexpectedNull, while [] is accepted and kept as an empty
                // list.
                1 -> currentProducts =
                    listOfCurrentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentProducts",
                            "currentProducts", reader)
                2 -> neededProducts =
                    listOfNeededAdapter.fromJson(reader) ?: throw Util.unexpectedNull("neededProducts",
                            "neededProducts", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown name and then its whole value are consumed, including any nested
                    // object or array, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three keys are required. For {"title":"x","currentProducts":[]}, the first two
        // checks pass and missingProperty is thrown for "neededProducts".
        return NavigationTarget.Upsell.Data(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            currentProducts = currentProducts ?: throw Util.missingProperty("currentProducts", "currentProducts", reader),
            neededProducts = neededProducts ?: throw Util.missingProperty("neededProducts", "neededProducts", reader)
        )
    }

    /**
     * Writing null throws; callers needing null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: NavigationTarget.Upsell.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("currentProducts")
        listOfCurrentAdapter.toJson(writer, value_.currentProducts)
        writer.name("neededProducts")
        listOfNeededAdapter.toJson(writer, value_.neededProducts)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("NavigationTarget.Upsell.Data").append(')')
        }
}
