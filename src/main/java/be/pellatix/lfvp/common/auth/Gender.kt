package be.pellatix.lfvp.common.auth

enum class Gender {
    MALE,
    FEMALE,
    /**
     * UNDEFINED is a value of its own, distinct from UserInfo's null gender.
     */
    UNDEFINED,
}
