/*
 * Implements a one-argument function whose behaviour is picked by an integer classId fixed at
 * construction, with one captured string, $title, shared by every branch. Branch 0 writes the
 * string as a pane title on a Compose semantics receiver and substitutes an empty string for null.
 * Branches 1 and 2 write it as a content description. Every other branch casts the argument to a
 * FunctionEnhancementBuilder and makes parameter and returns calls that pass $title first, along
 * with an array of JavaTypeQualifiers constants; some of these branches end with
 * returns(JvmPrimitiveType.BOOLEAN) instead. Each branch returns Unit.INSTANCE.
 */
package be.pellatix.lfvp.designsystem;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

// Shared lambda class; classId selects which body runs.
public final /* synthetic */ class ExternalMarketingTvQRCodeKt$ExternalMarketingTvQRCode$1$1$1$1 implements Function1 {
    /**
     * Captured string shared by every branch, and it may be null; only branch 0 replaces null with
     * "" before using it, while every other branch passes it on unchanged.
     */
    public final String $title;
    /**
     * Chooses the branch in invoke, and because it is final, one instance always runs the same
     * branch. Values 0 to 28 each have their own case, and any other value, including a negative
     * one, runs the default branch.
     */
    public final /* synthetic */ int classId;

    /**
     * Nothing is checked here, so a null title is accepted as is, and a classId outside 0 to 28 is
     * also accepted and later selects the default branch.
     */
    public /* synthetic */ ExternalMarketingTvQRCodeKt$ExternalMarketingTvQRCode$1$1$1$1(String title, int classId) {
        this.classId = classId;
        this.$title = title;
    }

    /**
     * Casts the argument to the type the selected branch expects, so an object of the wrong kind
     * throws ClassCastException. The getClass() call after each cast throws NullPointerException
     * for a null argument before any property or builder call is made.
     */
    @Override
    public final Object invoke(Object argument) {
        // Reads the field into a local once, so branch 0 can swap null for an empty string without
        // changing the field; later invocations still see the original value.
        String title = this.$title;
        switch (this.classId) {
            // Branch 0: with $title null the pane title becomes "", and with "Menu" it becomes
            // "Menu".
            case 0:
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) argument;
                semanticsPropertyReceiver.getClass();
                if (title == null) {
                    title = "";
                }
                SemanticsPropertiesKt.setPaneTitle(semanticsPropertyReceiver, title);
                return Unit.INSTANCE;
            // Branches 1 and 2 have identical bodies. Each sets the content description straight
            // from $title, with no null substitution, unlike branch 0.
            case 1:
                SemanticsPropertyReceiver semanticsPropertyReceiver2 = (SemanticsPropertyReceiver) argument;
                semanticsPropertyReceiver2.getClass();
                SemanticsPropertiesKt.setContentDescription(semanticsPropertyReceiver2, title);
                return Unit.INSTANCE;
            case 2:
                SemanticsPropertyReceiver semanticsPropertyReceiver3 = (SemanticsPropertyReceiver) argument;
                semanticsPropertyReceiver3.getClass();
                SemanticsPropertiesKt.setContentDescription(semanticsPropertyReceiver3, title);
                return Unit.INSTANCE;
            // Branch 3 makes a single parameter call whose qualifier array holds two NOT_PLATFORM
            // entries, so the array length is 2.
            case 3:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder.getClass();
                JavaTypeQualifiers javaTypeQualifiers = PredefinedEnhancementInfoKt.NOT_PLATFORM;
                functionEnhancementBuilder.parameter(title, new JavaTypeQualifiers[]{javaTypeQualifiers, javaTypeQualifiers});
                return Unit.INSTANCE;
            // Branches 4, 5, 8, 9 and 28 share one body: a single parameter call whose qualifier
            // array holds one NOT_PLATFORM entry.
            case 4:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder2 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder2.getClass();
                functionEnhancementBuilder2.parameter(title, new JavaTypeQualifiers[]{PredefinedEnhancementInfoKt.NOT_PLATFORM});
                return Unit.INSTANCE;
            case 5:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder3 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder3.getClass();
                functionEnhancementBuilder3.parameter(title, new JavaTypeQualifiers[]{PredefinedEnhancementInfoKt.NOT_PLATFORM});
                return Unit.INSTANCE;
            // Branches 6, 7, 10, 11, 12 and 13 share one body: a single returns call with one
            // NOT_PLATFORM qualifier and no parameter call.
            case 6:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder4 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder4.getClass();
                functionEnhancementBuilder4.returns(title, new JavaTypeQualifiers[]{PredefinedEnhancementInfoKt.NOT_PLATFORM});
                return Unit.INSTANCE;
            case 7:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder5 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder5.getClass();
                functionEnhancementBuilder5.returns(title, new JavaTypeQualifiers[]{PredefinedEnhancementInfoKt.NOT_PLATFORM});
                return Unit.INSTANCE;
            case 8:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder6 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder6.getClass();
                functionEnhancementBuilder6.parameter(title, new JavaTypeQualifiers[]{PredefinedEnhancementInfoKt.NOT_PLATFORM});
                return Unit.INSTANCE;
            case 9:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder7 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder7.getClass();
                functionEnhancementBuilder7.parameter(title, new JavaTypeQualifiers[]{PredefinedEnhancementInfoKt.NOT_PLATFORM});
                return Unit.INSTANCE;
            case 10:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder8 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder8.getClass();
                functionEnhancementBuilder8.returns(title, new JavaTypeQualifiers[]{PredefinedEnhancementInfoKt.NOT_PLATFORM});
                return Unit.INSTANCE;
            case 11:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder9 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder9.getClass();
                functionEnhancementBuilder9.returns(title, new JavaTypeQualifiers[]{PredefinedEnhancementInfoKt.NOT_PLATFORM});
                return Unit.INSTANCE;
            case 12:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder10 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder10.getClass();
                functionEnhancementBuilder10.returns(title, new JavaTypeQualifiers[]{PredefinedEnhancementInfoKt.NOT_PLATFORM});
                return Unit.INSTANCE;
            case 13:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder11 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder11.getClass();
                functionEnhancementBuilder11.returns(title, new JavaTypeQualifiers[]{PredefinedEnhancementInfoKt.NOT_PLATFORM});
                return Unit.INSTANCE;
            // Branch 14 passes three NOT_PLATFORM entries in one array to a single parameter call,
            // unlike branch 17, which makes three separate calls with one entry each.
            case 14:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder12 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder12.getClass();
                JavaTypeQualifiers javaTypeQualifiers2 = PredefinedEnhancementInfoKt.NOT_PLATFORM;
                functionEnhancementBuilder12.parameter(title, new JavaTypeQualifiers[]{javaTypeQualifiers2, javaTypeQualifiers2, javaTypeQualifiers2});
                return Unit.INSTANCE;
            // Branches 15, 16, 19 and 21 share one body: two parameter calls with one NOT_PLATFORM
            // entry each, then a returns call marked NULLABLE rather than NOT_PLATFORM. The calls
            // run in the order written, so the two parameter calls always reach the builder before
            // the returns call.
            case 15:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder13 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder13.getClass();
                // One local holds the constant, so both parameter calls receive the same qualifier
                // object; the returns call reads NULLABLE directly from the constants class.
                JavaTypeQualifiers javaTypeQualifiers3 = PredefinedEnhancementInfoKt.NOT_PLATFORM;
                functionEnhancementBuilder13.parameter(title, new JavaTypeQualifiers[]{javaTypeQualifiers3});
                functionEnhancementBuilder13.parameter(title, new JavaTypeQualifiers[]{javaTypeQualifiers3});
                functionEnhancementBuilder13.returns(title, new JavaTypeQualifiers[]{PredefinedEnhancementInfoKt.NULLABLE});
                return Unit.INSTANCE;
            case 16:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder14 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder14.getClass();
                JavaTypeQualifiers javaTypeQualifiers4 = PredefinedEnhancementInfoKt.NOT_PLATFORM;
                functionEnhancementBuilder14.parameter(title, new JavaTypeQualifiers[]{javaTypeQualifiers4});
                functionEnhancementBuilder14.parameter(title, new JavaTypeQualifiers[]{javaTypeQualifiers4});
                functionEnhancementBuilder14.returns(title, new JavaTypeQualifiers[]{PredefinedEnhancementInfoKt.NULLABLE});
                return Unit.INSTANCE;
            // Branch 17 makes three parameter calls with one NOT_PLATFORM entry each, then ends
            // with the form of returns that takes JvmPrimitiveType.BOOLEAN and no string.
            case 17:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder15 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder15.getClass();
                JavaTypeQualifiers javaTypeQualifiers5 = PredefinedEnhancementInfoKt.NOT_PLATFORM;
                functionEnhancementBuilder15.parameter(title, new JavaTypeQualifiers[]{javaTypeQualifiers5});
                functionEnhancementBuilder15.parameter(title, new JavaTypeQualifiers[]{javaTypeQualifiers5});
                functionEnhancementBuilder15.parameter(title, new JavaTypeQualifiers[]{javaTypeQualifiers5});
                functionEnhancementBuilder15.returns(JvmPrimitiveType.BOOLEAN);
                return Unit.INSTANCE;
            // Branch 18 passes the longest qualifier array in this method, four NOT_PLATFORM
            // entries, to one parameter call.
            case 18:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder16 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder16.getClass();
                JavaTypeQualifiers javaTypeQualifiers6 = PredefinedEnhancementInfoKt.NOT_PLATFORM;
                functionEnhancementBuilder16.parameter(title, new JavaTypeQualifiers[]{javaTypeQualifiers6, javaTypeQualifiers6, javaTypeQualifiers6, javaTypeQualifiers6});
                return Unit.INSTANCE;
            case 19:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder17 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder17.getClass();
                JavaTypeQualifiers javaTypeQualifiers7 = PredefinedEnhancementInfoKt.NOT_PLATFORM;
                functionEnhancementBuilder17.parameter(title, new JavaTypeQualifiers[]{javaTypeQualifiers7});
                functionEnhancementBuilder17.parameter(title, new JavaTypeQualifiers[]{javaTypeQualifiers7});
                functionEnhancementBuilder17.returns(title, new JavaTypeQualifiers[]{PredefinedEnhancementInfoKt.NULLABLE});
                return Unit.INSTANCE;
            // Branch 20 makes one parameter call with two NOT_PLATFORM entries, then a BOOLEAN
            // return. Branch 27 instead makes two parameter calls with one entry each before the
            // same BOOLEAN return.
            case 20:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder18 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder18.getClass();
                JavaTypeQualifiers javaTypeQualifiers8 = PredefinedEnhancementInfoKt.NOT_PLATFORM;
                functionEnhancementBuilder18.parameter(title, new JavaTypeQualifiers[]{javaTypeQualifiers8, javaTypeQualifiers8});
                functionEnhancementBuilder18.returns(JvmPrimitiveType.BOOLEAN);
                return Unit.INSTANCE;
            case 21:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder19 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder19.getClass();
                JavaTypeQualifiers javaTypeQualifiers9 = PredefinedEnhancementInfoKt.NOT_PLATFORM;
                functionEnhancementBuilder19.parameter(title, new JavaTypeQualifiers[]{javaTypeQualifiers9});
                functionEnhancementBuilder19.parameter(title, new JavaTypeQualifiers[]{javaTypeQualifiers9});
                functionEnhancementBuilder19.returns(title, new JavaTypeQualifiers[]{PredefinedEnhancementInfoKt.NULLABLE});
                return Unit.INSTANCE;
            // Branches 22 to 25 mix the constants. Branch 22 returns with NOT_PLATFORM then
            // NOT_NULLABLE, 23 returns with NOT_NULLABLE alone, 24 makes a parameter call with
            // NOT_PLATFORM then NOT_NULLABLE, and 25 returns with NULLABLE alone.
            case 22:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder20 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder20.getClass();
                functionEnhancementBuilder20.returns(title, new JavaTypeQualifiers[]{PredefinedEnhancementInfoKt.NOT_PLATFORM, PredefinedEnhancementInfoKt.NOT_NULLABLE});
                return Unit.INSTANCE;
            case 23:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder21 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder21.getClass();
                functionEnhancementBuilder21.returns(title, new JavaTypeQualifiers[]{PredefinedEnhancementInfoKt.NOT_NULLABLE});
                return Unit.INSTANCE;
            case 24:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder22 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder22.getClass();
                functionEnhancementBuilder22.parameter(title, new JavaTypeQualifiers[]{PredefinedEnhancementInfoKt.NOT_PLATFORM, PredefinedEnhancementInfoKt.NOT_NULLABLE});
                return Unit.INSTANCE;
            case 25:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder23 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder23.getClass();
                functionEnhancementBuilder23.returns(title, new JavaTypeQualifiers[]{PredefinedEnhancementInfoKt.NULLABLE});
                return Unit.INSTANCE;
            // Branch 26 makes the same single-entry parameter call as branch 4, then adds a
            // BOOLEAN return.
            case 26:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder24 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder24.getClass();
                functionEnhancementBuilder24.parameter(title, new JavaTypeQualifiers[]{PredefinedEnhancementInfoKt.NOT_PLATFORM});
                functionEnhancementBuilder24.returns(JvmPrimitiveType.BOOLEAN);
                return Unit.INSTANCE;
            case 27:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder25 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder25.getClass();
                JavaTypeQualifiers javaTypeQualifiers10 = PredefinedEnhancementInfoKt.NOT_PLATFORM;
                functionEnhancementBuilder25.parameter(title, new JavaTypeQualifiers[]{javaTypeQualifiers10});
                functionEnhancementBuilder25.parameter(title, new JavaTypeQualifiers[]{javaTypeQualifiers10});
                functionEnhancementBuilder25.returns(JvmPrimitiveType.BOOLEAN);
                return Unit.INSTANCE;
            case 28:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder26 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder26.getClass();
                functionEnhancementBuilder26.parameter(title, new JavaTypeQualifiers[]{PredefinedEnhancementInfoKt.NOT_PLATFORM});
                return Unit.INSTANCE;
            // Any classId not matched above lands here, for example 29 or -1. It makes one returns
            // call with two NOT_PLATFORM entries, the same array shape that branch 3 gives to a
            // parameter call.
            default:
                SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder functionEnhancementBuilder27 = (SignatureEnhancementBuilder$ClassEnhancementBuilder$FunctionEnhancementBuilder) argument;
                functionEnhancementBuilder27.getClass();
                JavaTypeQualifiers javaTypeQualifiers11 = PredefinedEnhancementInfoKt.NOT_PLATFORM;
                functionEnhancementBuilder27.returns(title, new JavaTypeQualifiers[]{javaTypeQualifiers11, javaTypeQualifiers11});
                return Unit.INSTANCE;
        }
    }
}
