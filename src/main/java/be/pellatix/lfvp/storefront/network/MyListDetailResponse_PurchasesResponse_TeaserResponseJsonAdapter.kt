/*
 * Converts a purchase teaser JSON object into
 * MyListDetailResponse.PurchasesResponse.TeaserResponse and back. fromJson reads the members in
 * any order and keeps each decoded value in a local. It builds the result only after the whole
 * object has been consumed. toJson writes the four members in a fixed order, using the same two
 * String adapters taken once from Moshi.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class MyListDetailResponse_PurchasesResponse_TeaserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyListDetailResponse.PurchasesResponse.TeaserResponse>() {

    /**
     * selectName returns a name's position in this list, so this order must match the 0 to 3
     * branches in fromJson; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "imageUrl", "overlayImageUrl", "detailId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "overlayImageUrl")

    override fun fromJson(reader: JsonReader): MyListDetailResponse.PurchasesResponse.TeaserResponse {
        var title: String? = null
        var imageUrl: String? = null
        var overlayImageUrl: String? = null
        var detailId: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A title that is present but JSON null fails here with unexpectedNull, which is a
                // different error from the missingProperty raised when title is absent.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)

                1 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
                    "imageUrl", reader)

                // Absence and explicit null both leave overlayImageUrl null. For example,
                // {"title":"A","imageUrl":"u","detailId":"7","x":1} decodes with overlayImageUrl
                // null and the unknown x skipped.
                2 -> overlayImageUrl = nullableStringAdapter.fromJson(reader)

                3 -> detailId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailId",
                    "detailId", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Required members are checked only after endObject, in title, imageUrl, detailId order,
        // so the first one missing is the one reported.
        return MyListDetailResponse.PurchasesResponse.TeaserResponse(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            overlayImageUrl = overlayImageUrl,
            detailId = detailId ?: throw Util.missingProperty("detailId", "detailId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MyListDetailResponse.PurchasesResponse.TeaserResponse?) {

        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("overlayImageUrl")
        // If the writer's serializeNulls is off, a null overlayImageUrl and its name are left out
        // of the output.
        nullableStringAdapter.toJson(writer, value_.overlayImageUrl)
        writer.name("detailId")
        stringAdapter.toJson(writer, value_.detailId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MyListDetailResponse.PurchasesResponse.TeaserResponse)"
}
