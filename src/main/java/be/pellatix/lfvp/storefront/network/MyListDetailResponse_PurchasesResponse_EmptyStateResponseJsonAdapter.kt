/*
 * Converts the empty-state block of the purchases tab to and from JSON. All three properties are
 * required: title and message share one string adapter, and cta is parsed by the adapter Moshi
 * resolves for CtaResponse. fromJson rejects a null value as soon as it is read and a missing key
 * once the object ends. No defaults are involved, so the constructor is called directly.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyListDetailResponse_PurchasesResponse_EmptyStateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyListDetailResponse.PurchasesResponse.EmptyStateResponse>() {

    /**
     * Indices 0 title, 1 message and 2 cta must line up with the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "message", "cta")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val ctaResponseAdapter: JsonAdapter<MyListDetailResponse.PurchasesResponse.EmptyStateResponse.CtaResponse> = moshi.adapter(MyListDetailResponse.PurchasesResponse.EmptyStateResponse.CtaResponse::class.java, emptySet(), "cta")

    override fun fromJson(reader: JsonReader): MyListDetailResponse.PurchasesResponse.EmptyStateResponse {
        var title: String? = null
        var message: String? = null
        var cta: MyListDetailResponse.PurchasesResponse.EmptyStateResponse.CtaResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                // An exception thrown inside the CtaResponse adapter, such as one for its own
                // missing label, propagates out of this call.
                2 -> cta = ctaResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cta", "cta", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so an object missing both title and cta reports title.
        return MyListDetailResponse.PurchasesResponse.EmptyStateResponse(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            cta = cta ?: throw Util.missingProperty("cta", "cta", reader),
        )
    }

    /**
     * Writes the three keys in order. cta is written as a nested object by its own adapter.
     */
    override fun toJson(writer: JsonWriter, value_: MyListDetailResponse.PurchasesResponse.EmptyStateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("cta")
        ctaResponseAdapter.toJson(writer, value_.cta)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MyListDetailResponse.PurchasesResponse.EmptyStateResponse)"
}
