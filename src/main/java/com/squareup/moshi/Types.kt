/*
 * Gathers unrelated top-level helpers that share no state: Java reflection type utilities, Android
 * text layout and Compose constraint builders, a TLS handshake reader, a member scope combiner,
 * array helpers, and a pair of functions that save and clear a startup tracing setting. Among the
 * reflection helpers, collectionElementType relies on getRawType, and equals calls itself on the
 * component, owner and nested types. load and clear work on the same gate component and the same
 * properties path under the app's media directory: clear disables the gate and deletes the file,
 * so a later load returns null.
 */
@file:JvmName("Types")

package com.squareup.moshi

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.text.LineBreakConfig
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils
import android.text.format.DateUtils
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tracing.perfetto.StartupTracingConfig
import androidx.tracing.perfetto.StartupTracingConfigStoreIsEnabledGate
import arrow.core.NonEmptyList
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.api.DrawableIcon
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.IconButtonSize
import be.pellatix.lfvp.designsystem.buttons.IconButtonStyle
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.designSystemResProvider
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.overrideParentConstraints
import be.pellatix.lfvp.designsystem.rememberIsTouchExplorationEnabled
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.AdAwareProgressBar
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.AutoplayNextButton
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.BackwardsButton
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ButtonScopeImpl
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ChapterPopup
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ChapterTitle
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ChaptersSwimlane
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.CollapsedControls
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ConstrainToPreferredResolutionButton
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.CurrentChapterButton
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.CurrentMarkerButton
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.CustomButton
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ForwardsButton
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.IconButtonWithTooltip
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.LabelList
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.LegalIcons
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.LiveIndicator
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.LiveSeekButton
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.MobileProgressBar
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.MuteButton
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.NextEpisodeOverview
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsListener
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerErrorOverlay
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SeekRippleDirection
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SeekRippleEffect
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.StartOverIndicator
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SubtitleAndAudioButton
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.detectAndAnimateScaleGestures
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.shouldShowChaptersSwimlane
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.shouldShowCurrentMarkerButton
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.shouldShowMidPlayerControls
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.shouldShowNextEpisodeOverview
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.shouldShowProgress
import be.pellatix.lfvp.libs.videoplayerview.util.MoveFocusOnDisposeWhileFocused
import be.pellatix.lfvp.libs.videoplayerview.viewstate.Chapter
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ControlConfig
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ControlMode
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState.AdState
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState.AdState.AdBreakType
import be.pellatix.lfvp.uicomponents.utils.DelayedLoadingSpinnerBox
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.ParameterizedTypeImpl
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.security.cert.Certificate
import java.util.LinkedHashSet
import java.util.Properties
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.math.ceil
import kotlin.math.max
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.TlsVersion
import okhttp3.internal.toImmutableList

/**
 * Prints length elements starting at offset, as in "[b, c]" for offset 1, length 2 over [a, b, c];
 * the builder is sized for two brackets plus about three characters per element.
 */
fun Array<Any?>.subarrayContentToString(offset: Int, length: Int, list: AbstractMutableList<*>): String = buildString(2 + 3 * length) {
    append('[')
    for (i in 0 until length) {
        if (i > 0) {
            append(", ")
        }
        val element = this@subarrayContentToString[offset + i]
        // An element that is the collection itself is printed as a placeholder, so its own
        // toString is never called again and cannot recurse without end.
        if (element === list) {
            append("(this Collection)")
        } else {
            append(element)
        }
    }
    append(']')
}

/**
 * Reverses what load reads: with the gate disabled, load returns null even if the file is still
 * there.
 */
fun clear(context: Context) {
    // DONT_KILL_APP keeps the running process alive when the gate component's state changes.
    context.packageManager.setComponentEnabledSetting(
        ComponentName(context, StartupTracingConfigStoreIsEnabledGate::class.java.name),
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        PackageManager.DONT_KILL_APP,
    )
    // The return value of delete is ignored, so a missing file or a failed delete ends the same
    // way.
    File("/sdcard/Android/media/${context.packageName}/libtracing_perfetto_startup.properties").delete()
}

