/*
 * A single instance with no fields that stands for a valid account result.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

object ValidateAccountValid
