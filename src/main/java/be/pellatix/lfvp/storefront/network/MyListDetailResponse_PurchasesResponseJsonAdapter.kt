/*
 * Reads and writes the purchases tab object nested in MyListDetailResponse. tabName is required
 * and non-null. teasers is a non-null list that defaults to empty when absent. emptyState is
 * nullable and passed straight through. Each nested type is handled by the adapter Moshi resolves
 * for it, so the parsing rules for TeaserResponse and EmptyStateResponse live in their own
 * adapters.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyListDetailResponse_PurchasesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyListDetailResponse.PurchasesResponse>() {

    /**
     * The index order, 0 tabName, 1 teasers and 2 emptyState, is what the when branches in
     * fromJson expect.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tabName", "teasers", "emptyState")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tabName")

    /**
     * Element conversion for TeaserResponse is delegated to the adapter Moshi resolves for that
     * class. Only the List type is composed here.
     */
    private val listOfTeaserResponseAdapter: JsonAdapter<List<MyListDetailResponse.PurchasesResponse.TeaserResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, MyListDetailResponse.PurchasesResponse.TeaserResponse::class.java), emptySet(), "teasers")

    private val nullableEmptyStateResponseAdapter: JsonAdapter<MyListDetailResponse.PurchasesResponse.EmptyStateResponse?> = moshi.adapter(MyListDetailResponse.PurchasesResponse.EmptyStateResponse::class.java, emptySet(), "emptyState")

    override fun fromJson(reader: JsonReader): MyListDetailResponse.PurchasesResponse {
        var tabName: String? = null
        var teasers: List<MyListDetailResponse.PurchasesResponse.TeaserResponse>? = null
        var teasersSet = false
        var emptyState: MyListDetailResponse.PurchasesResponse.EmptyStateResponse? = null
        var emptyStateSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tabName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tabName", "tabName", reader)
                1 -> {
                    // The null check runs before teasersSet is set, and that is what keeps the
                    // later teasers!! valid.
                    teasers = listOfTeaserResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teasers", "teasers", reader)
                    teasersSet = true
                }
                2 -> {
                    emptyState = nullableEmptyStateResponseAdapter.fromJson(reader)
                    emptyStateSet = true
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
        val result = MyListDetailResponse.PurchasesResponse(
            tabName = tabName ?: throw Util.missingProperty("tabName", "tabName", reader),
            emptyState = emptyState,
        )
        // The constructor supplies the default empty list, and copy replaces it only when the key
        // was seen. For {"tabName":"Purchases"} the result has an empty teasers list and a null
        // emptyState. Without tabName, parsing throws only after the whole object has been read.
        return result.copy(
            teasers = if (teasersSet) teasers!! else result.teasers,
        )
    }

    /**
     * Writes tabName, teasers and emptyState in that order. An empty teasers list is written as
     * [].
     */
    override fun toJson(writer: JsonWriter, value_: MyListDetailResponse.PurchasesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tabName")
        stringAdapter.toJson(writer, value_.tabName)
        writer.name("teasers")
        listOfTeaserResponseAdapter.toJson(writer, value_.teasers)
        writer.name("emptyState")
        nullableEmptyStateResponseAdapter.toJson(writer, value_.emptyState)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MyListDetailResponse.PurchasesResponse)"
}
