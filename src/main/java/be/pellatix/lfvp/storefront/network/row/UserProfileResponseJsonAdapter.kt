package be.pellatix.lfvp.storefront.network.row

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ow.d_2

public class UserProfileResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserProfileResponse>() {
  /**
   * Positions here are the indices selectName returns, so reordering these names means renumbering
   * the when branches below.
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
          // An explicit JSON null throws here, while a key that never appears throws only after
          // endObject. A repeated key keeps its last value.
          id = stringAdapter.fromJson(reader) ?: throw d_2.m("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw d_2.m("name", "name",
              reader)
        }
        2 -> {
          color = avatarColorResponseAdapter.fromJson(reader) ?:
              throw d_2.m("color", "color", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped along with their whole value, nested objects and arrays
          // included, instead of failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserProfileResponse(
        id = id ?: throw d_2.g("id", "id", reader),
        name = name ?: throw d_2.g("name", "name", reader),
        color = color ?: throw d_2.g("color", "color", reader)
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
