/*
 * One Function1 class holds two bodies, chosen by $r8$classId, and the two captured callbacks are
 * kept in f$0 and f$1. Id 0, which MoveFocusOnDisposeWhileFocused uses, ignores its argument and
 * returns a NavHostKt onDispose object built from both callbacks as the effect result. Any other
 * id casts its argument to a TextContextMenuSession, runs f$0, and then closes the session unless
 * f$1 returns false.
 */
package be.pellatix.lfvp.libs.videoplayerview.util;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.navigation.compose.NavHostKt$NavHost$lambda$69$lambda$68$$inlined$onDispose$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class MoveFocusOnDisposeWhileFocusedLambda implements Function1 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Function0 f$0;
    public final /* synthetic */ Function0 f$1;

    public /* synthetic */ MoveFocusOnDisposeWhileFocusedLambda(Function0 function0, Function0 function02, int i) {
        this.$r8$classId = i;
        this.f$0 = function0;
        this.f$1 = function02;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                return new NavHostKt$NavHost$lambda$69$lambda$68$$inlined$onDispose$1(11, this.f$0, this.f$1);
            default:
                TextContextMenuSession textContextMenuSession = (TextContextMenuSession) obj;
                this.f$0.invoke();
                Function0 function0 = this.f$1;
                // A null f$1 counts as true here, so the session is closed.
                if (function0 == null || ((Boolean) function0.invoke()).booleanValue()) {
                    textContextMenuSession.close();
                }
                return Unit.INSTANCE;
        }
    }
}
