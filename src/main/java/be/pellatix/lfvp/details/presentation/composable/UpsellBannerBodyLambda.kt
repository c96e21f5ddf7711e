/*
 * Renders either an upsell banner or a profile form screen as a composable body that is called
 * with a composer and change bits. The first constructor fixes classId at 0 and fills the slots
 * with the banner's modifier, brush, texts and two click callbacks. The second constructor stores
 * a form state and eight callbacks in the same slots under an id chosen by the caller. In the
 * banner branch, invoke resolves four outer insets, emits a clipped, padded, brush-filled Box
 * node, then picks a narrow or wide layout from the form factor and window width. Id 1 passes the
 * form arguments to MobileProfileFormScreen, and any other id passes them to TvProfileFormScreen.
 */
package be.pellatix.lfvp.details.presentation.composable

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Actual_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.media3.common.FileTypes
import androidx.work.Data
import arrow.core.EitherKt__EitherKt
import be.pellatix.lfvp.designsystem.Brush
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.FormFactorAwareKt
import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.InputKt
import be.pellatix.lfvp.designsystem.SizeClass
import be.pellatix.lfvp.designsystem.WindowInfoProviderKt
import be.pellatix.lfvp.designsystem.WindowInformation
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import kotlin.reflect.jvm.internal.`KClassImpl$Data$$ExternalSyntheticOutline0`

// The slots hold the banner arguments for classId 0 and the profile form arguments for the other ids.
class UpsellBannerBodyLambda : Function2<ComposerImpl, Int, Unit> {
    /**
     * Chooses the invoke branch: 0 for the banner, 1 for the mobile form, any other value for the
     * TV form. The banner constructor always sets 0, so the form constructor needs a non-zero id;
     * with 0, its state and callbacks would be cast as banner arguments and fail with
     * ClassCastException.
     */
    val classId: Int
    /**
     * Typed Any? because it holds a Modifier for the banner and a ProfileForm.State for the forms;
     * each branch casts it back to the type it expects.
     */
    val modifier: Any?
    val background: Any?
    val title: Any?
    val subTitle: Any?
    val imageUrl: Any?
    val primaryCtaLabel: Any?
    val secondaryCtaLabel: Any?
    val onPrimaryCallToActionClicked: () -> Unit
    /**
     * Declared as Function<*> because it holds either the banner's no-argument callback or the
     * form's one-argument onNavigate. The banner branch casts it to Function0 and the form
     * branches cast it to Function1.
     */
    val onSecondaryCallToActionClicked: Function<*>

    /**
     * Banner constructor: each slot keeps the meaning its name gives it.
     */
    constructor(
        modifier: Modifier,
        background: Brush,
        title: String,
        subTitle: String,
        imageUrl: String,
        primaryCtaLabel: String,
        secondaryCtaLabel: String,
        onPrimaryCallToActionClicked: () -> Unit,
        onSecondaryCallToActionClicked: () -> Unit
    ) {
        this.classId = 0
        this.modifier = modifier
        this.background = background
        this.title = title
        this.subTitle = subTitle
        this.imageUrl = imageUrl
        this.primaryCtaLabel = primaryCtaLabel
        this.secondaryCtaLabel = secondaryCtaLabel
        this.onPrimaryCallToActionClicked = onPrimaryCallToActionClicked
        this.onSecondaryCallToActionClicked = onSecondaryCallToActionClicked
    }

    /**
     * Form constructor: the state goes into modifier and the callbacks fill the banner slots in
     * order, with onNavigate and onBack moving into the secondary and primary click slots. invoke
     * reads them back from the same positions to rebuild the form screen's argument list.
     */
    constructor(
        state: ProfileForm.State,
        onFieldChanged: (Any?) -> Unit,
        headerContent: (Any?, Any?, Any?) -> Unit,
        onOptionSelected: (Any?) -> Unit,
        onToggleChanged: (Any?) -> Unit,
        onSaveClicked: (Any?) -> Unit,
        onDeleteClicked: (Any?) -> Unit,
        onNavigate: (Any?) -> Unit,
        onBack: () -> Unit,
        classId: Int
    ) {
        this.classId = classId
        this.modifier = state
        this.background = onFieldChanged
        this.title = headerContent
        this.subTitle = onOptionSelected
        this.imageUrl = onToggleChanged
        this.primaryCtaLabel = onSaveClicked
        this.secondaryCtaLabel = onDeleteClicked
        this.onSecondaryCallToActionClicked = onNavigate
        this.onPrimaryCallToActionClicked = onBack
    }

