/*
 * Converts a MoreLikeThisResponse to and from a JSON object with the keys "items" and "meta",
 * handing each value to an adapter taken from the Moshi instance at construction. fromJson records
 * in a bitmask which keys appeared. With both present it calls the constructor directly; otherwise
 * it calls Kotlin's defaults-aware constructor by reflection and caches it in constructorRef.
 * toJson writes items, then meta.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoreLikeThisResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MoreLikeThisResponse>() {
  /**
   * selectName returns the index in this list, so its order must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "meta")

  private val listOfLinkedTitleResponseAdapter: JsonAdapter<List<LinkedTitleResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LinkedTitleResponse::class.java),
      emptySet(), "items")

  private val nullableMoreLikeThisMetaResponseAdapter:
      JsonAdapter<MoreLikeThisMetaResponse?> = moshi.adapter(MoreLikeThisMetaResponse::class.java,
      emptySet(), "meta")

  @Volatile
  private var constructorRef: Constructor<MoreLikeThisResponse>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MoreLikeThisResponse").append(')') }

  override fun fromJson(reader: JsonReader): MoreLikeThisResponse {
    var items: List<LinkedTitleResponse>? = null
    var meta: MoreLikeThisMetaResponse? = null
    // Every bit starts set, meaning use the default. Reading items clears bit 0 and reading meta
    // clears bit 1. An explicit "meta": null still clears bit 1, so null is passed instead of the
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = listOfLinkedTitleResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          meta = nullableMoreLikeThisMetaResponseAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared. For example, if only "items" is read, the mask
    // is 0xfffffffe, so the reflective call below lets the constructor supply meta's default.
    if (mask0 == 0xfffffffc.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        @Suppress("UNCHECKED_CAST")
        return MoreLikeThisResponse(
            items = items as List<LinkedTitleResponse>,
            meta = meta
        )
    }
    // The parameter list is the constructor's parameters followed by the mask int and the marker
    // type; the volatile field lets other threads see a cached lookup.
    val constructor = constructorRef ?: MoreLikeThisResponse::class.java.getDeclaredConstructor(
        List::class.java,
        MoreLikeThisMetaResponse::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { constructorRef = it }
    return constructor.newInstance(
        items,
        meta,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoreLikeThisResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfLinkedTitleResponseAdapter.toJson(writer, value_.items)
    writer.name("meta")
    nullableMoreLikeThisMetaResponseAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }
}
