/*
 * Restarts either NarrowUpsellBanner or MyListSwimlane from arguments held in eight shared slots.
 * The banner constructor fixes classId at 0 and stores texts, two click callbacks and a modifier.
 * The list constructor fixes it at 1 and stores a Swimlane.MyList, a modifier and six callbacks.
 * invoke casts each slot back to the type its constructor stored, so a slot read under the other
 * id fails with ClassCastException.
 */
package be.pellatix.lfvp.details.presentation.composable

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import arrow.core.EitherKt__EitherKt
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import com.google.common.base.Strings

// classId 0 renders the narrow banner, classId 1 the my list swimlane; both share the slots below.
class UpsellBannerLambda9 : Function2<ComposerImpl, Int, Unit> {
    /**
     * The constructors set only 0 or 1; invoke treats any non-zero value as the list.
     */
    val classId: Int
    val titleOrList: Any?
    val subTitleOrModifier: Any?
    val onPrimaryClickOrOnClick: () -> Unit
    val imageUrlOrOnFirst: Any?
    val primaryCtaLabelOrOnSecond: Any?
    val onSecondaryClickOrOnThird: () -> Unit
    val secondaryCtaLabelOrOnFourth: Any?
    val modifierOrOnFifth: Any?

    constructor(
        title: String,
        subTitle: String,
        imageUrl: String,
        primaryCtaLabel: String,
        secondaryCtaLabel: String,
        onPrimaryCallToActionClicked: () -> Unit,
        onSecondaryCallToActionClicked: () -> Unit,
        modifier: Modifier.Companion,
        changed: Int
    ) {
        this.classId = 0
        this.titleOrList = title
        this.subTitleOrModifier = subTitle
        this.imageUrlOrOnFirst = imageUrl
        this.primaryCtaLabelOrOnSecond = primaryCtaLabel
        this.secondaryCtaLabelOrOnFourth = secondaryCtaLabel
        this.onPrimaryClickOrOnClick = onPrimaryCallToActionClicked
        this.onSecondaryClickOrOnThird = onSecondaryCallToActionClicked
        this.modifierOrOnFifth = modifier
    }

    /**
     * onSecond is the only two-argument callback and is cast to Function2 when read; onFirst takes
     * one argument, and the rest take none.
     */
    constructor(
        list: Swimlane.MyList,
        modifier: Modifier,
        onClick: () -> Unit,
        onFirst: (Any?) -> Unit,
        onSecond: (Any?, Any?) -> Unit,
        onThird: () -> Unit,
        onFourth: () -> Unit,
        onFifth: () -> Unit,
        changed: Int
    ) {
        this.classId = 1
        this.titleOrList = list
        this.subTitleOrModifier = modifier
        this.onPrimaryClickOrOnClick = onClick
        this.imageUrlOrOnFirst = onFirst
        this.primaryCtaLabelOrOnSecond = onSecond
        this.onSecondaryClickOrOnThird = onThird
        this.secondaryCtaLabelOrOnFourth = onFourth
        this.modifierOrOnFifth = onFifth
    }

    /**
     * The flags argument is ignored; both branches receive updateChangedFlags(1) as their change
     * bits.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: ComposerImpl, flags: Int) {
        val changedFlags = Updater.updateChangedFlags(1)
        when (classId) {
            0 -> EitherKt__EitherKt.NarrowUpsellBanner(
                titleOrList as String,
                subTitleOrModifier as String,
                imageUrlOrOnFirst as String,
                primaryCtaLabelOrOnSecond as String,
                secondaryCtaLabelOrOnFourth as String,
                onPrimaryClickOrOnClick,
                onSecondaryClickOrOnThird,
                modifierOrOnFifth as Modifier.Companion,
                composer,
                changedFlags
            )

            else -> Strings.MyListSwimlane(
                titleOrList as Swimlane.MyList,
                subTitleOrModifier as Modifier,
                onPrimaryClickOrOnClick,
                imageUrlOrOnFirst as Function1<Any?, Unit>,
                primaryCtaLabelOrOnSecond as Function2<Any?, Any?, Unit>,
                onSecondaryClickOrOnThird,
                secondaryCtaLabelOrOnFourth as Function0<Unit>,
                modifierOrOnFifth as Function0<Unit>,
                composer,
                changedFlags
            )
        }
    }
}
