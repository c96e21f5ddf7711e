/*
 * Holds the arguments of one of two composable calls and replays that call when invoked with a
 * composer. Each constructor fills the shared fields and fixes classId. invoke switches on
 * classId, casts the untyped fields back to the types that constructor stored, and forwards them
 * with the composer and adjusted flags to Input_d8WkQvc or ScrollKt.IconButtonWithTooltip_YVnJamc.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import be.pellatix.lfvp.designsystem.buttons.IconButtonSize
import be.pellatix.lfvp.designsystem.buttons.IconButtonStyle

/**
 * Composable content shared by the text input (classId 0) and the icon button with tooltip (classId 1).
 */
class InputLambda3 : Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch in invoke: the first constructor sets 0 and the second sets 1, and any
     * value other than 0 takes the icon-button branch.
     */
    val classId: Int
    val number: Int?
    val value: Any?
    val option: Any?
    val config: Any?
    val modifier: Modifier
    val enabled: Boolean
    /**
     * Several fields change meaning with classId: holder is the FocusRequester for 0 and the
     * MutableInteractionSourceImpl for 1, value is the label or secondNumber, option is
     * onFocusChange or the IconButtonStyle, and config is the KeyboardOptions or the
     * IconButtonSize.
     */
    val holder: Any?
    val callback: Function1<*, *>
    val action: Function0<*>
    /**
     * firstInt is the input's Int argument for classId 0 but the changed flags for classId 1,
     * while secondInt holds the changed flags for 0 and the defaults mask for 1.
     */
    val firstInt: Int
    val secondInt: Int

    /**
     * Text-input shape: changed is kept in secondInt and becomes the flags passed to
     * Input_d8WkQvc.
     */
    constructor(
        label: String,
        onValueChange: Function1<*, *>,
        modifier: Modifier,
        onFocusChange: Function1<*, *>,
        onAction: Function0<*>,
        enabled: Boolean,
        keyboardOptions: KeyboardOptions,
        intValue: Int,
        number: Int?,
        focusRequester: FocusRequester,
        changed: Int
    ) {
        this.classId = 0
        this.value = label
        this.callback = onValueChange
        this.modifier = modifier
        this.option = onFocusChange
        this.action = onAction
        this.enabled = enabled
        this.config = keyboardOptions
        this.firstInt = intValue
        this.number = number
        this.holder = focusRequester
        this.secondInt = changed
    }

    /**
     * Icon-button shape: changed goes to firstInt, and defaults goes to secondInt, which invoke
     * forwards unchanged.
     */
    constructor(
        number: Int?,
        secondNumber: Int?,
        iconButtonStyle: IconButtonStyle,
        iconButtonSize: IconButtonSize,
        modifier: Modifier,
        enabled: Boolean,
        interactionSource: MutableInteractionSourceImpl,
        callback: Function1<*, *>,
        action: Function0<*>,
        changed: Int,
        defaults: Int
    ) {
        this.classId = 1
        this.number = number
        this.value = secondNumber
        this.option = iconButtonStyle
        this.config = iconButtonSize
        this.modifier = modifier
        this.enabled = enabled
        this.holder = interactionSource
        this.callback = callback
        this.action = action
        this.firstInt = changed
        this.secondInt = defaults
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a ComposerImpl or the cast throws, and p2 is never read.
        val composer = p1 as ComposerImpl
        when (classId) {
            0 -> {
                // Bit 0 is set on the stored flags before they pass through
                // Updater.updateChangedFlags, so a stored 6 goes in as 7.
                val updateChangedFlags = Updater.updateChangedFlags(secondInt or 1)
                val label = value as String
                val keyboardOptions = config as KeyboardOptions
                val focusRequester = holder as FocusRequester
                Input_d8WkQvc(
                    label,
                    callback as Function1<Any?, Unit>,
                    modifier,
                    option as Function1<Any?, Unit>,
                    action as Function0<Unit>,
                    enabled,
                    keyboardOptions,
                    firstInt,
                    number,
                    focusRequester,
                    composer,
                    updateChangedFlags
                )
            }
            else -> {
                // The flags are taken from firstInt here because in this shape secondInt carries
                // the defaults mask, which is passed as the last argument.
                val updateChangedFlags = Updater.updateChangedFlags(firstInt or 1)
                val secondNumber = value as Int?
                val iconButtonSize = config as IconButtonSize
                ScrollKt.IconButtonWithTooltip_YVnJamc(
                    number,
                    secondNumber,
                    option as IconButtonStyle,
                    iconButtonSize,
                    modifier,
                    enabled,
                    holder as MutableInteractionSourceImpl,
                    callback as Function1<Any?, Unit>,
                    action as Function0<Unit>,
                    composer,
                    updateChangedFlags,
                    secondInt
                )
            }
        }
        return Unit
    }
}
