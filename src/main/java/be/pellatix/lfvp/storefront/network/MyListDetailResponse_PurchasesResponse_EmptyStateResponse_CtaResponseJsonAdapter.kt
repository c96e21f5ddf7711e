/*
 * Converts the call-to-action object, a label plus a storefrontId, to and from JSON. Both fields
 * are required strings read through one shared adapter. fromJson throws on a null value while
 * reading and on a missing key once the object ends, and it skips any other key together with its
 * value. toJson writes label and then storefrontId.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyListDetailResponse_PurchasesResponse_EmptyStateResponse_CtaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyListDetailResponse.PurchasesResponse.EmptyStateResponse.CtaResponse>() {

    /**
     * label is index 0 and storefrontId is index 1 for the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "storefrontId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    override fun fromJson(reader: JsonReader): MyListDetailResponse.PurchasesResponse.EmptyStateResponse.CtaResponse {
        var label: String? = null
        var storefrontId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> storefrontId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storefrontId", "storefrontId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"label":"Browse"} reaches this point with storefrontId still null, so it
        // throws a missing-property error that names storefrontId.
        return MyListDetailResponse.PurchasesResponse.EmptyStateResponse.CtaResponse(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            storefrontId = storefrontId ?: throw Util.missingProperty("storefrontId", "storefrontId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: MyListDetailResponse.PurchasesResponse.EmptyStateResponse.CtaResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("storefrontId")
        stringAdapter.toJson(writer, value_.storefrontId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MyListDetailResponse.PurchasesResponse.EmptyStateResponse.CtaResponse)"
}
