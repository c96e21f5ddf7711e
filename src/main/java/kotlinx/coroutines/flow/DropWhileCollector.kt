/*
 * Routes every emitted value through one of three behaviours chosen by classId, which only the
 * secondary constructors set, so each branch's casts match the fields they read. Branch 0 drops
 * values until the predicate first fails and forwards everything after that, with the shared
 * BooleanRef remembering the switch. Branch 1 writes a Boolean into a produced state: true only
 * when the incoming value is true and the stored condition holds for the transition's current and
 * target states. Branch 2 translates each start-up action into a main-activity action and emits it
 * to the wrapped collector.
 */
package kotlinx.coroutines.flow

import android.content.Intent
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import arrow.core.Either
import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor
import be.pellatix.lfvp.common.presentation.viewmodel.MainActivityViewModel
import kotlin.jvm.internal.Ref

/**
 * Collector shared by three flows; [classId] selects which one:
 * 0 drops values while a predicate holds, 1 updates a produced state from a transition,
 * 2 maps start-up sequence actions to main activity actions.
 */
@Suppress("UNCHECKED_CAST")
class `FlowKt__LimitKt$dropWhile$1$1` private constructor(
    val classId: Int,
    val matched: Any?,
    val thisFlow: Any?,
    val predicate: Any?,
) : FlowCollector<Any?> {

    constructor(
        matched: Ref.BooleanRef,
        thisFlow: FlowCollector<Any?>,
        predicate: suspend (Any?) -> Boolean,
    ) : this(0, matched, thisFlow, predicate)

    constructor(
        produceScope: ProduceStateScope<Boolean>,
        transition: Transition<*>,
        predicate: MutableState<(Any?, Any?) -> Boolean>,
    ) : this(1, produceScope, transition, predicate)

    /**
     * Arguments are stored out of parameter order: the intent goes into matched, the collector
     * into thisFlow and the view model into predicate, which is how the third branch of emit reads
     * them back.
     */
    constructor(
        collector: FlowCollector<Any?>,
        intent: Intent?,
        viewModel: MainActivityViewModel,
    ) : this(2, intent, collector, viewModel)

    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                val matched = matched as Ref.BooleanRef
                val thisFlow = thisFlow as FlowCollector<Any?>
                // Once matched is set, values pass straight through without calling the predicate;
                // for predicate x < 3 and input 1, 2, 5, 1, the first two are dropped, 5 sets
                // matched, and the final 1 is still emitted.
                if (matched.element) {
                    thisFlow.emit(value)
                } else if (!(predicate as suspend (Any?) -> Boolean)(value)) {
                    matched.element = true
                    thisFlow.emit(value)
                }
            }
            1 -> {
                val transition = thisFlow as Transition<*>
                // The condition is read from the mutable state on every emission, so a replaced
                // lambda takes effect for the next value.
                val condition = (predicate as MutableState<(Any?, Any?) -> Boolean>).value
                (matched as ProduceStateScope<Boolean>).value =
                    if (value as Boolean) condition(transition.currentState, transition.targetState) else false
            }
            else -> {
                val collector = thisFlow as FlowCollector<Any?>
                val action = when (val startUpAction = value as StartUpSequenceInteractor.Action) {
                    is StartUpSequenceInteractor.Action.Deeplink ->
                        startUpAction.deeplinkPage?.let {
                            MainActivityViewModel.Action.NavigateToDeeplink(it, startUpAction.intent)
                        }
                    StartUpSequenceInteractor.Action.LaunchPrivacyGate ->
                        MainActivityViewModel.Action.LaunchPrivacyGate
                    StartUpSequenceInteractor.Action.LoadGraph ->
                        MainActivityViewModel.Action.LoadGraph
                    is StartUpSequenceInteractor.Action.SelectProfile ->
                        MainActivityViewModel.Action.LaunchProfileSwitcher((matched as Intent?)?.data?.toString())
                    StartUpSequenceInteractor.Action.LaunchLandingPage ->
                        MainActivityViewModel.Action.LaunchLandingPage
                    is StartUpSequenceInteractor.Action.Error ->
                        MainActivityViewModel.Action.Error(startUpAction.lfvpError)
                    StartUpSequenceInteractor.Action.Offline ->
                        MainActivityViewModel.Action.NavigateToOfflineMode
                    is StartUpSequenceInteractor.Action.RequestNotificationPermission ->
                        MainActivityViewModel.Action.PushNotificationOnboarding
                    // The TV menu config is fetched on each such action; a Left result becomes an
                    // Error action instead of a menu.
                    StartUpSequenceInteractor.Action.InitializeTvMenu ->
                        when (val config = (predicate as MainActivityViewModel).fetchTvMenuInteractor.provideTvMenuConfig()) {
                            is Either.Right -> MainActivityViewModel.Action.InflateTvMenu(config.value)
                            is Either.Left -> MainActivityViewModel.Action.Error(config.value)
                        }
                    is StartUpSequenceInteractor.Action.AccountSharerDetected ->
                        MainActivityViewModel.Action.LaunchLimitAccountShareFlow(startUpAction.invalidateAccount)
                }
                collector.emit(action)
            }
        }
    }
}
