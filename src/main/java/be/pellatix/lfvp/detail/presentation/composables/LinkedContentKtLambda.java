/*
 * Provides a no-argument callback that hands the linked content's domain teaser to the stored
 * onClick function and then returns Unit. Both kind branches run identical code.
 */
package be.pellatix.lfvp.detail.presentation.composables;

import be.pellatix.lfvp.detail.domain.Detail$RelatedTitleTeaser;
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState$Content$LinkedContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LinkedContentKtLambda implements Function0 {
    /**
     * Any value gives the same result, since the case 0 and default branches are identical.
     */
    public final int kind;
    public final Function1 onClick;
    public final DetailViewState$Content$LinkedContent linkedContent;

    public LinkedContentKtLambda(Function1 onClick, DetailViewState$Content$LinkedContent linkedContent, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.linkedContent = linkedContent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // domain is read from linkedContent each time invoke runs, not when the lambda is
                // built.
                Detail$RelatedTitleTeaser domain = this.linkedContent.domain;
                this.onClick.invoke(domain);
                break;
            }
            default: {
                Detail$RelatedTitleTeaser domain = this.linkedContent.domain;
                this.onClick.invoke(domain);
                break;
            }
        }
        // The result of onClick is discarded and Unit is returned in its place.
        return Unit.INSTANCE;
    }
}
