/*
 * Static helpers grouped in one object: null checks for injected values, a cached instant-app
 * lookup, resource-name display, a Json factory that copies and validates settings, immutable
 * copies of lists and maps, expansion of composed Compose modifiers, and conversions between
 * packed size values. The only shared state is the pair of cached fields, which only the
 * synchronized isInstantApp reads and writes. The other helpers are independent and need no call
 * order.
 */
package dagger.internal

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.CancellationSignal
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LfvpRippleConfigurationProvider
import be.pellatix.lfvp.designsystem.PositionFocusedItemInLazyLayout
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.storefront.presentation.composables.storefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.json.JsonImpl
import kotlinx.serialization.modules.EmptySerializersModule

object Preconditions {
    /**
     * Application context whose instant-app flag is held in cachedInstantApp; the two fields are
     * only valid together.
     */
    @JvmField
    var cachedAppContext: Context? = null

    @JvmField
    var cachedInstantApp: Boolean? = null

    /** Ensures that the builder value is set. */
    @JvmStatic
    fun checkBuilderRequirement(`object`: Any?, builderType: Class<*>) {
        // Throws IllegalStateException naming the builder type when the value is null.
        check(`object` != null) { "${builderType.canonicalName} must be set" }
    }

    /**
     * Synchronized so the two cached fields are always read and replaced as a pair.
     */
    @JvmStatic
    @Synchronized
    fun isInstantApp(context: Context): Boolean {
        val applicationContext = context.applicationContext
        // The package manager is queried again when either cache field is empty or when a
        // different application context object arrives, compared by identity rather than equality.
        if (cachedAppContext == null || cachedInstantApp == null || cachedAppContext !== applicationContext) {
            cachedInstantApp = null
            cachedInstantApp = applicationContext.packageManager.isInstantApp
            cachedAppContext = applicationContext
        }

        // Non-null here, because the branch above assigns it whenever it was null.
        return cachedInstantApp!!
    }

