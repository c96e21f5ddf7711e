/*
 * Bundles unrelated helpers behind one abstract class. The class is a kotlinx.serialization
 * Decoder and CompositeDecoder: its boolean, char, double, enum, float and string reads all go
 * through decodeValue, which throws unless a subclass overrides it, and the byte, short, int and
 * long reads are left abstract. The companion holds static helpers: precondition checks, Android
 * toast, clipboard, colour and orientation utilities, a Snowplow ScreenView builder, Compose
 * Constraints fitting, Kotlin descriptor parameter checks, a line-based response format that
 * readFrom parses in the same layout writeTo emits, and a TV-guide mapper returning Either. The
 * helpers keep no shared mutable state; toast(message) and copyToClipboard go through toast(data),
 * the override check goes through mapValueParameterType, and tvGuideRowMapper reports through
 * logError.
 */
package coil3.network

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.throwInvalidConstraintsSizeException
import androidx.core.content.ContextCompat
import arrow.core.Either
import arrow.core.NonFatalOrThrowKt
import arrow.core.left
import arrow.core.raise.either
import arrow.core.right
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.`ContextExtKt$outLine$1`
import be.pellatix.lfvp.common.DistinctPartitionResult
import be.pellatix.lfvp.common.Orientation
import be.pellatix.lfvp.common.ToastData
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.features.downloads.`DefaultDownloadsRedirectionErrorHandlerKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.storefront.domain.Overlay
import be.pellatix.lfvp.storefront.domain.StorefrontPage
import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.`TvGuideRowMapperKt$tvGuideRowMapper$1`
import be.pellatix.lfvp.storefront.presentation.mapper.`SwimlaneTvGuideMapperKt$swimlaneTvGuideMapper$1`
import be.pellatix.lfvp.storefront.presentation.mapper.`SwimlaneTvGuideMapperKt$swimlaneTvGuideMapper$2`
import be.pellatix.lfvp.storefront.presentation.mapper.`SwimlaneTvGuideMapperKt$swimlaneTvGuideMapper$3`
import com.google.firebase.remoteconfig.`FirebaseRemoteConfig$$ExternalSyntheticLambda1`
import com.snowplowanalytics.core.tracker.Logger
import com.snowplowanalytics.snowplow.event.ScreenView
import garnolin.lfvp.api.features.storefront.TvGuideChannelResponse
import garnolin.lfvp.api.features.storefront.TvGuideResponse
import io.ktor.websocket.Frame
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaMethodDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.fqNameSafe
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import net.openid.appauth.Utils
import okio.RealBufferedSink
import okio.RealBufferedSource
import timber.log.Timber
import java.util.Locale

@OptIn(ExperimentalSerializationApi::class)
public abstract class CacheNetworkResponse : Decoder, CompositeDecoder {

    /**
     * Nested structures are decoded by this same instance, so a subclass that needs per-structure
     * state must override this together with endStructure.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    /**
     * Like the other reads routed to decodeValue, this throws SerializationException unless a
     * subclass overrides decodeValue or this method.
     */
    override fun decodeBoolean(): Boolean = decodeValue()

    /**
     * The descriptor and index are ignored, so element reads depend only on the order in which the
     * serializer asks for them.
     */
    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()

    /**
     * Byte, short, int and long have no fallback, so every concrete subclass must supply them.
     */
    abstract override fun decodeByte(): Byte

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

    override fun decodeChar(): Char = decodeValue()

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()

    override fun decodeDouble(): Double = decodeValue()

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()

    /**
     * The returned Int is the ordinal of the enum constant in enumDescriptor.
     */
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = decodeValue()

    override fun decodeFloat(): Float = decodeValue()

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

    /**
     * An inline value is read from this same decoder, with no wrapping.
     */
    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    /**
     * Uses the element's own descriptor rather than the parent's, so decodeInline sees the inline
     * class being read.
     */
    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder =
        decodeInline(descriptor.getElementDescriptor(index))

    abstract override fun decodeInt(): Int

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    abstract override fun decodeLong(): Long

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

    /**
     * With this always true, the base class treats every value as present.
     */
    override fun decodeNotNullMark(): Boolean = true

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?,
    ): T? {
        // Returns null only when the deserializer's descriptor is non-nullable and
        // decodeNotNullMark reports false; any other case decodes the value.
        if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) {
            return null
        }
        return decodeSerializableValue(deserializer)
    }

    /**
     * previousValue is ignored, so an element is always decoded fresh and never merged into an
     * earlier value.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?,
    ): T = decodeSerializableValue(deserializer)

    abstract override fun decodeShort(): Short

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

    override fun decodeString(): String = decodeValue()

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    /**
     * Declared as Nothing so that one body can back the Boolean, Char, Double, Int, Float and
     * String reads above; the message names the runtime class.
     */
    public open fun decodeValue(): Nothing = throw SerializationException(
        "${this::class} can't retrieve untyped values"
    )

    /**
     * Nothing is consumed or released when a structure ends, matching beginStructure, which opens
     * no new state.
     */
    override fun endStructure(descriptor: SerialDescriptor) {
    }

    public companion object {

        @JvmStatic
        public fun checkArgument(value: Boolean) {
            // Throws a message-less IllegalArgumentException for false; a true value returns with
            // no effect.
            if (!value) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        public fun checkState(value: Boolean) {
            if (!value) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        public fun checkStateNotNull(value: Any?) {
            // Only a null value fails; any non-null object, including an empty string, passes.
            if (value == null) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        public fun Context.toast(message: String) {
            // Wraps the plain text in ToastData and defers to the ToastData overload, so both
            // share the same layout and styling.
            toast(
                data = ToastData(
                    textMessage = message
                )
            )
        }

        @JvmStatic
        public fun checkArgument(message: String?, value: Boolean) {
            if (!value) {
                // A null message becomes the text "null", because toString is called on the
                // nullable value.
                throw IllegalArgumentException(message.toString())
            }
        }

        @JvmStatic
        public fun checkState(message: String?, value: Boolean) {
            if (!value) {
                throw IllegalStateException(message.toString())
            }
        }

        @JvmStatic
        public fun checkStateNotNull(value: Any?, message: String?) {
            if (value == null) {
                // Unlike checkArgument and checkState with a message, the message is passed as is,
                // so a null message stays null.
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        public fun Context.toast(data: ToastData) {
            // The toast is anchored to the bottom edge, raised by the toast_margin_bottom
            // dimension, with its duration taken from the data.
            val toast = Toast(this).apply {
                setGravity(
                    Gravity.BOTTOM,
                    0,
                    resources.getDimensionPixelSize(R.dimen.toast_margin_bottom)
                )
                duration = data.toastDuration
            }
            // Inflated with no parent, so the layout's root layout parameters are not applied.
            val layout = LayoutInflater.from(this).inflate(R.layout.common_toast, null)

            layout.findViewById<AppCompatTextView>(R.id.common_toast_txt).apply {
                text = data.textMessage

                // Both 0 and -1 mean no icon; any other value is loaded as a drawable and placed
                // at the start of the text.
                if (data.iconRef != 0 &&
                    data.iconRef != -1) {
                    setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, data.iconRef), null, null, null)
                }

                val cornerRadius = resources.getDimension(R.dimen.toast_corner_radius)
                // The outline provider and clipToOutline together round the text view's corners to
                // the toast_corner_radius dimension.
                outlineProvider = `ContextExtKt$outLine$1`(this, cornerRadius, 0)
                clipToOutline = true

                // The view must be attached before show is called, or the custom layout would not
                // be used.
                toast.view = layout
                toast.show()
            }
        }

        @JvmStatic
        public fun buildWithActivity(activity: Activity): ScreenView {
            val name: String = activity.localClassName
            val clazz: Class<Activity> = activity.javaClass
            var idName: String? = null
            try {
                // getField finds only public fields, including inherited ones, so a non-public
                // snowplowScreenId ends up in the NoSuchFieldException branch.
                val field = clazz.getField("snowplowScreenId")
                val o = field[activity]
                if (o is String) {
                    idName = o
                } else {
                    Logger.e("ScreenView", "The value of field `snowplowScreenId` on Activity `${clazz.simpleName}` has to be a String.")
                }
            } catch (e: NoSuchFieldException) {
                Logger.d("ScreenView", "Field `snowplowScreenId` not found on Activity `${clazz.simpleName}`.", e)
            } catch (e: Exception) {
                Logger.e("ScreenView", "Error retrieving value of field `snowplowScreenId`: ${e.message}", e)
            }

            // The class name wins whenever it is non-empty; the field value is used only when the
            // name is empty, and "Unknown" only when both are missing or empty.
            val screenName = when {
                name.isNotEmpty() -> name
                !idName.isNullOrEmpty() -> idName
                else -> "Unknown"
            }

            return ScreenView(screenName).apply {
                activityClassName = name
                activityTag = idName
                type = name
            }
        }

        @JvmStatic
        public fun checkIndex(index: Int, size: Int) {
            // Valid indices are 0 through size minus 1; for size 3, an index of 3 or -1 throws,
            // and any index throws when size is 0.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException()
            }
        }

        @JvmStatic
        public fun checkNotNull(value: Any?, message: String?) {
            if (value == null) {
                // Throws NullPointerException rather than IllegalStateException, unlike
                // checkStateNotNull.
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        public fun Context.copyToClipboard(
            label: String?,
            data: String,
            copiedToast: String?,
        ) {
            // If the service is missing or not a ClipboardManager, nothing is copied but the toast
            // below is still shown.
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipboardManager?.setPrimaryClip(ClipData.newPlainText(label, data))
            toast(ToastData(textMessage = copiedToast))
        }

        @JvmStatic
        public fun doesJavaOverrideHaveIncompatibleValueParameterKinds(
            superDescriptor: CallableDescriptor,
            subDescriptor: CallableDescriptor,
        ): Boolean {
            // Only a Java method overriding a function is checked; any other pair returns false.
            if (subDescriptor is JavaMethodDescriptor && superDescriptor is FunctionDescriptor) {
                subDescriptor.valueParameters.size
                superDescriptor.valueParameters.size
                // Parameters are taken from the original descriptors so the comparison uses the
                // declared, unsubstituted signatures.
                val subParameters = subDescriptor.original.valueParameters
                val superParameters = superDescriptor.original.valueParameters
                // zip stops at the shorter list, so extra parameters on either side are never
                // compared.
                for ((subParameter, superParameter) in subParameters.zip(superParameters)) {
                    // Each parameter must be a ValueParameterDescriptorImpl, or the cast throws
                    // ClassCastException.
                    val isSubPrimitive = (subDescriptor as FunctionDescriptor)
                        .mapValueParameterType(subParameter as ValueParameterDescriptorImpl) is JvmType.Primitive
                    val isSuperPrimitive = superDescriptor
                        .mapValueParameterType(superParameter as ValueParameterDescriptorImpl) is JvmType.Primitive
                    // The first pair where one side maps to a JVM primitive and the other does not
                    // makes the result true.
                    if (isSubPrimitive != isSuperPrimitive) {
                        return true
                    }
                }
            }
            return false
        }

        // The larger the height, the fewer bits are left for the width.
        @JvmStatic
        public fun fitPrioritizingHeight(
            minWidth: Int,
            maxWidth: Int,
            minHeight: Int,
            maxHeight: Int
        ): Constraints {
            // Both heights are capped at 262142 first, while Infinity stays Infinity.
            val coercedMinHeight = minHeight.coerceAtMost(262142)
            val coercedMaxHeight = if (maxHeight == Constraints.Infinity) {
                Constraints.Infinity
            } else {
                maxHeight.coerceAtMost(262142)
            }
            // When the max height is Infinity, the min height decides the width budget instead.
            val heightValue = if (coercedMaxHeight == Constraints.Infinity) coercedMinHeight else coercedMaxHeight
            // For example, maxHeight 40000 gives a height of 40000, which falls in the below-65535
            // band, so widths are capped at 32766; a height of 100 keeps the full 262142.
            val maxAllowedWidth = when {
                heightValue < 8191 -> 262142
                heightValue < 32767 -> 65534
                heightValue < 65535 -> 32766
                heightValue < 262143 -> 8190
                else -> throwInvalidConstraintsSizeException(heightValue)
            }
            // An infinite max width is kept; only finite widths are capped to the budget.
            val coercedMaxWidth = if (maxWidth != Constraints.Infinity) {
                maxWidth.coerceAtMost(maxAllowedWidth)
            } else {
                Constraints.Infinity
            }
            // minWidth is capped to the same budget but is not compared with maxWidth here.
            return Constraints(
                minWidth.coerceAtMost(maxAllowedWidth),
                coercedMaxWidth,
                coercedMinHeight,
                coercedMaxHeight
            )
        }

        // The larger the width, the fewer bits are left for the height.
        @JvmStatic
        public fun fitPrioritizingWidth(
            minWidth: Int,
            maxWidth: Int,
            minHeight: Int,
            maxHeight: Int
        ): Constraints {
            // Mirrors fitPrioritizingHeight with the axes swapped: widths are capped at 262142 and
            // then decide the height budget.
            val coercedMinWidth = minWidth.coerceAtMost(262142)
            val coercedMaxWidth = if (maxWidth == Constraints.Infinity) {
                Constraints.Infinity
            } else {
                maxWidth.coerceAtMost(262142)
            }
            val widthValue = if (coercedMaxWidth == Constraints.Infinity) coercedMinWidth else coercedMaxWidth
            // For example, a width of 10000 is below 32767, so heights are capped at 65534; a
            // width of 500 allows 262142.
            val maxAllowedHeight = when {
                widthValue < 8191 -> 262142
                widthValue < 32767 -> 65534
                widthValue < 65535 -> 32766
                widthValue < 262143 -> 8190
                else -> throwInvalidConstraintsSizeException(widthValue)
            }
            val coercedMaxHeight = if (maxHeight != Constraints.Infinity) {
                maxHeight.coerceAtMost(maxAllowedHeight)
            } else {
                Constraints.Infinity
            }
            return Constraints(
                coercedMinWidth,
                coercedMaxWidth,
                minHeight.coerceAtMost(maxAllowedHeight),
                coercedMaxHeight
            )
        }

        @JvmStatic
        @JvmName("getAttributeColor\$default")
        public fun Context.getAttributeColor(@AttrRes attr: Int): Int {
            val typedValue = TypedValue()

            // The TypedArray holds one entry, at index 0, for the requested attribute.
            val a = obtainStyledAttributes(typedValue.data, intArrayOf(attr))
            // Falls back to white when the attribute does not resolve to a colour.
            val color = a.getColor(0, Color.WHITE)

            // Recycled only after reading, because the color is taken from the array.
            a.recycle()

            return color
        }

        @JvmStatic
        public fun Context.getTabletOrientation(): Orientation {
            // requireNotNull throws IllegalArgumentException if no WindowManager is available.
            val windowManager = requireNotNull(ContextCompat.getSystemService(this, WindowManager::class.java))

            // Before API R the default display size is used; from API R the current window bounds
            // are used instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val display = windowManager.defaultDisplay

                // A square size counts as LANDSCAPE, because only width strictly below height
                // gives PORTRAIT.
                return if (display.width < display.height) Orientation.PORTRAIT
                else Orientation.LANDSCAPE
            } else {
                val rect = windowManager.currentWindowMetrics.bounds

                return if (rect.width() < rect.height()) Orientation.PORTRAIT
                else Orientation.LANDSCAPE
            }
        }

        @JvmStatic
        public fun indexSegment(index: Int, place: Int): Int {
            // Picks five bits: index 100 with place 5 gives 100 shr 5 = 3, and 3 and 31 = 3; the
            // result is always between 0 and 31.
            return (index shr place) and 0x1f
        }

        @JvmStatic
        public fun FunctionDescriptor.mapValueParameterType(descriptor: ValueParameterDescriptorImpl): JvmType =
            when {
                // When Frame.forceSingleValueParameterBoxing holds, the parameter is mapped from
                // its nullable type.
                Frame.forceSingleValueParameterBoxing(this) -> {
                    Frame.mapToJvmType(Utils.makeNullable(descriptor.getType()))
                }
                // A single parameter gets the nullable mapping only when the function sits in a
                // class that KotlinBuiltIns treats as primitive and the parameter's type is that
                // same class, matched by fully qualified name.
                this.valueParameters.size == 1 -> {
                    val containingClass = this.containingDeclaration as? ClassDescriptor
                        ?: return Frame.mapToJvmType(descriptor.getType())
                    val param = this.valueParameters.single()
                    val paramClassDescriptor = param.type.constructor.declarationDescriptor as? ClassDescriptor
                    if (paramClassDescriptor == null ||
                        KotlinBuiltIns.getPrimitiveType(containingClass) == null ||
                        containingClass.fqNameSafe != paramClassDescriptor.fqNameSafe
                    ) Frame.mapToJvmType(descriptor.getType())
                    else
                        Frame.mapToJvmType(Utils.makeNullable(descriptor.getType()))
                }
                else -> Frame.mapToJvmType(descriptor.getType())
            }

        @JvmStatic
        public fun readFrom(source: RealBufferedSource): NetworkResponse {
            // Each readUtf8LineStrict call throws EOFException if the source ends before a
            // newline, and toInt or toLong throw NumberFormatException on a non-numeric line.
            val responseCode = source.readUtf8LineStrict().toInt()
            val requestMillis = source.readUtf8LineStrict().toLong()
            val responseMillis = source.readUtf8LineStrict().toLong()

            val headersMap = mutableMapOf<String, MutableList<String>>()
            // The count is the number of header lines, one per value, which is how writeTo counts
            // them.
            val headersSize = source.readUtf8LineStrict().toInt()
            for (i in 0 until headersSize) {
                val line = source.readUtf8LineStrict()

                val index = line.indexOf(':')
                // A line without a colon fails with IllegalArgumentException, aborting the whole
                // read.
                require(index != -1) { "Unexpected header: $line" }

                // Only the name is trimmed and lowercased; the value keeps everything after the
                // first colon. For example, "Cache-Control:max-age=60" becomes key "cache-control"
                // with value "max-age=60".
                val name = line.substring(0, index).trim()
                val value = line.substring(index + 1)

                // Repeated names, including ones differing only in case, collect their values in
                // read order under one key.
                headersMap
                    .getOrPut(name.lowercase(Locale.ROOT)) { mutableListOf() }
                    .add(value)
            }

            val headers = NetworkHeaders(headersMap.toMap())
            // Only the status line, timestamps and headers are restored; the last two arguments
            // are always null.
            return NetworkResponse(responseCode, requestMillis, responseMillis, headers, null, null)
        }

        @JvmStatic
        @JvmName("swimlaneTvGuideMapper\$default")
        public fun swimlaneTvGuideMapper(): `FirebaseRemoteConfig$$ExternalSyntheticLambda1` =
            `FirebaseRemoteConfig$$ExternalSyntheticLambda1`(
                `SwimlaneTvGuideMapperKt$swimlaneTvGuideMapper$2`.INSTANCE,
                `SwimlaneTvGuideMapperKt$swimlaneTvGuideMapper$1`.INSTANCE,
                `SwimlaneTvGuideMapperKt$swimlaneTvGuideMapper$3`.INSTANCE,
                1,
            )

        @JvmStatic
        @JvmName("tvGuideRowMapper\$default")
        public fun tvGuideRowMapper(
            tvGuide: TvGuideResponse,
            storefrontMetadata: StorefrontPage.Metadata,
            overlays: List<Overlay>,
        ): Either<String, Swimlane.TvGuide> {
            val trackingMetaDataMapper = `TvGuideRowMapperKt$tvGuideRowMapper$1`.INSTANCE
            val navigationTargetMapper = `DefaultDownloadsRedirectionErrorHandlerKt$$ExternalSyntheticLambda0`(
                `DefaultDownloadsRedirectionErrorHandlerKt$$ExternalSyntheticLambda0`(9),
                18,
            )
            // Any raise inside this block stops mapping and makes the whole guide a Left with that
            // message; otherwise a Right of the built swimlane is returned.
            return either {
                val id = tvGuide.id
                val trackingMetaData = trackingMetaDataMapper.invoke(storefrontMetadata, tvGuide.metaData) as TrackingMetaData
                val title = tvGuide.title

                // Keep the first channel per id, collect the rest as duplicates.
                val seenIds = HashSet<String>()
                val distinctChannels = ArrayList<TvGuideChannelResponse>()
                val duplicateChannels = ArrayList<TvGuideChannelResponse>()
                for (channel in tvGuide.channels) {
                    if (seenIds.add(channel.id)) {
                        distinctChannels.add(channel)
                    } else {
                        duplicateChannels.add(channel)
                    }
                }
                // Duplicates are only logged against the guide id; they are dropped and never
                // cause a Left.
                NonFatalOrThrowKt.logDuplicates(DistinctPartitionResult(distinctChannels, duplicateChannels), tvGuide.id)

                // Channels keep their original order, with later duplicates already removed.
                val channels = distinctChannels.map { channel ->
                    val channelId = channel.id
                    val logoUrl = channel.logoUrl
                    val activeDayIndex = channel.activeDayIndex
                    val days = channel.days.map { day ->
                        val label = day.dateLabel.label
                        val accessibilityLabel = day.dateLabel.accessibilityLabel
                        val activeTeaserIndex = day.activeTeaserIndex
                        val teasers = day.teasers.map { teaser ->
                            val blockingOverlayId = teaser.blockingOverlayId
                            // Takes the first overlay with a matching id; an id with no match is
                            // logged but does not fail the mapping.
                            val overlay = overlays.firstOrNull { it.id == blockingOverlayId }
                            if (blockingOverlayId != null && overlay == null) {
                                logError("Expected to find matching overlay with id: $blockingOverlayId")
                            }

                            // A target that fails to map is logged and treated as missing rather
                            // than raised directly.
                            val target = teaser.target?.let { targetResponse ->
                                val result = navigationTargetMapper.map(targetResponse)
                                if (result is Either.Left) {
                                    logError(result.value)
                                }
                                result.getOrNull() as NavigationTarget?
                            }

                            val teaserTitle = teaser.title
                            // A teaser with neither a usable target nor a matched overlay fails
                            // the whole guide. For example, a teaser with no overlay id whose
                            // target maps to Left("err") logs err and then raises with the teaser
                            // title.
                            if (target == null && overlay == null) {
                                raise("Expected to find either a target or a blocking overlay for teaser: '$teaserTitle'")
                            }

                            val teaserLabel = Swimlane.TvGuide.Channel.Day.Teaser.Label(
                                teaser.label.text,
                                teaser.label.emphasized,
                            )
                            // A matched overlay takes precedence: the teaser carries the overlay
                            // as Left even when a target is also present.
                            if (overlay == null) {
                                // Keeps target non-null for the Right below; after the earlier
                                // check this raise is reached only if that check is changed.
                                if (target == null) {
                                    raise("No blocking overlay; Expecting a target")
                                }
                                Swimlane.TvGuide.Channel.Day.Teaser(
                                    teaserLabel,
                                    target.right(),
                                    teaserTitle,
                                    teaser.imageUrl,
                                    teaser.overlayImageUrl,
                                )
                            } else {
                                Swimlane.TvGuide.Channel.Day.Teaser(
                                    teaserLabel,
                                    overlay.left(),
                                    teaserTitle,
                                    teaser.imageUrl,
                                    teaser.overlayImageUrl,
                                )
                            }
                        }
                        Swimlane.TvGuide.Channel.Day(label, accessibilityLabel, activeTeaserIndex, teasers)
                    }
                    Swimlane.TvGuide.Channel(channelId, logoUrl, activeDayIndex, days, channel.title)
                }
                Swimlane.TvGuide(trackingMetaData, id, title, channels)
            }
        }

        // Logs the message prefixed with the caller's file and line, or suffixed with the current time.
        private inline fun logError(message: Any?) {
            // Wraps the text in an Exception so Timber records a stack trace along with the
            // message.
            val stackTrace = Thread.currentThread().stackTrace
            // The timestamp fallback applies when the trace has fewer than three frames.
            val caller = stackTrace.getOrNull(2)
            val text = if (caller != null) {
                "${caller.fileName}:${caller.lineNumber} - $message"
            } else {
                "$message - ${System.currentTimeMillis()}"
            }
            Timber.e(Exception(text))
        }

        @JvmStatic
        public fun writeTo(networkResponse: NetworkResponse, sink: RealBufferedSink) {
            // The layout is one value per line: code, request time, response time, header line
            // count, then one "name:value" line per value, in the order readFrom expects.
            sink.writeDecimalLong(networkResponse.code.toLong())
            sink.writeByte('\n'.code)
            sink.writeDecimalLong(networkResponse.requestMillis)
            sink.writeByte('\n'.code)
            sink.writeDecimalLong(networkResponse.responseMillis)
            sink.writeByte('\n'.code)
            val headersMap = networkResponse.headers.data
            // Counts values, not names, since each value gets its own line; for example {"a":
            // ["1", "2"]} writes a count of 2 and two "a:" lines.
            val headersSize = headersMap.values.sumOf { it.size }
            sink.writeDecimalLong(headersSize.toLong())
            sink.writeByte('\n'.code)
            headersMap.forEach { (name, values) ->
                values.forEach { value ->
                    sink.writeUtf8(name)
                    // No space is written after the colon, so readFrom recovers the value exactly
                    // as stored.
                    sink.writeUtf8(":")
                    sink.writeUtf8(value)
                    sink.writeByte('\n'.code)
                }
            }
        }
    }
}
