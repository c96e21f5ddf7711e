/*
 * Builds one shared Arrow iso, errorActionTagMapper, once at class initialization, from two
 * TransactorKt$$ExternalSyntheticLambda0 instances created with different int arguments.
 */
package be.pellatix.lfvp.errorhandling.domain;

import androidx.room.TransactorKt$$ExternalSyntheticLambda0;

import arrow.optics.PIso$Companion$invoke$1;

public abstract class ErrorActionKt {
    public static final PIso$Companion$invoke$1 errorActionTagMapper;

    static {
        TransactorKt$$ExternalSyntheticLambda0 tagGetter = new TransactorKt$$ExternalSyntheticLambda0(13);
        TransactorKt$$ExternalSyntheticLambda0 tagSetter = new TransactorKt$$ExternalSyntheticLambda0(14);
        errorActionTagMapper = new PIso$Companion$invoke$1(tagGetter, tagSetter);
    }
}
