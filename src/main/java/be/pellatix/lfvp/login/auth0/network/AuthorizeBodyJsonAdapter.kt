/*
 * Reads and writes AuthorizeBody as a JSON object with the keys client_id and scope. fromJson
 * collects whatever keys are present and then picks a constructor: the primary one when scope was
 * read, otherwise a cached synthetic constructor that fills in the Kotlin default. toJson always
 * writes both keys.
 */
package be.pellatix.lfvp.login.auth0.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class AuthorizeBodyJsonAdapter(
 moshi: Moshi
) : JsonAdapter<AuthorizeBody>() {
 /**
  * Caches the reflective constructor lookup; concurrent first calls may each perform it, and the
  * last write wins.
  */
 @Volatile
 private var constructorRef: Constructor<AuthorizeBody>? = null

 private val options: JsonReader.Options = JsonReader.Options.of("client_id", "scope")

 private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
     emptySet(), "clientId")

 /**
  * 35 is the exact length: 21 for the prefix, 13 for the class name and 1 for the closing
  * parenthesis.
  */
 public override fun toString(): String = buildString(35) {
     append("GeneratedJsonAdapter(").append("AuthorizeBody").append(')') }

 public override fun fromJson(reader: JsonReader): AuthorizeBody {
     var clientId: String? = null
     var scope: String? = null
     // Bit 1 is cleared once scope has been read
     var mask = -1
     reader.beginObject()
     while (reader.hasNext()) {
       // selectName returns the position in options (0 for client_id, 1 for scope) or -1 for any
       // other key. A repeated key overwrites the earlier value.
       when (reader.selectName(options)) {
         // An explicit null fails with unexpectedNull, while an absent key fails later with
         // missingProperty.
         0 -> clientId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("clientId",
             "client_id", reader)
         1 -> {
           scope = stringAdapter.fromJson(reader) ?: throw unexpectedNull("scope", "scope",
               reader)
           mask = mask and 2.inv()
         }
         -1 -> {
           reader.skipName()
           reader.skipValue()
         }
       }
     }
     reader.endObject()
     // -3 means scope was read, and the bit is cleared only after a non-null value is stored, so
     // the cast below succeeds.
     if (mask == -3) {
       return AuthorizeBody(
           clientId = clientId ?: throw missingProperty("clientId", "client_id", reader),
           scope = scope as String
       )
     } else {
       // Without scope, the synthetic constructor supplies its default value
       val localConstructor: Constructor<AuthorizeBody> = this.constructorRef
           ?: AuthorizeBody::class.java.getDeclaredConstructor(String::class.java,
               String::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER)
               .also { this.constructorRef = it }
       // The set bit 1 in mask tells the synthetic constructor to ignore the null scope and use
       // the default. The trailing null fills the marker parameter.
       return localConstructor.newInstance(
           clientId ?: throw missingProperty("clientId", "client_id", reader),
           scope,
           mask,
           null
       )
     }
 }

 public override fun toJson(writer: JsonWriter, value_: AuthorizeBody?) {
     if (value_ == null) {
       throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
     }
     writer.beginObject()
     writer.name("client_id")
     stringAdapter.toJson(writer, value_.clientId)
     writer.name("scope")
     stringAdapter.toJson(writer, value_.scope)
     writer.endObject()
 }
}
