/*
 * Converts MyListDetailResponse to and from JSON. fromJson reads teasers with a list adapter for
 * DefaultTeaserResponse and reads purchasesTab with a nullable adapter. It then builds the object
 * in two steps, so that a missing teasers key keeps the class default of an empty list. toJson
 * writes both keys, teasers first.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyListDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyListDetailResponse>() {

    /**
     * teasers is index 0 and purchasesTab is index 1 for the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("teasers", "purchasesTab")

    private val listOfDefaultTeaserResponseAdapter: JsonAdapter<List<DefaultTeaserResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, DefaultTeaserResponse::class.java), emptySet(), "teasers")

    private val nullablePurchasesResponseAdapter: JsonAdapter<MyListDetailResponse.PurchasesResponse?> = moshi.adapter(MyListDetailResponse.PurchasesResponse::class.java, emptySet(), "purchasesTab")

    override fun fromJson(reader: JsonReader): MyListDetailResponse {
        var teasers: List<DefaultTeaserResponse>? = null
        var teasersSet = false
        var purchasesTab: MyListDetailResponse.PurchasesResponse? = null
        var purchasesTabSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for teasers is rejected. purchasesTab may be null or absent, and
                    // both cases end as null in the result.
                    teasers = listOfDefaultTeaserResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teasers", "teasers", reader)
                    teasersSet = true
                }
                1 -> {
                    purchasesTab = nullablePurchasesResponseAdapter.fromJson(reader)
                    purchasesTabSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys with a default keep it when absent.
        val result = MyListDetailResponse(
            purchasesTab = purchasesTab,
        )
        // Example: {"purchasesTab":null} leaves teasersSet false, so teasers stays the empty list
        // from the constructor. {"teasers":[]} sets the flag and copies in the parsed empty list.
        // The !! relies on teasers being non-null whenever teasersSet is true.
        return result.copy(
            teasers = if (teasersSet) teasers!! else result.teasers,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MyListDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("teasers")
        listOfDefaultTeaserResponseAdapter.toJson(writer, value_.teasers)
        writer.name("purchasesTab")
        nullablePurchasesResponseAdapter.toJson(writer, value_.purchasesTab)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MyListDetailResponse)"
}
