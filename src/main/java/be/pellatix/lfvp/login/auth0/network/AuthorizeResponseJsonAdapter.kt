/*
 * Reads and writes AuthorizeResponse as a JSON object with six snake_case keys. fromJson loops
 * over the object, stores each known key in a nullable local and skips unknown ones, then builds
 * the response only after endObject. Five fields are required: a missing key raises
 * missingProperty, and an explicit null raises unexpectedNull. interval uses a nullable boxed
 * adapter, so a null or absent value becomes null. Because no field has a default, the primary
 * constructor is always used and no mask is needed.
 */
package be.pellatix.lfvp.login.auth0.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class AuthorizeResponseJsonAdapter(
 moshi: Moshi
) : JsonAdapter<AuthorizeResponse>() {
 private val options: JsonReader.Options = JsonReader.Options.of("device_code", "user_code",
     "verification_uri", "expires_in", "interval", "verification_uri_complete")

 private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
     emptySet(), "deviceCode")

 /**
  * The primitive long type is used for expires_in, while interval below uses the boxed type, so
  * only interval accepts null.
  */
 private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
     emptySet(), "expiresIn")

 private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
     emptySet(), "interval")

 /**
  * 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the closing
  * parenthesis.
  */
 public override fun toString(): String = buildString(39) {
     append("GeneratedJsonAdapter(").append("AuthorizeResponse").append(')') }

 public override fun fromJson(reader: JsonReader): AuthorizeResponse {
     var deviceCode: String? = null
     var userCode: String? = null
     var verificationUri: String? = null
     var expiresIn: Long? = null
     var interval: Long? = null
     var verificationUriComplete: String? = null
     reader.beginObject()
     while (reader.hasNext()) {
       // The indices follow the key order in options; a repeated key overwrites the earlier value.
       when (reader.selectName(options)) {
         0 -> deviceCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceCode",
             "device_code", reader)
         1 -> userCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userCode",
             "user_code", reader)
         2 -> verificationUri = stringAdapter.fromJson(reader) ?: throw unexpectedNull("verificationUri",
             "verification_uri", reader)
         3 -> expiresIn = longAdapter.fromJson(reader) ?: throw unexpectedNull("expiresIn",
             "expires_in", reader)
         // No null check here, so an explicit null and a missing key both leave interval null.
         4 -> interval = nullableLongAdapter.fromJson(reader)
         5 -> verificationUriComplete = stringAdapter.fromJson(reader) ?:
             throw unexpectedNull("verificationUriComplete", "verification_uri_complete", reader)
         -1 -> {
           // Unknown name, skip it.
           reader.skipName()
           reader.skipValue()
         }
       }
     }
     reader.endObject()
     // Required fields are checked only here, so a missing key is reported after the whole object
     // has been read.
     return AuthorizeResponse(
         deviceCode = deviceCode ?: throw missingProperty("deviceCode", "device_code", reader),
         userCode = userCode ?: throw missingProperty("userCode", "user_code", reader),
         verificationUri = verificationUri ?: throw missingProperty("verificationUri",
             "verification_uri", reader),
         expiresIn = expiresIn ?: throw missingProperty("expiresIn", "expires_in", reader),
         interval = interval,
         verificationUriComplete = verificationUriComplete ?:
             throw missingProperty("verificationUriComplete", "verification_uri_complete", reader)
     )
 }

 /**
  * Always writes all six keys in options order; a null interval goes to the nullable adapter as
  * null.
  */
 public override fun toJson(writer: JsonWriter, value_: AuthorizeResponse?) {
     if (value_ == null) {
       throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
     }
     writer.beginObject()
     writer.name("device_code")
     stringAdapter.toJson(writer, value_.deviceCode)
     writer.name("user_code")
     stringAdapter.toJson(writer, value_.userCode)
     writer.name("verification_uri")
     stringAdapter.toJson(writer, value_.verificationUri)
     writer.name("expires_in")
     longAdapter.toJson(writer, value_.expiresIn)
     writer.name("interval")
     nullableLongAdapter.toJson(writer, value_.interval)
     writer.name("verification_uri_complete")
     stringAdapter.toJson(writer, value_.verificationUriComplete)
     writer.endObject()
 }
}
