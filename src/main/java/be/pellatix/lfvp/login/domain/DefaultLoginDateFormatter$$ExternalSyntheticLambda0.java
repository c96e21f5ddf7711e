/*
 * A Function0 whose invoke returns one of many unrelated values, chosen by the index fixed at
 * construction. The values include a date format, Dp sizes, Compose state holders, a grid spacing
 * decoration, a fixed account-sharing view state, Unit, or a thrown exception. Each call builds a
 * new object, so a caller that needs one shared instance must keep the first result. Indexes 0 to
 * 28 have their own case; any other index, negatives included, falls to the default of 16 dp.
 */
package be.pellatix.lfvp.login.domain;

import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.unit.Dp;

import be.pellatix.lfvp.download.presentation.downloadbutton.ThumbnailButtonComposeView;
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount$Action$Client;
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount$Action$Server;
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount$ClientConfirmationScreen;
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount$ServerConfirmationScreen;
import be.pellatix.lfvp.limit.account.sharing.presentation.NonHomeLocationDetectedWizardFragmentKt;
import be.pellatix.lfvp.limit.account.sharing.presentation.ValidateAccountViewState$SharingDetected;
import be.pellatix.lfvp.limit.account.sharing.presentation.ValidateAccountViewState$SharingDetected$Intro;
import be.pellatix.lfvp.limit.account.sharing.presentation.ValidateAccountViewState$SharingDetected$LocationComplete;
import be.pellatix.lfvp.limit.account.sharing.presentation.ValidateAccountViewState$SharingDetected$LocationConfirm;
import be.pellatix.lfvp.limit.account.sharing.presentation.ValidateAccountViewState$SharingDetected$LocationRequest;
import be.pellatix.lfvp.uicomponents.recyclerview.GridSpacingItemDecoration;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class DefaultLoginDateFormatter$$ExternalSyntheticLambda0 implements Function0 {
    public final int classId;

    public DefaultLoginDateFormatter$$ExternalSyntheticLambda0(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke() {
        // Fetched once up front because both index 3 and index 6 return it.
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                    // The pattern gives ISO-style dates, for example 2-digit month and day after a
                    // 4-digit year, such as 2000-01-31. Because SimpleDateFormat is not
                    // thread-safe, each invoke hands out a fresh instance.
                    return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                case 1:
                    return new Dp(400);
                case 2:
                    // A NaN-valued Dp is how Compose marks a size as unspecified, so callers get
                    // "no size" rather than zero.
                    return new Dp(Float.NaN);
                case 3:
                    // Reads a static field of ThumbnailButtonComposeView and discards it, then
                    // returns Unit.
                    int i = ThumbnailButtonComposeView.$r8$clinit;
                    return unit;
                case 4:
                    // A single-span decoration with no horizontal item spacing; orientation 1
                    // matches RecyclerView.VERTICAL.
                    GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration();
                    gridSpacingItemDecoration.spanCount = 1;
                    gridSpacingItemDecoration.totalHorizontalItemSpacing = 0;
                    gridSpacingItemDecoration.orientation = 1;
                    return gridSpacingItemDecoration;
                case 5:
                    // Throws instead of returning, so any caller invoking index 5 gets an
                    // IllegalStateException with this message.
                    throw new IllegalStateException("No Account Sharing Resource Provider");
                case 6:
                    int i2 = NonHomeLocationDetectedWizardFragmentKt.$r8$clinit;
                    return unit;
                case 7:
                    // Builds a complete SharingDetected state from fixed Dutch texts covering four
                    // steps: intro, location request, confirmation and completion. Client actions
                    // only carry a label, while Server actions also carry a second, empty string.
                    // The state also holds fixed email and user id strings.
                    return new ValidateAccountViewState$SharingDetected("", new ValidateAccountViewState$SharingDetected$Intro("", "Een Streamz-account is voor iedereen die samenwoont op \u00e9\u00e9n thuislocatie.", CollectionsKt__CollectionsKt.listOf("Iedereen die op jouw thuislocatie woont, kan Streamz gebruiken, ook onderweg of op reis."), new ValidateAccount$Action$Client("Ga verder")), new ValidateAccountViewState$SharingDetected$LocationRequest("Ben je op de thuislocatie van dit account?", CollectionsKt__CollectionsKt.listOf("In de volgende stappen helpen we je graag om je thuislocatie in te stellen."), new ValidateAccount$Action$Client("Stel je thuislocatie in"), new ValidateAccount$Action$Server("Ik doe dit later", ""), "user@mail.example"), new ValidateAccountViewState$SharingDetected$LocationConfirm(new ValidateAccount$ServerConfirmationScreen("Bevestig je thuislocatie", CollectionsKt__CollectionsKt.listOf(new String[]{"Je thuislocatie wordt ingesteld op basis van de locatie van dit televisietoestel.", "Je kan per account slechts \u00e9\u00e9n locatie instellen."}), new ValidateAccount$Action$Server("Bevestig mijn thuislocatie", ""))), new ValidateAccountViewState$SharingDetected$LocationComplete(new ValidateAccount$ClientConfirmationScreen("Jouw thuislocatie werd succesvol ingesteld.", CollectionsKt__CollectionsKt.listOf("Bedankt voor jouw tijd!"), new ValidateAccount$Action$Client("Ga verder naar Streamz"))), "john-doe-user-id");
                case 8:
                    return new Dp(40);
                case 9:
                    return new Dp(48);
                case 10:
                    return new Dp(160);
                case 11:
                    return new Dp(320);
                case 12:
                    return new Dp(30);
                case 13:
                    return new Dp(104);
                case 14:
                    return new Dp(72);
                case 15:
                    return new Dp(48);
                case 16:
                    // A new Boolean state starting at false, created with the policy object from
                    // NeverEqualPolicy.INSTANCE$3. Indexes 17 and 20 build the same kind of state
                    // separately, so each call gets an independent holder.
                    return Updater.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
                case 17:
                    return Updater.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
                case 18:
                    // Index 21 throws the same message, so a caller cannot tell the two apart from
                    // the exception alone.
                    throw new IllegalStateException("did not provide a resource provider");
                case 19:
                    // A new integer state starting at 0, separate from the Boolean states above.
                    return Updater.mutableIntStateOf(0);
                case 20:
                    return Updater.mutableStateOf(Boolean.FALSE, NeverEqualPolicy.INSTANCE$3);
                case 21:
                    throw new IllegalStateException("did not provide a resource provider");
                case 22:
                    return new Dp(460);
                case 23:
                    return new Dp(660);
                case 24:
                    return new Dp(760);
                case 25:
                    return new Dp(120);
                case 26:
                    return new Dp(86);
                case 27:
                    return new Dp(100);
                case 28:
                    return new Dp(20);
                default:
                    // Reached for index 29 and above and for any negative index, so a wrong index
                    // silently yields 16 dp instead of failing.
                    return new Dp(16);
            }
    }
}
