/*
 * Names the Either the interactors return: Left an ErrorAction, Right the result.
 */
package be.pellatix.lfvp.trending.interactor

import arrow.core.Either
import be.pellatix.lfvp.trending.domain.ErrorAction

typealias ResultOrErrorAction<T> = Either<ErrorAction, T>
