/*
 * Holds one of two composable bodies, picked by the public constructor that builds it. The
 * six-value constructor sets classId 0 and draws the mobile bottom controls with the controller
 * and set. The callback constructor sets classId 1 and draws the mobile top bar with the two given
 * functions. Fields that the chosen branch does not use stay null.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ControlConfig
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState

public final class FormFactorAwarePlayerControlsLambda48 private constructor(
    private val topPadding: Float,
    private val bottomPadding: Float,
    private val state: PlayerState,
    private val config: ControlConfig,
    private val controller: PlayerControlsController?,
    private val set: Set<*>?,
    private val function: Function0<Unit>?,
    private val function1: Function0<Unit>?,
    private val classId: Int,
) : (Composer, Int) -> Unit {

    public constructor(
        topPadding: Float,
        bottomPadding: Float,
        state: PlayerState,
        config: ControlConfig,
        controller: PlayerControlsController,
        set: Set<*>,
    ) : this(topPadding, bottomPadding, state, config, controller, set, null, null, 0)

    // Re-runs the mobile top bar with the given callbacks
    public constructor(
        config: ControlConfig,
        state: PlayerState,
        topPadding: Float,
        bottomPadding: Float,
        function: Function0<Unit>,
        function1: Function0<Unit>,
        changedFlags: Int,
    ) : this(topPadding, bottomPadding, state, config, null, null, function, function1, 1)

    /**
     * The incoming changed value is not passed on; each branch sends its own flag value to the
     * callee.
     */
    public operator override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            // The only constructor that picks classId 0 always supplies controller and set, so
            // these non-null assertions hold; the same is true of the two functions in the other
            // branch.
            0 -> {
                MobileBottomPlayerControls(
                    topPadding,
                    bottomPadding,
                    state,
                    config.buttonConfig,
                    controller!!,
                    set!!,
                    null,
                    composer,
                    512,
                )
            }

            else -> {
                MobileTopBar(
                    config,
                    state,
                    topPadding,
                    bottomPadding,
                    function!!,
                    function1!!,
                    composer,
                    updateChangedFlags(65),
                )
            }
        }
    }
}
