/*
 * Converts DownloadsUpsell to and from a JSON object with a title and two product lists, handing
 * each list to a Moshi adapter built for a parameterized List type. fromJson collects the three
 * fields into nullable locals. It rejects an explicit null immediately and an absent field after
 * the object ends, so all three fields are required. toJson writes them back in the same order.
 */
package be.pellatix.lfvp.download.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DownloadsUpsellJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DownloadsUpsell>() {
    /**
     * Indexes 0 to 2 here match the when branches below; for example, "neededProducts" selects 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "currentProducts",
            "neededProducts")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "title")
    /**
     * newParameterizedType keeps the element type, so Moshi builds a list adapter that decodes
     * each element as DownloadsUpsell.Current rather than as an untyped value.
     */
    private val listOfCurrentAdapter: JsonAdapter<List<DownloadsUpsell.Current>> =
            moshi.adapter<List<DownloadsUpsell.Current>>(Types.newParameterizedType(List::class.java, DownloadsUpsell.Current::class.java), emptySet(),
            "currentProducts")
    /**
     * Same approach for the needed products, with DownloadsUpsell.Needed as the element type.
     */
    private val listOfNeededAdapter: JsonAdapter<List<DownloadsUpsell.Needed>> =
            moshi.adapter<List<DownloadsUpsell.Needed>>(Types.newParameterizedType(List::class.java, DownloadsUpsell.Needed::class.java), emptySet(),
            "neededProducts")

    public override fun fromJson(reader: JsonReader): DownloadsUpsell {
        var title: String? = null
        var currentProducts: List<DownloadsUpsell.Current>? = null
        var neededProducts: List<DownloadsUpsell.Needed>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                                "title", reader)
                // An empty array is accepted and gives an empty list; only null fails here.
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
        // Any field still null at this point was absent from the object, and the constructor call
        // throws a missing-property error for the first such field, checked in title,
        // currentProducts, neededProducts order.
        return DownloadsUpsell(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                currentProducts = currentProducts ?: throw Util.missingProperty("currentProducts",
                        "currentProducts", reader),
                neededProducts = neededProducts ?: throw
                        Util.missingProperty("neededProducts", "neededProducts", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: DownloadsUpsell?) {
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

    /**
     * The value 37 only sizes the builder; the text is "GeneratedJsonAdapter(DownloadsUpsell)".
     */
    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("DownloadsUpsell").append(')')
        }
}
