/*
 * Maps an API-layer EnterCodeSteps into the domain EnterCodeSteps nested under
 * ValidateAccount.NonHomeLocationDetected.Actions.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import be.pellatix.lfvp.api.domain.limit.account.sharing.EnterCodeSteps

/**
 * intro and success go through their own map extensions with the given mapper, and the code and
 * error screens are copied field by field. tryAgainCodeAction keeps only its label and becomes a
 * Client action, while tryAgainNewMailAction keeps its label and action and becomes a Server
 * action.
 */
fun EnterCodeSteps.map(
    mapper: DefaultActionMapper
): ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps = ValidateAccount
    .NonHomeLocationDetected
    .Actions
    .EnterCodeSteps(
        label = label,
        intro = intro.map(mapper),
        enterCode = ValidateAccount
            .NonHomeLocationDetected
            .Actions
            .EnterCodeSteps
            .EnterCodeScreen(
                title = enterCode.title,
                description = enterCode.description,
                action = enterCode.action,
                codeLength = enterCode.codeLength
            ),
        success = success.map(mapper),
        error = ValidateAccount
            .NonHomeLocationDetected
            .Actions
            .EnterCodeSteps
            .InvalidCodeScreen(
                title = error.title,
                description = error.description,
                tryAgainCodeAction = ValidateAccount.Action.Client(label = error.tryAgainCodeAction.label),
                tryAgainNewMailAction = ValidateAccount.Action.Server(
                    label = error.tryAgainNewMailAction.label,
                    action = error.tryAgainNewMailAction.action
                )
            )
    )
