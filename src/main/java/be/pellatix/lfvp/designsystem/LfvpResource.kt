package be.pellatix.lfvp.designsystem

/**
 * Holds one value per size class; each lambda runs only when invoked, so unused variants are never
 * built.
 */
data class LfvpResource<T>(
    val large: () -> T,
    val medium: () -> T,
    val small: () -> T,
    val tv: () -> T,
)

/** The value for the current form factor. */
@androidx.compose.runtime.Composable
fun <T> LfvpResource<T>.resolve(): T = resolve(small, medium, large, tv)
