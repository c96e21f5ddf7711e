/*
 * Converts DetailsUpsellContent to and from a JSON object whose title, currentProducts and
 * neededProducts keys are all required and non-null. The two list fields use adapters that Moshi
 * builds for List<Current> and List<Needed>. Those read each element with the Current and Needed
 * adapters, so one bad element fails the whole object. fromJson collects values in a loop, checks
 * for absent keys after endObject, then builds the object. toJson writes the keys in the same
 * fixed order.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * [JsonAdapter] for [DetailsUpsellContent].
 */
internal class DetailsUpsellContentJsonAdapter(moshi: Moshi) :
        JsonAdapter<DetailsUpsellContent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "currentProducts", "neededProducts")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")
    /**
     * Types.newParameterizedType keeps the element type, which a plain List class literal would
     * lose, so Moshi can choose the element adapter.
     */
    private val listOfCurrentAdapter: JsonAdapter<List<DetailsUpsellContent.Current>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DetailsUpsellContent.Current::class.java),
                emptySet(), "currentProducts")
    private val listOfNeededAdapter: JsonAdapter<List<DetailsUpsellContent.Needed>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DetailsUpsellContent.Needed::class.java),
                emptySet(), "neededProducts")

    override fun fromJson(reader: JsonReader): DetailsUpsellContent {
        reader.beginObject()
        var title: String? = null
        var currentProducts: List<DetailsUpsellContent.Current>? = null
        var neededProducts: List<DetailsUpsellContent.Needed>? = null

        while (reader.hasNext()) {
            // Indices follow options: 0 is title, 1 is currentProducts and 2 is neededProducts; -1
            // marks an unknown key, which is skipped with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    currentProducts = listOfCurrentAdapter.fromJson(reader)
                    // An empty JSON array passes; only a JSON null for the whole list fails here.
                    if (currentProducts == null) {
                        throw Util.unexpectedNull("currentProducts", "currentProducts",
                            reader)
                    }
                }
                2 -> {
                    neededProducts = listOfNeededAdapter.fromJson(reader)
                    if (neededProducts == null) {
                        throw Util.unexpectedNull("neededProducts", "neededProducts", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Reached only for keys never seen. The first absent key, in the order title,
        // currentProducts, neededProducts, is the one reported, so {"title":"x"} fails on
        // currentProducts.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (currentProducts == null) {
            throw Util.missingProperty("currentProducts", "currentProducts", reader)
        }
        if (neededProducts == null) {
            throw Util.missingProperty("neededProducts", "neededProducts", reader)
        }

        // The !! cannot fail here because each null case threw above.
        return DetailsUpsellContent(
            title = title!!,
            currentProducts = currentProducts!!,
            neededProducts = neededProducts!!
        )
    }

    override fun toJson(writer: JsonWriter, value: DetailsUpsellContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("currentProducts")
        listOfCurrentAdapter.toJson(writer, value.currentProducts)
        writer.name("neededProducts")
        listOfNeededAdapter.toJson(writer, value.neededProducts)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("DetailsUpsellContent")
        append(')')
    }
}
