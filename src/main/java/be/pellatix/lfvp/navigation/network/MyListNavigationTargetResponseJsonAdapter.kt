/*
 * Reads and writes the JSON object for a my-list target, whose one required field is the boolean
 * "myPurchasesTab". fromJson reads it through the primitive boolean adapter, skips any other name,
 * and constructs the response once the object is closed. toJson writes the flag back.
 */
package be.pellatix.lfvp.navigation.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util


class MyListNavigationTargetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyListNavigationTargetResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("myPurchasesTab")

    /**
     * javaPrimitiveType requests Moshi's non-null boolean adapter, so an explicit JSON null is
     * rejected rather than read as false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "myPurchasesTab")

    override fun fromJson(reader: JsonReader): MyListNavigationTargetResponse {
        var myPurchasesTab: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> myPurchasesTab = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myPurchasesTab", "myPurchasesTab", reader)
                -1 -> {
                    // Unknown name (the "type" label among them), skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent flag is an error rather than defaulting to false: {} throws a missing-property
        // error for myPurchasesTab.
        return MyListNavigationTargetResponse(
            myPurchasesTab = myPurchasesTab ?: throw Util.missingProperty("myPurchasesTab", "myPurchasesTab", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: MyListNavigationTargetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("myPurchasesTab")
        booleanAdapter.toJson(writer, value_.myPurchasesTab)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MyListNavigationTargetResponse)"
}
