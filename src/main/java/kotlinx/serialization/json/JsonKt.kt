/*
 * Gathers unrelated top-level helpers. One builds a Json instance, checking builder options before
 * freezing them into a JsonConfiguration. A Compose Material theme keeps one mutable Colors object
 * across recompositions and derives text-selection colours that meet a contrast target, and
 * NavGraphBuilder extensions register fragment and dialog destinations with typed arguments. Other
 * helpers compare JVM primitive and boxed parameter kinds between a Java override and the function
 * it overrides, map Compose font style and weight to Typeface flags, wire profile interactors
 * together, and cancel WorkManager work along with its dependents. No state is shared between the
 * functions, and an abstract class at the end declares record-reflection lookups and load
 * callbacks for subclasses.
 */
package kotlinx.serialization.json

import android.content.Context
import android.graphics.Typeface
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Colors
import androidx.compose.material.CompatRippleTheme
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalColors
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalShapes
import androidx.compose.material.LocalTypography
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.calculateContrastRatio
import androidx.compose.material.contentColorFor
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.rippleOrFallbackImplementation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.Processor
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerWrapper
import be.pellatix.lfvp.collection.presentation.CollectionFragment
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.SharedPrefManager
import be.pellatix.lfvp.download.domain.DownloadsUpsell
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import be.pellatix.lfvp.download.presentation.DownloadsFragment
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragment
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragmentArguments
import be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.login.presentation.persuasion.LoginPersuasionDialogFragment
import be.pellatix.lfvp.login.presentation.persuasion.LoginPersuasionFragment
import be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import be.pellatix.lfvp.profile.api.ProfileContext
import be.pellatix.lfvp.profile.domain.ActivateProfileInteractor
import be.pellatix.lfvp.profile.domain.SwitchProfileInteractor
import be.pellatix.lfvp.profile.domain.saveNewSelectedProfileInteractor
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.searchcontainer.SearchContainerFragment
import be.pellatix.lfvp.storefront.StorefrontContainerFragment
import be.pellatix.lfvp.storefront.StorefrontFragment
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragment
import be.pellatix.streamz.features.storefront.StorefrontContext
import coil3.memory.MemoryCacheService
import com.google.firebase.messaging.Store
import com.squareup.moshi.Moshi
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaMethodDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType
import kotlin.reflect.jvm.internal.impl.load.kotlin.forceSingleValueParameterBoxing
import kotlin.reflect.jvm.internal.impl.load.kotlin.mapToJvmType
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.fqNameSafe
import kotlin.reflect.jvm.internal.impl.types.typeUtil.makeNullable
import kotlinx.serialization.json.internal.JsonSerializersModuleValidator
import kotlinx.serialization.modules.EmptySerializersModule
import okhttp3.Dispatcher
import okhttp3.dnsoverhttps.BootstrapDns
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Seeds a JsonBuilder from an existing instance (Json.Default unless given), lets the caller
 * mutate it, then checks option combinations before copying every builder field into an immutable
 * JsonConfiguration. Any failed require throws IllegalArgumentException, so no instance is
 * returned for a bad combination.
 */
public fun Json(from: Json = Json.Default, builderAction: JsonBuilder.() -> Unit): Json {
    val builder = JsonBuilder(from)
    builder.builderAction()
    // Array polymorphism is only accepted while the discriminator is still the literal "type" and
    // the mode is still POLYMORPHIC, so changing either alongside it fails here.
    if (builder.useArrayPolymorphism) {
        require(builder.classDiscriminator == "type") {
            "Class discriminator should not be specified when array polymorphism is specified"
        }
        require(builder.classDiscriminatorMode == ClassDiscriminatorMode.POLYMORPHIC) {
            "useArrayPolymorphism option can only be used if classDiscriminatorMode in a default POLYMORPHIC state."
        }
    }
    // A custom indent is rejected unless prettyPrint is on. For example, prettyPrint false with
    // indent "  " fails, while prettyPrint false with the four-space indent passes.
    require(builder.prettyPrint || builder.prettyPrintIndent == "    ") {
        "Indent should not be specified when default printing mode is used"
    }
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
        useAlternativeNames = builder.useAlternativeNames,
        classDiscriminatorMode = builder.classDiscriminatorMode
    )
    val module = builder.serializersModule
    val json = JsonImpl(configuration, module)
    // Validate registered serializers against the configuration
    if (module != EmptySerializersModule()) {
        module.dumpTo(JsonSerializersModuleValidator(configuration))
    }
    return json
}