fun collectionElementType(context: Type): Type {
    if (!Collection::class.java.isAssignableFrom(Collection::class.java)) {
        throw IllegalArgumentException()
    }
    // Finds how the context type fills in Collection's type parameter, by looking up the generic
    // Collection supertype and resolving it against the context type.
    var collectionType = Util.resolve(
        context,
        getRawType(context),
        Util.getGenericSupertype(context, getRawType(context), Collection::class.java),
        LinkedHashSet(),
    )
    // A wildcard such as "? extends Foo" is replaced by its first upper bound, Foo, before the
    // type argument is read.
    if (collectionType is WildcardType) {
        collectionType = collectionType.upperBounds[0]
    }
    // For a context of ArrayList<String> this yields String; when the result is not parameterized,
    // as for a raw List, the element type falls back to Object.
    return when (collectionType) {
        is ParameterizedType -> collectionType.actualTypeArguments[0]
        else -> Any::class.java
    }
}

/**
 * Builds a StaticLayout over text[0, end) with fixed spacing and indents; only the caller's
 * options vary, and newer platform settings are applied only on API levels that have them.
 */
fun create(
    text: CharSequence,
    workPaint: TextPaint,
    width: Int,
    end: Int,
    textDir: TextDirectionHeuristic,
    align: Layout.Alignment,
    maxLines: Int,
    ellipsize: TextUtils.TruncateAt?,
    ellipsizedWidth: Int,
    justificationMode: Int,
    includePad: Boolean,
    breakStrategy: Int,
    lineBreakStyle: Int,
    lineBreakWordStyle: Int,
    hyphenationFrequency: Int,
): StaticLayout {
    // These checks fail with IllegalArgumentException before the builder is obtained; end may
    // range from 0 to text.length.
    require(end >= 0) { "invalid start value" }
    require(end <= text.length) { "invalid end value" }
    require(maxLines >= 0) { "invalid maxLines value" }
    require(width >= 0) { "invalid width value" }
    require(ellipsizedWidth >= 0) { "invalid ellipsizedWidth value" }

    val builder = StaticLayout.Builder.obtain(text, 0, end, workPaint, width)
    builder.setTextDirection(textDir)
    builder.setAlignment(align)
    builder.setMaxLines(maxLines)
    builder.setEllipsize(ellipsize)
    builder.setEllipsizedWidth(ellipsizedWidth)
    // Adds 0 pixels and multiplies by 1, so lines get no extra spacing.
    builder.setLineSpacing(0f, 1f)
    builder.setIncludePad(includePad)
    builder.setBreakStrategy(breakStrategy)
    builder.setHyphenationFrequency(hyphenationFrequency)
    builder.setIndents(null, null)
    builder.setJustificationMode(justificationMode)
    // Below API 33, lineBreakStyle and lineBreakWordStyle are silently ignored, since the line
    // break config is only set from that level on.
    if (Build.VERSION.SDK_INT >= 28) {
        builder.setUseLineSpacingFromFallbacks(true)
    }
    if (Build.VERSION.SDK_INT >= 33) {
        builder.setLineBreakConfig(
            LineBreakConfig.Builder()
                .setLineBreakStyle(lineBreakStyle)
                .setLineBreakWordStyle(lineBreakWordStyle)
                .build(),
        )
    }
    if (Build.VERSION.SDK_INT >= 35) {
        builder.setUseBoundsForWidth(false)
    }
    return builder.build()
}

/**
 * Compares types structurally rather than by implementation class, so a JDK ParameterizedType and
 * a ParameterizedTypeImpl describing the same type are equal; two nulls are equal through the
 * identity check, and null against a non-null type falls through to false.
 */
