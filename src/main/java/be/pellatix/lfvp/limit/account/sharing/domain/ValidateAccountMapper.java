/*
 * Contract for turning a validation response into either a valid account or an invalid-account
 * result.
 */
package be.pellatix.lfvp.limit.account.sharing.domain;

import arrow.core.Either;

import garnolin.lfvp.api.features.limit.account.sharing.ValidateAccountResponse;

public interface ValidateAccountMapper {
    Either<InvalidAccountResult, ValidateAccount.Valid> map(ValidateAccountResponse validateAccountResponse);
}