    /**
     * Dispatches on classId. In every branch, when the low two change bits equal 2 and the
     * composer is skipping, the body is skipped to the group end and the previous output stays in
     * place. Otherwise the body runs, wrapped in traceEventStart and traceEventEnd only while a
     * trace is in progress.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: ComposerImpl, changed: Int) {
        when (classId) {
            0 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.details.presentation.composable.UpsellBanner.<anonymous> (UpsellBanner.kt:68)")
                    }
                    // Each inset gets its own replace group of remembered lambdas. rememberedValue
                    // returns Composer.Empty only when nothing is stored yet, so each
                    // TitleViewLambda0 is built once and the same instance is reused on later
                    // recompositions.
                    composer.startReplaceGroup(-1190877260)
                    var remembered = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (remembered === empty) {
                        remembered = TitleViewLambda0(17)
                        composer.updateRememberedValue(remembered)
                    }
                    val compactStart = remembered as Function0<Dp>
                    // The value m returns is compared to Composer.Empty just like a
                    // rememberedValue result, so this lambda is also created and stored only once.
                    remembered = `KClassImpl$Data$$ExternalSyntheticOutline0`.m(-1190876620, composer, false)
                    if (remembered === empty) {
                        remembered = TitleViewLambda0(18)
                        composer.updateRememberedValue(remembered)
                    }
                    val mediumStart = remembered as Function0<Dp>
                    remembered = `KClassImpl$Data$$ExternalSyntheticOutline0`.m(-1190876108, composer, false)
                    if (remembered === empty) {
                        remembered = TitleViewLambda0(19)
                        composer.updateRememberedValue(remembered)
                    }
                    val tvStart = remembered as Function0<Dp>
                    composer.end(false)
                    // GapKt.resolve receives the remembered lambdas in four positions, with the
                    // third position null. The start and end calls fill the second position; the
                    // top and bottom calls pass null there and a different last integer. The
                    // result is cast to Dp and its raw float value is used as the inset.
                    val start = (GapKt.resolve(compactStart, mediumStart, null, tvStart, composer, 4) as Dp).value

                    composer.startReplaceGroup(-1190873964)
                    remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = TitleViewLambda0(20)
                        composer.updateRememberedValue(remembered)
                    }
                    val compactTop = remembered as Function0<Dp>
                    remembered = `KClassImpl$Data$$ExternalSyntheticOutline0`.m(-1190873453, composer, false)
                    if (remembered === empty) {
                        remembered = TitleViewLambda0(21)
                        composer.updateRememberedValue(remembered)
                    }
                    val tvTop = remembered as Function0<Dp>
                    composer.end(false)
                    val top = (GapKt.resolve(compactTop, null, null, tvTop, composer, 6) as Dp).value

                    composer.startReplaceGroup(-1190871245)
                    remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = TitleViewLambda0(22)
                        composer.updateRememberedValue(remembered)
                    }
                    val compactBottom = remembered as Function0<Dp>
                    remembered = `KClassImpl$Data$$ExternalSyntheticOutline0`.m(-1190870764, composer, false)
                    if (remembered === empty) {
                        remembered = TitleViewLambda0(23)
                        composer.updateRememberedValue(remembered)
                    }
                    val tvBottom = remembered as Function0<Dp>
                    composer.end(false)
                    val bottom = (GapKt.resolve(compactBottom, null, null, tvBottom, composer, 6) as Dp).value

                    composer.startReplaceGroup(-1190868620)
                    remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = TitleViewLambda0(24)
                        composer.updateRememberedValue(remembered)
                    }
                    val compactEnd = remembered as Function0<Dp>
                    remembered = `KClassImpl$Data$$ExternalSyntheticOutline0`.m(-1190867980, composer, false)
                    if (remembered === empty) {
                        remembered = TitleViewLambda0(25)
                        composer.updateRememberedValue(remembered)
                    }
                    val mediumEnd = remembered as Function0<Dp>
                    remembered = `KClassImpl$Data$$ExternalSyntheticOutline0`.m(-1190867467, composer, false)
                    if (remembered === empty) {
                        remembered = TitleViewLambda0(26)
                        composer.updateRememberedValue(remembered)
                    }
                    val tvEnd = remembered as Function0<Dp>
                    composer.end(false)
                    val end = (GapKt.resolve(compactEnd, mediumEnd, null, tvEnd, composer, 4) as Dp).value

                    // Modifiers apply from the outside in. The resolved insets pad outside
                    // everything else, so that margin is neither clipped nor painted.
                    // focusableSemantics is added next, then the area is clipped to 16 dp rounded
                    // corners and filled with the brush, and the 24 dp padding sits inside the
                    // fill around the content.
                    val bannerModifier = OffsetKt.padding_3ABfNKs(
                        ImageKt.`background$default`(
                            ClipKt.clip(
                                InputKt.focusableSemantics(
                                    OffsetKt.padding_qDBjuR0(modifier as Modifier, start, top, end, bottom),
                                    null, null, composer, 48, 6
                                ),
                                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16f)
                            ),
                            (background as Brush).toComposeBrush(), null, 6
                        ),
                        24f
                    )

                    // Box layout node
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // The Box is emitted as a layout node by hand: the key hash, the current
                    // composition locals and the materialized modifier are read before the node is
                    // opened.
                    val compositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = Actual_jvmKt.materializeModifier(composer, bannerModifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // A new node is created only while inserting; on recomposition the existing
                    // node is reused and the setters below update it in place.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // The key hash is written on first insertion, or when the stored value differs
                    // from the current hash.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        `Anchor$$ExternalSyntheticOutline0`.m(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)

                    // A TV form factor always gives WIDE_VERTICAL, whatever the window width.
                    // Otherwise a Compact width gives NARROW, and Medium or Expanded give
                    // WIDE_RESPONSIVE; for example, a phone whose window width is Compact gets
                    // NARROW.
                    composer.startReplaceGroup(626509893)
                    val style = if (composer.consume(FormFactorAwareKt.LocalFormFactor) == FormFactor.Tv) {
                        UpsellStyle.WIDE_VERTICAL
                    } else {
                        val widthClass =
                            (composer.consume(WindowInfoProviderKt.LocalWindowInformation) as WindowInformation).widthClass
                        when (widthClass) {
                            SizeClass.Width.Compact -> UpsellStyle.NARROW
                            SizeClass.Width.Medium, SizeClass.Width.Expanded -> UpsellStyle.WIDE_RESPONSIVE
                        }
                    }
                    composer.end(false)

                    val titleText = title as String
                    val imageUrlText = imageUrl as String
                    val primaryLabel = primaryCtaLabel as String
                    val subTitleText = subTitle as String
                    val secondaryLabel = secondaryCtaLabel as String
                    val onPrimaryClicked = onPrimaryCallToActionClicked
                    val onSecondaryClicked = onSecondaryCallToActionClicked as Function0<Unit>
                    // The branch follows the style's ordinal. Ordinal 0 calls NarrowUpsellBanner
                    // without the style, ordinals 1 and 2 share WideUpsellBanner, which also
                    // receives the style, and any other ordinal throws. Each call sits in its own
                    // replace group.
                    when (style.ordinal) {
                        0 -> {
                            composer.startReplaceGroup(626523255)
                            EitherKt__EitherKt.NarrowUpsellBanner(
                                titleText, subTitleText, imageUrlText, primaryLabel, secondaryLabel,
                                onPrimaryClicked, onSecondaryClicked, null, composer, 0
                            )
                            composer.end(false)
                        }

                        1, 2 -> {
                            composer.startReplaceGroup(626535318)
                            EitherKt__EitherKt.WideUpsellBanner(
                                style, titleText, subTitleText, imageUrlText, primaryLabel, secondaryLabel,
                                onPrimaryClicked, onSecondaryClicked, null, composer, 0
                            )
                            composer.end(false)
                        }

                        else -> throw `KClassImpl$Data$$ExternalSyntheticOutline0`.m_2(626521847, composer, false)
                    }
                    // Closes the node opened by startReusableNode. It has to come after the banner
                    // call so the banner content is emitted as the Box's child.
                    composer.end(true)
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }

            // Passes the slots to MobileProfileFormScreen in constructor order, with onNavigate
            // read from the secondary click slot and onBack from the primary click slot.
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.ProfileFormScreen.<anonymous> (ProfileFormScreen.kt:23)")
                    }
                    FileTypes.MobileProfileFormScreen(
                        modifier as ProfileForm.State,
                        background as Function1<Any?, Unit>,
                        title as Function3<Any?, Any?, Any?, Unit>,
                        subTitle as Function1<Any?, Unit>,
                        imageUrl as Function1<Any?, Unit>,
                        primaryCtaLabel as Function1<Any?, Unit>,
                        secondaryCtaLabel as Function1<Any?, Unit>,
                        onSecondaryCallToActionClicked as Function1<Any?, Unit>,
                        onPrimaryCallToActionClicked,
                        composer,
                        0
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }

            else -> {
                // Any id other than 0 and 1 uses the same slot order for TvProfileFormScreen.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.ProfileFormScreen.<anonymous> (ProfileFormScreen.kt:37)")
                    }
                    Data.Companion.TvProfileFormScreen(
                        modifier as ProfileForm.State,
                        background as Function1<Any?, Unit>,
                        title as Function3<Any?, Any?, Any?, Unit>,
                        subTitle as Function1<Any?, Unit>,
                        imageUrl as Function1<Any?, Unit>,
                        primaryCtaLabel as Function1<Any?, Unit>,
                        secondaryCtaLabel as Function1<Any?, Unit>,
                        onSecondaryCallToActionClicked as Function1<Any?, Unit>,
                        onPrimaryCallToActionClicked,
                        composer,
                        0
                    )
                    if (Updater.isTraceInProgress()) {
                        Updater.traceEventEnd()
                    }
                }
            }
        }
    }
}
