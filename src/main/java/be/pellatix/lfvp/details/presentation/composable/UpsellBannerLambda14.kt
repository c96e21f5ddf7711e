/*
 * Restarts one of two composables from arguments captured in nine shared slots. The first
 * constructor fixes classId at 0 and stores the upsell style, texts, two callbacks and a modifier.
 * The second fixes it at 1 and stores a storefront view state, a Modifier.Companion and six
 * callbacks. invoke casts the slots back and calls UpsellBannerContent or
 * StorefrontContainerTopNavigation with the stored change bits.
 */
package be.pellatix.lfvp.details.presentation.composable

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import arrow.core.EitherKt__EitherKt
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState
import kotlin.ExceptionsKt

// classId 0 renders the banner content, classId 1 the storefront top navigation; both share the slots below.
class UpsellBannerLambda14 : Function2<ComposerImpl, Int, Unit> {
    /**
     * The constructors set only 0 or 1; invoke sends any non-zero value to the navigation branch.
     */
    val classId: Int
    /**
     * Each slot name joins its banner meaning with its navigation meaning. For example,
     * imageUrlOrOnSearch holds a String for the banner and a no-argument callback for navigation,
     * and invoke casts it to match the id.
     */
    val styleOrState: Any?
    val titleOrContainer: Any?
    val subTitleOrOnNavigate: Any?
    val imageUrlOrOnSearch: Any?
    val primaryCtaLabelOrOnMenu: Any?
    val onPrimaryClickOrOnBack: () -> Unit
    val onSecondaryClickOrOnClose: () -> Unit
    val modifierOrOnRefresh: Any?
    val changed: Int

    constructor(
        style: UpsellStyle,
        title: String,
        subTitle: String,
        imageUrl: String,
        primaryCtaLabel: String,
        onPrimaryCallToActionClicked: () -> Unit,
        onSecondaryCallToActionClicked: () -> Unit,
        modifier: Modifier,
        changed: Int
    ) {
        this.classId = 0
        this.styleOrState = style
        this.titleOrContainer = title
        this.subTitleOrOnNavigate = subTitle
        this.imageUrlOrOnSearch = imageUrl
        this.primaryCtaLabelOrOnMenu = primaryCtaLabel
        this.onPrimaryClickOrOnBack = onPrimaryCallToActionClicked
        this.onSecondaryClickOrOnClose = onSecondaryCallToActionClicked
        this.modifierOrOnRefresh = modifier
        this.changed = changed
    }

    /**
     * onBack and onClose go into the two slots typed () -> Unit. onNavigate, which takes an
     * argument, goes into subTitleOrOnNavigate. The remaining callbacks go into untyped slots that
     * invoke casts back to Function0.
     */
    constructor(
        state: StorefrontContainerViewState,
        container: Modifier.Companion,
        onBack: () -> Unit,
        onNavigate: (Any?) -> Unit,
        onClose: () -> Unit,
        onSearch: () -> Unit,
        onMenu: () -> Unit,
        onRefresh: () -> Unit,
        changed: Int
    ) {
        this.classId = 1
        this.styleOrState = state
        this.titleOrContainer = container
        this.onPrimaryClickOrOnBack = onBack
        this.subTitleOrOnNavigate = onNavigate
        this.onSecondaryClickOrOnClose = onClose
        this.imageUrlOrOnSearch = onSearch
        this.primaryCtaLabelOrOnMenu = onMenu
        this.modifierOrOnRefresh = onRefresh
        this.changed = changed
    }

    /**
     * The flags argument is ignored; only the stored changed value feeds the flags passed on.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: ComposerImpl, flags: Int) {
        when (classId) {
            0 -> {
                // Sets the lowest bit of the stored change bits before passing them on.
                val result = Updater.updateChangedFlags(changed or 1)
                EitherKt__EitherKt.UpsellBannerContent(
                    styleOrState as UpsellStyle,
                    titleOrContainer as String,
                    subTitleOrOnNavigate as String,
                    imageUrlOrOnSearch as String,
                    primaryCtaLabelOrOnMenu as String,
                    onPrimaryClickOrOnBack,
                    onSecondaryClickOrOnClose,
                    modifierOrOnRefresh as Modifier,
                    composer,
                    result
                )
            }

            else -> {
                // The casts must match the second constructor's slot order exactly; a slot read
                // with the wrong type fails at runtime with ClassCastException.
                val result = Updater.updateChangedFlags(changed or 1)
                ExceptionsKt.StorefrontContainerTopNavigation(
                    styleOrState as StorefrontContainerViewState,
                    titleOrContainer as Modifier.Companion,
                    onPrimaryClickOrOnBack,
                    subTitleOrOnNavigate as Function1<Any?, Unit>,
                    onSecondaryClickOrOnClose,
                    imageUrlOrOnSearch as Function0<Unit>,
                    primaryCtaLabelOrOnMenu as Function0<Unit>,
                    modifierOrOnRefresh as Function0<Unit>,
                    composer,
                    result
                )
            }
        }
    }
}