@Composable
public fun MaterialTheme(
    colors: Colors = MaterialTheme.colors,
    typography: Typography = MaterialTheme.typography,
    shapes: Shapes = MaterialTheme.shapes,
    content: @Composable () -> Unit
) {
    // The copy is made once, because remember has no keys. The apply block then runs on every
    // recomposition and writes the current argument values into that same object, so readers of
    // LocalColors keep one instance that tracks new colours.
    val rememberedColors = remember {
        // Explicitly creating a new object here so we don't mutate the initial [colors]
        // provided, and overwrite the values set in it.
        colors.copy()
    }.apply {
        primary = colors.primary
        primaryVariant = colors.primaryVariant
        secondary = colors.secondary
        secondaryVariant = colors.secondaryVariant
        background = colors.background
        surface = colors.surface
        error = colors.error
        onPrimary = colors.onPrimary
        onSecondary = colors.onSecondary
        onBackground = colors.onBackground
        onSurface = colors.onSurface
        onError = colors.onError
        isLight = colors.isLight
    }
    // The ripple implementation is resolved here and provided below as LocalIndication, next to
    // the compat ripple theme.
    val rippleIndication = rippleOrFallbackImplementation()
    val primaryColor = rememberedColors.primary
    val backgroundColor = rememberedColors.background
    // Text color at medium alpha, the lowest contrast case for the selection background
    val textColor = rememberedColors.contentColorFor(backgroundColor)
        .takeOrElse { LocalContentColor.current }
        .copy(alpha = ContentAlpha.medium)
    // Keyed on the three colours, so the contrast search only reruns when one of them changes.
    val selectionColors = remember(primaryColor, backgroundColor, textColor) {
        val maxAlphaContrast = calculateContrastRatio(primaryColor, 0.4f, textColor, backgroundColor)
        val minAlphaContrast = calculateContrastRatio(primaryColor, 0.2f, textColor, backgroundColor)
        val selectionAlpha = when {
            // If the strongest allowed highlight (alpha 0.4) already gives a contrast of at least
            // 4.5, it is used directly.
            maxAlphaContrast >= 4.5f -> 0.4f
            // If even the weakest highlight (alpha 0.2) misses 4.5, nothing in range can pass, so
            // 0.2 is kept as the floor.
            minAlphaContrast < 4.5f -> 0.2f
            else -> {
                // Binary search for the highest alpha that still reaches a 4.5 contrast ratio
                var lowAlpha = 0.2f
                var alpha = 0.4f
                var highAlpha = 0.4f
                // The search interval is 0.2 wide, so seven halvings narrow it to about 0.2 / 128,
                // roughly 0.0016, before the loop gives up.
                for (attempt in 0 until 7) {
                    // This is the relative distance from the target ratio. For example, a ratio of
                    // 4.52 gives 4.52 / 4.5 - 1 ≈ 0.0044, which lies inside 0..0.01 and stops the
                    // search.
                    val contrastDelta = calculateContrastRatio(primaryColor, alpha, textColor, backgroundColor) / 4.5f - 1f
                    if (contrastDelta in 0f..0.01f) {
                        break
                    }
                    // Too little contrast means the alpha is too high, so the upper bound moves
                    // down. In the first pass alpha 0.4 is known to fail, so highAlpha stays 0.4
                    // and the next guess is (0.4 + 0.2) / 2 = 0.3.
                    if (contrastDelta < 0f) {
                        highAlpha = alpha
                    } else {
                        lowAlpha = alpha
                    }
                    alpha = (highAlpha + lowAlpha) / 2f
                }
                // If no attempt lands inside the 0..0.01 band, the midpoint computed after the
                // seventh attempt is returned.
                alpha
            }
        }
        // The handle uses the primary colour at full alpha, and the selection background uses the
        // same primary at the alpha chosen above.
        TextSelectionColors(rememberedColors.primary, primaryColor.copy(alpha = selectionAlpha))
    }
    CompositionLocalProvider(
        LocalColors provides rememberedColors,
        LocalContentAlpha provides ContentAlpha.high,
        LocalIndication provides rippleIndication,
        LocalRippleTheme provides CompatRippleTheme,
        LocalShapes provides shapes,
        LocalTextSelectionColors provides selectionColors,
        LocalTypography provides typography
    ) {
        // body1 becomes the default text style for everything inside the theme.
        ProvideTextStyle(value = typography.body1, content = content)
    }
}