fun equals(typeA: Type?, typeB: Type?): Boolean {
    if (typeA === typeB) {
        return true
    }
    // A Class matches a GenericArrayType when their component types match, e.g. String[].class and
    // a generic array whose component is String.
    if (typeA is Class<*>) {
        return when (typeB) {
            is GenericArrayType -> {
                equals(typeA.componentType, typeB.genericComponentType)
            }

            else -> {
                typeA == typeB
            }
        }
    }
    if (typeA is ParameterizedType) {
        if (typeB !is ParameterizedType) return false

        // ParameterizedTypeImpl exposes its arguments through its own typeArguments property,
        // which is read directly here; other implementations go through actualTypeArguments.
        val aTypeArguments = if (typeA is ParameterizedTypeImpl) {
            typeA.typeArguments
        } else {
            typeA.actualTypeArguments
        }
        val bTypeArguments = if (typeB is ParameterizedTypeImpl) {
            typeB.typeArguments
        } else {
            typeB.actualTypeArguments
        }
        // Owner types are compared with this function, but the type arguments go through
        // Arrays.equals, which uses each element's own equals.
        return equals(typeA.ownerType, typeB.ownerType) &&
            typeA.rawType == typeB.rawType &&
            java.util.Arrays.equals(aTypeArguments, bTypeArguments)
    }
    if (typeA is GenericArrayType) {
        return when (typeB) {
            is Class<*> -> {
                equals(typeB.componentType, typeA.genericComponentType)
            }

            is GenericArrayType -> {
                equals(typeA.genericComponentType, typeB.genericComponentType)
            }

            else -> {
                false
            }
        }
    }
    if (typeA is WildcardType) {
        if (typeB !is WildcardType) return false

        return java.util.Arrays.equals(typeA.upperBounds, typeB.upperBounds) &&
            java.util.Arrays.equals(typeA.lowerBounds, typeB.lowerBounds)
    }
    // Two type variables are the same only if they have the same name and were declared by the
    // identical generic declaration.
    if (typeA is TypeVariable<*>) {
        if (typeB !is TypeVariable<*>) return false

        return typeA.genericDeclaration === typeB.genericDeclaration && typeA.name == typeB.name
    }
    return false
}

/**
 * Computes the width limit for a text node: the incoming max width is kept only for text fields or
 * ellipsized text in a bounded parent, and otherwise the width is unbounded before the clamp
 * below.
 */
fun finalConstraints(
    incoming: Constraints,
    isTextField: Boolean,
    overflow: TextOverflow,
    defaultMinWidth: Float,
): Constraints {
    val finalMaxWidth = if (
        (isTextField || overflow == TextOverflow.Ellipsis || overflow == TextOverflow.StartEllipsis || overflow == TextOverflow.MiddleEllipsis) && incoming.hasBoundedWidth
    ) {
        incoming.maxWidth
    } else {
        Int.MAX_VALUE
    }
    // With min 0, max 300, Ellipsis and defaultMinWidth 120.3, ceil gives 121, which stays inside
    // [0, 300]; a defaultMinWidth of 500 would clamp to 300. Equal min and max skip the clamp and
    // use that width.
    val finalWidth = if (incoming.minWidth == finalMaxWidth) {
        finalMaxWidth
    } else {
        ceil(defaultMinWidth).toInt().coerceIn(incoming.minWidth, finalMaxWidth)
    }
    // Minimum width and height are reset to 0, so only the computed width and the incoming
    // maxHeight carry over; fitPrioritizingWidth keeps the width when the values must be fitted
    // into one Constraints.
    return Constraints.fitPrioritizingWidth(
        minWidth = 0,
        maxWidth = finalWidth,
        minHeight = 0,
        maxHeight = incoming.maxHeight,
    )
}

/**
 * Reads the negotiated protocol, cipher suite and certificates from a completed SSL session and
 * throws IllegalStateException if either name is missing or shows that no real suite or protocol
 * was chosen.
 */
fun get(session: SSLSession): Handshake {
    val cipherSuiteString = checkNotNull(session.cipherSuite) { "cipherSuite == null" }
    check(cipherSuiteString != "TLS_NULL_WITH_NULL_NULL" && cipherSuiteString != "SSL_NULL_WITH_NULL_NULL") {
        "cipherSuite == $cipherSuiteString"
    }

    val cipherSuite = CipherSuite.forJavaName(cipherSuiteString)
    val tlsVersionString = checkNotNull(session.protocol) { "tlsVersion == null" }
    check(tlsVersionString != "NONE") { "tlsVersion == NONE" }

    val tlsVersion = TlsVersion.forJavaName(tlsVersionString)
    // A peer that was not verified yields an empty certificate list instead of propagating the
    // exception.
    val peerCertificates: List<Certificate> = try {
        session.peerCertificates.toImmutableList()
    } catch (e: SSLPeerUnverifiedException) {
        emptyList()
    }
    val localCertificates: List<Certificate> = session.localCertificates?.toImmutableList() ?: emptyList()

    // The peer list is worked out above, so the lambda given to Handshake only returns that same
    // list.
    return Handshake(tlsVersion, cipherSuite, localCertificates) { peerCertificates }
}

