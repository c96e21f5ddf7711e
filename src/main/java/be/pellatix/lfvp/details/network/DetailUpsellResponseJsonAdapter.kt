/*
 * Converts DetailUpsellResponse to and from JSON with the keys upsellUrl, productName and content,
 * all optional. fromJson fills in whichever keys appear and never throws for a missing or null
 * one. The nested content object is read and written by the DetailsUpsellContent adapter obtained
 * from Moshi, so its own required-field rules still apply.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [DetailUpsellResponse].
 */
internal class DetailUpsellResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<DetailUpsellResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("upsellUrl", "productName", "content")
    /**
     * One String adapter serves both upsellUrl and productName.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "upsellUrl")
    private val nullableDetailsUpsellContentAdapter: JsonAdapter<DetailsUpsellContent> =
            moshi.adapter(DetailsUpsellContent::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): DetailUpsellResponse {
        reader.beginObject()
        var upsellUrl: String? = null
        var productName: String? = null
        var content: DetailsUpsellContent? = null

        while (reader.hasNext()) {
            // Indices 0, 1 and 2 follow the order in options; -1 means an unknown key, which is
            // skipped together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                // No null check here: a JSON null stores null, and a repeated key keeps the last
                // value.
                0 -> upsellUrl = nullableStringAdapter.fromJson(reader)
                1 -> productName = nullableStringAdapter.fromJson(reader)
                2 -> content = nullableDetailsUpsellContentAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Absent keys keep their initial null, so {} yields an object with all three fields null.
        return DetailUpsellResponse(
            upsellUrl = upsellUrl,
            productName = productName,
            content = content
        )
    }

    override fun toJson(writer: JsonWriter, value: DetailUpsellResponse?) {
        if (value == null) {
            // Thrown only when the value itself is null; null fields are passed to the delegate
            // adapters unchanged.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("upsellUrl")
        nullableStringAdapter.toJson(writer, value.upsellUrl)
        writer.name("productName")
        nullableStringAdapter.toJson(writer, value.productName)
        writer.name("content")
        nullableDetailsUpsellContentAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("DetailUpsellResponse")
        append(')')
    }
}