/**
 * Registers a dialog whose two path placeholders are named by the same fully qualified keys used
 * in the argument blocks. Each argument is typed with JsonSerializedParcelableType, built from the
 * shared Moshi instance, a parcelable NavType and the model class.
 */
public inline fun NavGraphBuilder.addFunctionalPopUpDialogRoute(moshi: Moshi) {
    dialog<FunctionalPopUpDialogFragment>(
        "functional_pop_up/{be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment.FUNCTIONAL_POPUP_ARG}/{be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment.TRACKING_META_POPUP_ARG}"
    ) {
        argument("be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment.FUNCTIONAL_POPUP_ARG") {
            type = JsonSerializedParcelableType(moshi, NavType.ParcelableType(FunctionalPopUp::class.java), FunctionalPopUp::class.java)
        }
        argument("be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment.TRACKING_META_POPUP_ARG") {
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(FunctionalPopUpTrackingMetaData::class.java),
                FunctionalPopUpTrackingMetaData::class.java
            )
        }
    }
}

public inline fun NavGraphBuilder.addPlayerRoute(moshi: Moshi) {
    // Single path argument, typed the same way as the pop-up arguments and bound to the
    // video-player caller parameters class.
    fragment<LfvpVideoPlayerFragment>("player/{lfvpArguments}") {
        argument("lfvpArguments") {
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(LfvpVideoPlayerCallerParameters::class.java),
                LfvpVideoPlayerCallerParameters::class.java
            )
        }
    }
}

public inline fun NavGraphBuilder.addCollectionRoute() {
    // The collection id travels as a plain string path segment, with no default.
    fragment<CollectionFragment>("collection/{collectionIdParameter}") {
        argument("collectionIdParameter") {
            type = NavType.StringType
        }
    }
}

/**
 * Registers both a fragment and a dialog destination. Both use the same argument name and string
 * type, so either destination reads the argument the same way.
 */
public inline fun NavGraphBuilder.addLoginPersuasion() {
    fragment<LoginPersuasionFragment>("login_persuasion/{loginPersuasionArgs}") {
        argument("loginPersuasionArgs") {
            type = NavType.StringType
        }
    }
    dialog<LoginPersuasionDialogFragment>("login_persuasion_dialog/{loginPersuasionArgs}") {
        argument("loginPersuasionArgs") {
            type = NavType.StringType
        }
    }
}

public inline fun NavGraphBuilder.addDownloadsProgramFragment(moshi: Moshi) {
    // One JSON-serialized parcelable path argument, built from the Moshi instance passed in.
    fragment<DownloadsProgramFragment>("downloads_program/{downloadProgramFragmentArgs}") {
        argument("downloadProgramFragmentArgs") {
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(DownloadsProgramFragmentArguments::class.java),
                DownloadsProgramFragmentArguments::class.java
            )
        }
    }
}