/**
 * Returns the raw class of `type`; type variables resolve to Object.class.
 */
fun getRawType(type: Type?): Class<*> {
    // Returns the raw class of the type: parameterized types give their raw class, type variables
    // give Object, and null or any other Type implementation throws IllegalArgumentException.
    when {
        type is Class<*> -> return type
        type is ParameterizedType -> {
            return type.rawType as Class<*>
        }
        type is GenericArrayType -> {
            // Builds a zero-length array of the component's raw class to get the matching array
            // class, so List<String>[] becomes List[].class.
            return java.lang.reflect.Array.newInstance(getRawType(type.genericComponentType), 0).javaClass
        }
        type is TypeVariable<*> -> {
            return Any::class.java
        }
        type is WildcardType -> {
            // Only the first upper bound is used: "? extends Number" gives Number, and a bare "?"
            // gives Object.
            return getRawType(type.upperBounds[0])
        }
        else -> {
            val className = type?.javaClass?.name ?: "null"
            throw IllegalArgumentException(
                "Expected a Class, ParameterizedType, or " +
                    "GenericArrayType, but <$type> is of type $className",
            )
        }
    }
}

/**
 * In UTF-8, continuation bytes have the bit pattern 10xxxxxx, which as signed bytes is -128 to
 * -65, so any byte above -65 starts a new character.
 */
fun Byte.isNotTrailingByte() = this > -65

@Throws(IOException::class)
fun load(context: Context): StartupTracingConfig? {
    val enabledSetting = context.packageManager.getComponentEnabledSetting(
        ComponentName(context, StartupTracingConfigStoreIsEnabledGate::class.java.name),
    )
    if (enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
        return null
    }
    val configFile = File("/sdcard/Android/media/${context.packageName}/libtracing_perfetto_startup.properties")
    if (!configFile.exists()) {
        return null
    }
    val properties = Properties()
    // The file is read as UTF-8, and use closes the reader even when loading fails; read errors
    // come out as IOException.
    InputStreamReader(FileInputStream(configFile), Charsets.UTF_8).use { properties.load(it) }
    // A missing libtracingPerfettoFilePath key passes null, and a missing or non-"true"
    // isPersistent value parses as false.
    return StartupTracingConfig(
        properties.getProperty("libtracingPerfettoFilePath"),
        java.lang.Boolean.parseBoolean(properties.getProperty("isPersistent")),
    )
}

/**
 * Builds a parameterized type with no owner type, so it only equals parameterized types whose
 * owner is also null.
 */
fun newParameterizedType(
    rawType: Class<*>,
    vararg typeArguments: Type,
): Util.ParameterizedTypeImpl {
    // At least one type argument is required; a call with none fails here with
    // IllegalArgumentException.
    require(typeArguments.isNotEmpty()) { "Missing type arguments for $rawType" }
    return Util.ParameterizedTypeImpl(null, rawType, *typeArguments)
}

/**
 * Sets indices fromIndex up to but not including toIndex to null; nothing happens when fromIndex
 * >= toIndex.
 */
fun Array<Any?>.resetRange(fromIndex: Int, toIndex: Int) {
    for (i in fromIndex until toIndex) {
        this[i] = null
    }
}

/**
 * Combines scopes into one, dropping empty scopes and flattening chained scopes one level, so
 * [Empty, A, Chained(B, C)] becomes Chained(A, B, C).
 */
fun create(
    debugName: String,
    scopes: List<MemberScope>,
): MemberScope {
    val nonEmpty = SmartList<MemberScope>()

    for (scope in scopes) {
        if (scope == MemberScope.Empty) continue
        if (scope is ChainedMemberScope) {
            nonEmpty.addAll(scope.scopes)
        } else {
            nonEmpty.add(scope)
        }
    }

    // No scope left gives Empty and one scope is returned as is, so a chained scope is only built
    // when there are two or more.
    return when (nonEmpty.size) {
        0 -> {
            MemberScope.Empty
        }

        1 -> {
            nonEmpty.single()
        }

        else -> {
            ChainedMemberScope(debugName, nonEmpty.toTypedArray())
        }
    }
}