    @JvmStatic
    fun checkNotNullFromProvides(instance: Any?) {
        if (instance == null) {
            throw NullPointerException(
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }

    @JvmStatic
    fun getDisplayName(context: Context, id: Int): String {
        // A negative id also takes this branch: for example, -1 returns "-1" without a lookup,
        // while 0x7F010001 is above the bound and is looked up.
        if (id <= 0x00FFFFFF) {
            // IDs without a package part are shown as plain numbers.
            return id.toString()
        }
        // An unknown id falls back to its decimal text instead of throwing.
        return try {
            context.resources.getResourceName(id)
        } catch (e: Resources.NotFoundException) {
            id.toString()
        }
    }

    /**
     * Starts from a copy of every setting of from, lets builderAction change them, checks the
     * combinations and builds a JsonImpl.
     */
    @JvmStatic
    fun Json(
        from: Json = Json.Default,
        builderAction: JsonBuilder.() -> Unit,
    ): JsonImpl {
        val default = from.configuration
        val builder = JsonBuilder().apply {
            encodeDefaults = default.encodeDefaults
            explicitNulls = default.explicitNulls
            ignoreUnknownKeys = default.ignoreUnknownKeys
            isLenient = default.isLenient
            prettyPrint = default.prettyPrint
            prettyPrintIndent = default.prettyPrintIndent
            classDiscriminator = default.classDiscriminator
            classDiscriminatorMode = default.classDiscriminatorMode
            useAlternativeNames = default.useAlternativeNames
            allowSpecialFloatingPointValues = default.allowSpecialFloatingPointValues
            allowStructuredMapKeys = default.allowStructuredMapKeys
            useArrayPolymorphism = default.useArrayPolymorphism
            serializersModule = from.serializersModule
        }
        // For example, setting useArrayPolymorphism and classDiscriminator = "kind" fails the
        // first check below with IllegalArgumentException.
        builderAction.invoke(builder)
        // These checks read the builder values as left by builderAction.
        require(!builder.useArrayPolymorphism || builder.classDiscriminator == "type") {
            "Class discriminator should not be specified when array polymorphism is specified"
        }
        require(!builder.useArrayPolymorphism || builder.classDiscriminatorMode == ClassDiscriminatorMode.POLYMORPHIC) {
            "useArrayPolymorphism option can only be used if classDiscriminatorMode in a default POLYMORPHIC state."
        }
        // If prettyPrint is false, the indent must stay at its four-space default.
        require(builder.prettyPrint || builder.prettyPrintIndent == "    ") {"Indent should not be specified when default printing mode is used" }

        val configuration = JsonConfiguration(
            encodeDefaults = builder.encodeDefaults,
            ignoreUnknownKeys = builder.ignoreUnknownKeys,
            isLenient = builder.isLenient,
            allowStructuredMapKeys = builder.allowStructuredMapKeys,
            explicitNulls = builder.explicitNulls,
            prettyPrint = builder.prettyPrint,
            prettyPrintIndent = builder.prettyPrintIndent,
            useArrayPolymorphism = builder.useArrayPolymorphism,
            classDiscriminator = builder.classDiscriminator,
            allowSpecialFloatingPointValues = builder.allowSpecialFloatingPointValues,
            useAlternativeNames = builder.useAlternativeNames,
            classDiscriminatorMode = builder.classDiscriminatorMode,
        )
        val module = builder.serializersModule
        val json = JsonImpl(configuration, module)
        // A non-empty module is passed through a collector built on the configuration.
        if (module != EmptySerializersModule()) {
            module.dumpTo(CancellationSignal(configuration))
        }
        return json
    }


    @JvmStatic
    fun <T> toImmutableList(list: List<T>): List<T> {
        // Sizes 0 and 1 use the small read-only forms, and larger lists are copied first, so later
        // changes to the source list do not show through.
        return when (list.size) {
            0 -> listOf()
            1 -> listOf(list[0])
            else -> Collections.unmodifiableList(ArrayList(list))
        }
    }

    @JvmStatic
    fun <K, V> toImmutableMap(map: Map<K, V>): Map<K, V> {
        return when (map.size) {
            0 -> mapOf()
            1 -> {
                // The single entry is copied into a singleton map, so the result no longer depends
                // on the source map.
                map.entries.first().let { (key, value) -> Collections.singletonMap(key, value) }
            }
            else -> Collections.unmodifiableMap(LinkedHashMap(map))
        }
    }

    @JvmStatic
    fun Composer.materializeImpl(modifier: Modifier): Modifier {
        // A modifier with no composed element is returned as it is, without opening a group.
        if (modifier.all { it !is ComposedModifier }) {
            return modifier
        }
        startReplaceableGroup(1219399079)
        // Folds the chain from the outermost element inward and keeps element order, so each
        // element lands where it was in the chain.
        val result = modifier.foldIn<Modifier>(Modifier) { acc, element ->
            acc.then(if (element is ComposedModifier) {
                @Suppress("UNCHECKED_CAST")
                val factory = element.factory as Modifier.(Composer, Int) -> Modifier
                // Each factory runs on an empty Modifier, and its result is expanded again so
                // composed elements it returns are replaced too.
                materializeImpl(factory(Modifier, this@materializeImpl, 0))
            } else {
                element
            })
        }
        endReplaceableGroup()
        return result
    }

    @JvmStatic
    fun Composer.materializeModifier(modifier: Modifier): Modifier {
        // Wraps the expansion in a replace group, so the groups opened by materializeImpl nest
        // inside it.
        startReplaceGroup(439770924)
        val result = materializeImpl(modifier)
        endReplaceGroup()
        return result
    }

    @JvmStatic
    fun Modifier.composed(
        factory: @Composable Modifier.() -> Modifier,
    ): Modifier = this.then(ComposedModifier(factory))

    @JvmStatic
    fun roundToIntSize(packedValue: Long): Long {
        // Rounds both packed float halves and packs them again as ints.
        return Math.round(Float.fromBits((packedValue shr 32).toInt())).toLong().shl(32) or
                (Math.round(Float.fromBits((0xFFFFFFFF and packedValue).toInt())).toLong() and 0xFFFFFFFFL)
    }

    @JvmStatic
    fun toSize(packedValue: Long): Long {
        // Unpacks two ints and packs them again as float bits.
        val width = (packedValue shr 32).toInt().toFloat().toRawBits().toLong()
        // Each int becomes a float and then its raw bits, so a width of 3 ends up as the bits of
        // 3.0f in the high half.
        val height = (0xFFFFFFFF and packedValue).toInt().toFloat().toRawBits().toLong()
        // Masking height keeps a negative height's sign extension out of the width bits.
        return (height and 0xFFFFFFFFL) or (width shl 32)
    }
}