public inline fun NavGraphBuilder.addDownloadsRoute(
    moshi: Moshi,
    downloadConnectionMode: DownloadConnectionMode
) {
    // Both arguments sit in the query part of the route, so the destination can be reached with
    // neither of them supplied.
    fragment<DownloadsFragment>(
        "downloads?be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_CONNECTION_MODE_ARG_KEY={be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_CONNECTION_MODE_ARG_KEY}&be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_UPSELL_ARG_KEY={be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_UPSELL_ARG_KEY}"
    ) {
        argument("be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_CONNECTION_MODE_ARG_KEY") {
            type = NavType.EnumType(DownloadConnectionMode::class.java)
            // The default connection mode is whatever the caller passes when building the graph,
            // so different graphs can open this screen in different modes.
            defaultValue = downloadConnectionMode
        }
        argument("be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_UPSELL_ARG_KEY") {
            type = JsonSerializedParcelableType(moshi, NavType.ParcelableType(DownloadsUpsell::class.java), DownloadsUpsell::class.java)
            // The upsell is optional: declared nullable with a null default, it is absent unless a
            // caller provides one.
            nullable = true
            defaultValue = null
        }
    }
}

/**
 * Same pattern as the functional pop-up dialog: two path placeholders, each typed as a
 * JSON-serialized parcelable of its own class.
 */
public fun NavGraphBuilder.addMarketingPopUpDialogRoute(moshi: Moshi) {
    dialog<MarketingPopUpDialog>(
        "marketing_popup/{be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog.MARKETING_OVERLAY_POP_UP}/{be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog.MARKETING_TRACKING_META_DATA}"
    ) {
        argument("be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog.MARKETING_OVERLAY_POP_UP") {
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(MarketingOverlay.PopUp::class.java),
                MarketingOverlay.PopUp::class.java
            )
        }
        argument("be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog.MARKETING_TRACKING_META_DATA") {
            type = JsonSerializedParcelableType(
                moshi,
                NavType.ParcelableType(MarketingTrackingMetaData::class.java),
                MarketingTrackingMetaData::class.java
            )
        }
    }
}

public inline fun NavGraphBuilder.addProfileSwitcherRoute() {
    // MODE is a path placeholder with an enum type, and DEEPLINK is an optional query parameter.
    fragment<ProfileSwitcherFragment>(
        "profile_switcher/{be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment.Arg.MODE}?be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment.Arg.DEEPLINK={be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment.Arg.DEEPLINK}"
    ) {
        argument("be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment.Arg.MODE") {
            type = NavType.EnumType(ProfileSwitcherViewState.Profiles.ProfileSwitcherMode::class.java)
            // When MODE is not supplied, the switcher opens in Select mode.
            defaultValue = ProfileSwitcherViewState.Profiles.ProfileSwitcherMode.Select
        }
        argument("be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment.Arg.DEEPLINK") {
            type = NavType.StringType
            // Nullable with no explicit default, so an absent deeplink reaches the fragment as
            // null.
            nullable = true
        }
    }
}

public inline fun NavGraphBuilder.addSearchRoute() {
    fragment<SearchContainerFragment>(
        "search?be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY={be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY}"
    ) {
        // The search query is an optional, nullable query parameter, so the search screen can open
        // with no query.
        argument("be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY") {
            type = NavType.StringType
            nullable = true
        }
    }
}

/**
 * Returns true as soon as one position pairs a primitive JVM type with a reference type. This
 * check only runs when the sub-descriptor is a Java method and the super-descriptor is a function;
 * every other pairing returns false.
 */
