/*
 * Reads and writes SwimlaneDetailResponse with Moshi and hands row, metaData and the overlay list
 * to child adapters. fromJson records in an int bitmask whether the one defaultable parameter was
 * supplied. If referencedOverlays was read, it calls the primary constructor. Otherwise it calls
 * Kotlin's defaults constructor through reflection, so that the class's emptyList() default
 * applies. That constructor is looked up once and cached in a volatile field shared by all calls.
 * row and metaData are required on both paths.
 */
package be.pellatix.lfvp.storefront.network

import be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SwimlaneDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SwimlaneDetailResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("row", "metaData",
        "referencedOverlays")

    private val rowResponseAdapter: JsonAdapter<RowResponse> = moshi.adapter(RowResponse::class.java,
        emptySet(), "row")

    private val metadataResponseAdapter: JsonAdapter<MetadataResponse> =
        moshi.adapter(MetadataResponse::class.java, emptySet(), "metaData")

    /**
     * The adapter is looked up with a parameterized List type, because the plain List class would
     * lose the element type.
     */
    private val listOfNullableMarketingOverlayResponseAdapter:
            JsonAdapter<List<@JvmSuppressWildcards MarketingOverlayResponse?>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            MarketingOverlayResponse::class.java), emptySet(), "referencedOverlays")

    /**
     * Caches the defaults constructor after its first lookup. The volatile write lets other
     * threads see it, and concurrent first calls may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<SwimlaneDetailResponse>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SwimlaneDetailResponse").append(')') }

    override fun fromJson(reader: JsonReader): SwimlaneDetailResponse {
        var row: RowResponse? = null
        var metaData: MetadataResponse? = null
        var referencedOverlays: List<MarketingOverlayResponse?>? = null
        // A set bit i means parameter i should take its default; starting at -1 marks every
        // parameter as defaulted until it is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> row = rowResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("row", "row", reader)
                1 -> metaData = metadataResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("metaData", "metaData", reader)
                2 -> {
                    referencedOverlays = listOfNullableMarketingOverlayResponseAdapter.fromJson(reader)
                    if (referencedOverlays == null) {
                        throw Util.unexpectedNull("referencedOverlays", "referencedOverlays",
                            reader)
                    }
                    // Clears bit 2, which belongs to the third parameter, so mask0 becomes
                    // 0xfffffffb (-5) once the overlay list has been read.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"row":{...},"metaData":{...}} leaves mask0 at -1, which is not -5, so the
        // reflective branch runs and referencedOverlays becomes the empty-list default.
        if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SwimlaneDetailResponse(
                row = row ?: throw Util.missingProperty("row", "row", reader),
                metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
                referencedOverlays = referencedOverlays as List<MarketingOverlayResponse?>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: run {
                // The parameter types must match the defaults constructor exactly: the three
                // properties, then the int mask, then the marker type.
                val constructorRef =
                        SwimlaneDetailResponse::class.java.getDeclaredConstructor(
                        RowResponse::class.java, MetadataResponse::class.java, List::class.java,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
                constructorRef
            }
            // Passing null for a missing referencedOverlays works because its still-set mask bit
            // tells the constructor to substitute the default; the trailing null fills the marker
            // slot.
            return localConstructor.newInstance(
                row ?: throw Util.missingProperty("row", "row", reader),
                metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
                referencedOverlays,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SwimlaneDetailResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("row")
        rowResponseAdapter.toJson(writer, value.row)
        writer.name("metaData")
        metadataResponseAdapter.toJson(writer, value.metaData)
        writer.name("referencedOverlays")
        listOfNullableMarketingOverlayResponseAdapter.toJson(writer, value.referencedOverlays)
        writer.endObject()
    }
}
