package be.pellatix.lfvp.designsystem.indications

/**
 * The value an indication shows in each interaction state: normal, focused, pressed and hovered.
 */
abstract class InteractionStates<T> {

    abstract val normal: T

    abstract val focused: T

    abstract val pressed: T

    abstract val hovered: T
}
