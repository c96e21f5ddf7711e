/*
 * Draws a check-circle icon inside an AnimatedVisibility scope, as the one shared body that
 * ComposableSingletons$StepsKt wraps. Each call casts its arguments to the scope and composer, may
 * open a trace section, reads the account-sharing resource provider from the composition, draws
 * the icon, closes the trace if one is running, and returns Unit.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.IconKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier$Companion;
import androidx.core.util.Preconditions;

import be.garnolin.streamz.R;
import be.pellatix.lfvp.libs.player.domain.PlayerErrorCodeMapperKt$$ExternalSyntheticLambda0;
import be.pellatix.streamz.features.limit.account.sharing.StreamzAccountSharingResourceProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$StepsKt$lambda$925345010$1 implements Function3 {
    /**
     * The class has no instance state, so this one instance serves every composition.
     */
    public static final ComposableSingletons$StepsKt$lambda$925345010$1 INSTANCE = new ComposableSingletons$StepsKt$lambda$925345010$1();

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) scopeArg;
        ComposerImpl composer = (ComposerImpl) composerArg;
        // The trace section opens only when the helper check on the change flags and the scope
        // returns true.
        if (PlayerErrorCodeMapperKt$$ExternalSyntheticLambda0.m((Number) changedArg, animatedVisibilityScope, "$this$AnimatedVisibility")) {
            ComposerKt.traceEventStart("be.pellatix.lfvp.limit.account.sharing.presentation.ComposableSingletons$StepsKt.lambda$925345010.<anonymous> (steps.kt:144)");
        }
        ((StreamzAccountSharingResourceProvider) composer.consume(AccountSharingCompositionLocalKt.LocalAccountSharingResourceProvider)).getNonHomeLocationDetected();
        IconKt.Icon_ww6aTOc(Preconditions.painterResource(R.drawable.ic_streamz_check_circle_on, 0, composer), null, SizeKt.size_3ABfNKs(Modifier$Companion.$$INSTANCE, 60), 0L, composer, 432, 8);
        // Closing is guarded on its own, so it ends a trace only when one is in progress.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
