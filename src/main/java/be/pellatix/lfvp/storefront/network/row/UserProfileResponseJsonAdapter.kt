/*
 * Converts a UserProfileResponse to and from a JSON object that holds the required strings id and
 * name and a required color object. fromJson reads the keys in any order into local variables and
 * builds the object only after the closing brace, so a missing field is detected at that point.
 * toJson writes the three fields in a fixed order, and both directions use adapters taken from the
 * Moshi instance once, at construction.
 */
package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserProfileResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserProfileResponse>() {
  /**
   * Each name's position is the index that selectName returns, so branches 0, 1 and 2 below depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val avatarColorResponseAdapter: JsonAdapter<AvatarColorResponse> =
      moshi.adapter(AvatarColorResponse::class.java, emptySet(), "color")

  public override fun fromJson(reader: JsonReader): UserProfileResponse {
    var id: String? = null
    var name: String? = null
    var color: AvatarColorResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws unexpectedNull here, while a key that never appears is
          // reported later by missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        2 -> {
          color = avatarColorResponseAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("color", "color", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped along with their values, so extra fields do not fail the
          // read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserProfileResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        color = color ?: throw Util.missingProperty("color", "color", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: UserProfileResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("color")
    avatarColorResponseAdapter.toJson(writer, value.color)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UserProfileResponse").append(')') }
}
