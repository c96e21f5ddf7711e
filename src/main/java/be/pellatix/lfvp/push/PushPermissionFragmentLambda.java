/*
 * Adapts a one-argument callback into a no-argument function: invoke passes the callback one fixed
 * value picked by the case id given at construction, then returns Unit.
 */
package be.pellatix.lfvp.push;

import androidx.compose.material3.DisplayMode;

import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount$Action$Server;
import be.pellatix.lfvp.limit.account.sharing.presentation.ReactivateDeviceWizardFragmentKt;
import be.pellatix.lfvp.storefront.presentation.MyListTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PushPermissionFragmentLambda implements Function0 {
    public final int caseId;

    public final Function1 callback;

    public PushPermissionFragmentLambda(Function1 function1, int i) {
        this.caseId = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 5 each select a value; any other id, such as 6 or -1, falls to default and
        // passes MyListTab.PURCHASES. Ids 0 and 4 pass TRUE and FALSE, and ids 1 and 2 build a
        // DisplayMode from 1 and 0.
        switch (this.caseId) {
            case 0:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                DisplayMode displayMode = new DisplayMode(1);
                this.callback.invoke(displayMode);
                return Unit.INSTANCE;
            case 2:
                DisplayMode displayMode2 = new DisplayMode(0);
                this.callback.invoke(displayMode2);
                return Unit.INSTANCE;
            case 3:
                // Read from the shared static view state each time invoke runs, not captured when
                // the lambda is constructed.
                ValidateAccount$Action$Server server = ReactivateDeviceWizardFragmentKt.reactiveDeviceViewState.enterCodeAction;
                this.callback.invoke(server);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(MyListTab.MY_LIST);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(MyListTab.PURCHASES);
                return Unit.INSTANCE;
        }
    }
}