public fun doesJavaOverrideHaveIncompatibleValueParameterKinds(
	superDescriptor: CallableDescriptor,
	subDescriptor: CallableDescriptor,
): Boolean {
	if (subDescriptor is JavaMethodDescriptor && superDescriptor is FunctionDescriptor) {
		// Sequence.zip stops at the shorter side, so this assert is the only place a count
		// mismatch is noticed.
		assert(subDescriptor.valueParameters.size == superDescriptor.valueParameters.size)

		// Parameters are taken from the original descriptors on both sides, so the comparison is
		// made on the declared signatures.
		val overriddenOriginal = superDescriptor.original
		val overrideParameters = subDescriptor.original.valueParameters.asSequence()
		val overriddenParameters = overriddenOriginal.valueParameters.asSequence()

		for ((first, second) in overrideParameters.zip(overriddenParameters)) {
			// For example, if the overridden parameter maps to primitive int and the Java override
			// takes Integer, one side is primitive and the other is not, so the function returns
			// true.
			val firstType = mapValueParameterType(subDescriptor, first as ValueParameterDescriptorImpl)
			val isArgument1Primitive = firstType is JvmType.Primitive
			val secondType = mapValueParameterType(superDescriptor, second as ValueParameterDescriptorImpl)
			val isArgument2Primitive = secondType is JvmType.Primitive
			if (isArgument1Primitive != isArgument2Primitive) {
				// Incompatible when Overridden => Primitive, Override => Reference
				// Incompatible when Overridden => Reference, Override => Primitive
				return true
			}
		}
	}
	return false
}


/**
 * Returns the boxed (nullable) mapping when the function forces single-parameter boxing, or when
 * it is a method of a primitive class whose only parameter has that same class. Every other case
 * uses the plain mapping of the parameter type.
 */
public fun mapValueParameterType(descriptor: FunctionDescriptor, valueParameterDescriptor: ValueParameterDescriptorImpl): JvmType {
	if (!descriptor.forceSingleValueParameterBoxing()) {
		// With zero or several parameters, only the forced-boxing flag can cause boxing.
		if (descriptor.valueParameters.size != 1) {
			return valueParameterDescriptor.type.mapToJvmType()
		}

		val parent = descriptor.containingDeclaration
		if (parent is ClassDescriptor) {
			// With exactly one parameter, single() cannot throw, and the parameter's class is
			// compared with the owning class by fully qualified name.
			val valueParameterClass = descriptor.valueParameters.single().type.constructor.declarationDescriptor
			// Only a primitive class method taking its own class as single parameter is mapped to the boxed type
			if (valueParameterClass !is ClassDescriptor || KotlinBuiltIns.getPrimitiveType(parent) == null ||
				parent.fqNameSafe != valueParameterClass.fqNameSafe) {
				// For example, a method on Int whose sole parameter is Long stays primitive long,
				// while one whose sole parameter is Int falls through to the nullable branch and
				// maps to the boxed type.
				return valueParameterDescriptor.type.mapToJvmType()
			}
		} else {
			return valueParameterDescriptor.type.mapToJvmType()
		}
	}
	// Making the type nullable first turns a primitive mapping into its boxed reference form.
	return valueParameterDescriptor.type.makeNullable().mapToJvmType()
}

public fun getAndroidTypefaceStyle(
	fontStyle: FontStyle,
	fontWeight: FontWeight
): Int {
	// Any weight from SemiBold upward counts as bold. For example, W500 is normal, while W600
	// italic gives BOLD_ITALIC.
	val needsBold = fontWeight.compareTo(FontWeight.SemiBold) >= 0
	val isItalic = fontStyle == FontStyle.Italic

	return if (needsBold && isItalic) {
		Typeface.BOLD_ITALIC
	} else if (needsBold) {
		Typeface.BOLD
	} else if (isItalic) {
		Typeface.ITALIC
	} else {
		Typeface.NORMAL
	}
}

/**
 * The repository and time provider go into saveNewSelectedProfileInteractor, and its result is
 * wrapped together with the callback and app-mode provider.
 */
public fun createActivateProfileInteractor(profileRepository: MemoryCacheService, provider: DefaultCurrentTimeProvider, onNewProfileActivated: BootstrapDns, appModeProvider: SharedPrefManager)
  = ActivateProfileInteractor(saveNewSelectedProfileInteractor(profileRepository, provider), onNewProfileActivated, appModeProvider)


public fun createSelectedProfileRepository(applicationContext: Context): MemoryCacheService = MemoryCacheService(Store(applicationContext, 2), 4)

/**
 * Every call builds a fresh repository. The same appModeProvider is handed to both the activate
 * interactor and the switch interactor, and the context's callbacks serve as the profile-activated
 * hook.
 */
