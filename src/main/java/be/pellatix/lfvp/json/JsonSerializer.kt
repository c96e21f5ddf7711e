package be.pellatix.lfvp.json

import kotlin.reflect.KType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Turns navigation arguments and stored actions into JSON and back, by their Kotlin type.
 * The companion is the instance the app passes around.
 */
interface JsonSerializer {
    fun encodeToString(value: Any?, type: KType): String

    fun decodeFromString(string: String, type: KType): Any?

    companion object : JsonSerializer {
        private val json = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
        }

        override fun encodeToString(value: Any?, type: KType): String =
            json.encodeToString(json.serializersModule.serializer(type), value)

        override fun decodeFromString(string: String, type: KType): Any? =
            json.decodeFromString(json.serializersModule.serializer(type), string)
    }
}
