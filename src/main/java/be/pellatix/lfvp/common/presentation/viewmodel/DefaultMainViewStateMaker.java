/*
 * Empty final class with no fields or methods, so it holds no state.
 */
package be.pellatix.lfvp.common.presentation.viewmodel;

public final class DefaultMainViewStateMaker {
}
