/*
 * Content lambda of TvodUpsellScreen that renders only the mobile upsell layout. It uses the
 * captured close callback, title, description, asset title, my-list flag and my-list callback, and
 * leaves earlier output in place when Compose lets it skip.
 */
package be.pellatix.lfvp.details.presentation.composable;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.work.TracerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TvodUpsellScreenKt$TvodUpsellScreen$1 implements Function2 {
    public final Function0 $onCloseClicked;
    public final String $title;
    public final String $description;
    public final String $assetTitle;
    public final boolean $isAddedToMyList;
    public final Function0 $onMyListButtonClicked;

    public TvodUpsellScreenKt$TvodUpsellScreen$1(Function0 function0, String str, String str2, String str3, boolean z, Function0 function02) {
        this.$onCloseClicked = function0;
        this.$title = str;
        this.$description = str2;
        this.$assetTitle = str3;
        this.$isAddedToMyList = z;
        this.$onMyListButtonClicked = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        int i = ((Number) obj2).intValue();
        // Inverse of the usual skip test: it renders unless the low two bits of the changed value
        // equal 2 and the composer allows skipping. For example, a value of 2 during a skippable
        // pass falls through to skipToGroupEnd and keeps the earlier output.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (Updater.isTraceInProgress()) {
                Updater.traceEventStart("be.pellatix.lfvp.details.presentation.composable.TvodUpsellScreen.<anonymous> (TvodUpsellScreen.kt:43)");
            }
            // Passes 0 as changed flags, leaving MobileTvodUpsellScreen to compare each argument
            // itself.
            TracerKt.MobileTvodUpsellScreen(this.$onCloseClicked, this.$title, this.$description, this.$assetTitle, this.$isAddedToMyList, this.$onMyListButtonClicked, composer, 0);
            if (Updater.isTraceInProgress()) {
                Updater.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
