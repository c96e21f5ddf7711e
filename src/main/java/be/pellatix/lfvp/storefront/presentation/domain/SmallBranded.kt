package be.pellatix.lfvp.storefront.presentation.domain

/**
 * Not a Swimlane subclass and holds no state; it only scopes Orientation.
 */
class SmallBranded {
  enum class Orientation {
    PORTRAIT, LANDSCAPE
  }
}
