/*
 * Reads and writes NavigationTargetResponse.Upsell.Data as a JSON object holding a title and two
 * product lists. The lists are handed to Moshi list adapters for Current and Needed, so each
 * element goes through the adapter Moshi holds for that element type. fromJson accepts the three
 * keys in any order and skips unknown keys. It builds Data only once the object is closed and all
 * three values are present.
 */
package be.pellatix.lfvp.navigation.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NavigationTargetResponse_Upsell_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigationTargetResponse.Upsell.Data>() {
    /**
     * The index order here matches the 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "currentProducts",
        "neededProducts")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Both list adapters are looked up once, when this adapter is built, and that lookup also
     * resolves the element adapters for Current and Needed.
     */
    private val listOfCurrentAdapter: JsonAdapter<List<NavigationTargetResponse.Upsell.Data.Current>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                NavigationTargetResponse.Upsell.Data.Current::class.java), emptySet(), "currentProducts")

    private val listOfNeededAdapter: JsonAdapter<List<NavigationTargetResponse.Upsell.Data.Needed>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                NavigationTargetResponse.Upsell.Data.Needed::class.java), emptySet(), "neededProducts")

    override fun fromJson(reader: JsonReader): NavigationTargetResponse.Upsell.Data {
        var title: String? = null
        var currentProducts: List<NavigationTargetResponse.Upsell.Data.Current>? = null
        var neededProducts: List<NavigationTargetResponse.Upsell.Data.Needed>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                    reader)

                // An empty array is accepted and gives an empty list. A JSON null here throws at
                // once, and a missing key throws after endObject. For example,
                // {"title":"T","currentProducts":[],"neededProducts":[]} decodes to Data with two
                // empty lists.
                1 -> currentProducts = listOfCurrentAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("currentProducts", "currentProducts", reader)

                2 -> neededProducts = listOfNeededAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("neededProducts", "neededProducts", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NavigationTargetResponse.Upsell.Data(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            currentProducts = currentProducts ?: throw Util.missingProperty("currentProducts",
                "currentProducts", reader),
            neededProducts = neededProducts ?: throw Util.missingProperty("neededProducts",
                "neededProducts", reader)
        )
    }

    /**
     * Writes the keys in constructor order, and each list is written element by element through
     * its list adapter.
     */
    override fun toJson(writer: JsonWriter, value_: NavigationTargetResponse.Upsell.Data?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(NavigationTargetResponse.Upsell.Data)"
}
