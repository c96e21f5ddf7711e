/*
 * Identifies a player error by owner, code and optional rest, with equality based on values.
 */
package be.pellatix.lfvp.libs.player.domain

/**
 * The code is always present and rest is optional
 */
class PlayerErrorCode(
    val owner: Int,
    val code: Int,
    val rest: Int?,
) {
    /**
     * Example: owner 2, code 15 and rest null give "A2.15", while rest 3 gives "A2.15.3".
     */
    val errorId = listOfNotNull("A$owner", code, rest).joinToString(".")

    override fun equals(other: Any?) = (other as? PlayerErrorCode)?.let {
        owner == it.owner && code == it.code && rest == it.rest
    } ?: false

    override fun hashCode() = (owner.hashCode() * 31 + code.hashCode()) * 31 + (rest?.hashCode() ?: 0)

    override fun toString() = "PlayerErrorCode(owner=$owner, code=$code, rest=$rest)"
}