public fun createSwitchProfileInteractor(profileContext: ProfileContext, applicationContext: Context): SwitchProfileInteractor {
    val repository = createSelectedProfileRepository(applicationContext)
    val activateProfileInteractor = createActivateProfileInteractor(repository, profileContext.currentTimeProvider, profileContext.callbacks, profileContext.appModeProvider)
    val interactor = SwitchProfileInteractor(profileContext.appModeProvider, activateProfileInteractor)
    return interactor
}
/**
 * Walks the work id and all its transitive dependents depth first, using the list as a stack. Each
 * walk sets the cancelled state on every visited item that has not already succeeded or failed. An
 * id reachable through several parents is visited once per path.
 */
fun cancel(workManagerImpl: WorkManagerImpl, id: String) {
    val workDatabase: WorkDatabase = workManagerImpl.mWorkDatabase
    val dao = workDatabase.workSpecDao()
    val dependencyDao = workDatabase.dependencyDao()
    val toCancel = mutableListOf(id)
    while (!toCancel.isEmpty()) {
        val tempId = toCancel.removeLast()
        val state = dao.getState(tempId)
        // Finished work keeps its SUCCEEDED or FAILED state, but its dependents are still queued
        // below.
        if (state !== WorkInfo.State.SUCCEEDED && state !== WorkInfo.State.FAILED) {
            val db: RoomDatabase = dao.__db
            // The prepared update must not run inside a suspending transaction. This assert is
            // checked before a statement is acquired.
            db.assertNotSuspendingTransaction()
            val acquire: SupportSQLiteStatement = dao.__preparedStmtOfSetCancelledState.acquire()
            // The work id is bound to the statement's first placeholder.
            acquire.bindString(1, tempId)
            try {
                db.beginTransaction()
                try {
                    acquire.executeUpdateDelete()
                    // The transaction is marked successful before it ends, so the update commits.
                    // If executeUpdateDelete throws, the inner finally still ends the transaction
                    // without that mark.
                    db.setTransactionSuccessful()
                } finally {
                    db.internalEndTransaction()
                }
            } finally {
                // The outer finally releases the statement even when the transaction throws, so it
                // is always returned to the shared slot.
                dao.__preparedStmtOfSetCancelledState.release(acquire)
            }
        }
        // Dependents are looked up for every visited id, whatever its state, so a finished parent
        // does not stop the walk.
        toCancel.addAll(dependencyDao.getDependentWorkIds(tempId))
    }
    val processor: Processor = workManagerImpl.mProcessor
    // Under the processor lock, the root id is recorded as cancelled and its worker is removed.
    // The removed wrapper, possibly null, is returned out of the block.
    val wrapper: WorkerWrapper? = synchronized(processor.mLock) {
        Logger.get().debug(Processor.TAG, "Processor cancelling $id")
        processor.mCancelledIds.add(id)
        processor.cleanUpWorkerUnsafe(id)
    }
    // The interrupt happens after the lock is released and uses the wrapper obtained inside it.
    Processor.interrupt(id, wrapper, 1)
    // Only the root id goes to the processor and the schedulers; dependents are cancelled in the
    // database alone.
    for (scheduler in workManagerImpl.mSchedulers) {
        scheduler.cancel(id)
    }
}

// Record reflection support and load callbacks
public abstract class JsonKt {
    /**
     * Each reflection member takes the target Class. No default behaviour exists here, so a
     * subclass must provide all four lookups.
     */
    public abstract fun getAccessor(recordClass: Class<*>, field: Field): Method

    public abstract fun getCanonicalRecordConstructor(recordClass: Class<*>): Constructor<*>

    public abstract fun getRecordComponentNames(recordClass: Class<*>): Array<String>

    public abstract fun isRecord(recordClass: Class<*>): Boolean

    /**
     * The failure and load callbacks are separate: one receives the Throwable, the other an OkHttp
     * Dispatcher. This class imposes no order between them.
     */
    public abstract fun onFailed(throwable: Throwable)

    public abstract fun onLoaded(dispatcher: Dispatcher)
}
