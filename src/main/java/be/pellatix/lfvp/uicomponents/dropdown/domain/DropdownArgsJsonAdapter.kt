/*
 * Converts DropdownArgs to and from JSON objects with Moshi, using the keys resultKey, items,
 * selectedItemId and ctx. fromJson reads the fields in any order through delegate adapters built
 * once from the Moshi instance, and rejects a missing or null resultKey or items. It then builds
 * the object with the plain constructor when ctx was read, and otherwise with the reflective
 * defaults constructor cached in constructorRef. toJson writes the same four names in a fixed
 * order. Besides that cached constructor, an instance keeps no state between calls.
 */
package be.pellatix.lfvp.uicomponents.dropdown.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DropdownArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DropdownArgs>() {

    /**
     * Filled on the first fromJson call that lacks ctx and reused after that; volatile so a value
     * written by one thread is seen by others, though two threads may each do the lookup once.
     */
    @Volatile
    private var constructorRef: Constructor<DropdownArgs>? = null

    /**
     * selectName returns the index of the matched name in this list, so this order fixes the when
     * branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("resultKey", "items", "selectedItemId", "ctx")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "resultKey"
    )

    private val listOfDropdownItemAdapter: JsonAdapter<List<DropdownItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DropdownItem::class.java),
        emptySet(),
        "items"
    )

    /**
     * Shared by selectedItemId and ctx, which both accept a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "selectedItemId"
    )

    override fun fromJson(reader: JsonReader): DropdownArgs {
        var resultKey: String? = null
        var items: List<DropdownItem>? = null
        var selectedItemId: String? = null
        var ctx: String? = null
        // Bit mask of parameters that were present and must not take their default value
        var mask = -1

        reader.beginObject();
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped together with their value, so extra keys in
            // the input are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    resultKey = stringAdapter.fromJson(reader)
                    if (resultKey == null) {
                        // An explicit JSON null for a required field fails here; a field that is
                        // absent altogether is caught after endObject instead.
                        throw Util.unexpectedNull(
                            "resultKey", "resultKey", reader
                        )
                    }
                }

                1 -> {
                    items = listOfDropdownItemAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull(
                            "items", "items", reader
                        )
                    }
                }

                2 -> {
                    selectedItemId = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    ctx = nullableStringAdapter.fromJson(reader)
                    // -9 is -1 with bit value 8 cleared, which is the fourth constructor
                    // parameter, ctx; no other field changes the mask.
                    mask = -9
                }
            }
        }
        reader.endObject()

        // When ctx was read, every argument is known and the regular constructor is called without
        // reflection.
        if (mask == -9) {
            if (resultKey == null) {
                throw Util.missingProperty("resultKey", "resultKey", reader)
            } else if (items == null) {
                throw Util.missingProperty("items", "items", reader)
            }
            return DropdownArgs(
                resultKey = resultKey,
                selectedItemId = selectedItemId,
                items = items,
                ctx = ctx
            )
        } else {
            // Otherwise Kotlin's synthetic defaults constructor is looked up: the four fields,
            // then the int mask whose set bits select defaults, then the DefaultConstructorMarker
            // placeholder, which is passed as null below.
            val constructor = this.constructorRef ?: let {
                val parameterTypes = arrayOf(
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

                return@let DropdownArgs::class.java.getDeclaredConstructor(*parameterTypes)
                    .also {
                        this.constructorRef = it
                    }
            }
            // Required fields are checked only after the constructor lookup, so input missing a
            // field can still trigger the first reflective lookup.
            if (resultKey == null) {
                throw Util.missingProperty("resultKey", "resultKey", reader)
            } else if (items == null) {
                throw Util.missingProperty("items", "items", reader)
            }

            return constructor.newInstance(
                resultKey,
                items,
                selectedItemId,
                ctx,
                mask,
                null
            )
        }
    }

    /**
     * Only non-null values are written; callers with nullable values wrap this adapter in
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: DropdownArgs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All four names are written on every call, in the same order as options; how a null
        // selectedItemId or ctx appears depends on the writer's null handling.
        writer.beginObject();
        writer.name("resultKey");
        stringAdapter.toJson(writer, value.resultKey);

        writer.name("items");
        listOfDropdownItemAdapter.toJson(writer, value.items)

        writer.name("selectedItemId");
        nullableStringAdapter.toJson(writer, value.selectedItemId)

        writer.name("ctx");
        nullableStringAdapter.toJson(writer, value.ctx)

        writer.endObject();
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DropdownArgs)"
    }


}
