package com.skydoves.compose.stability.runtime

/**
 * Data class representing a parameter change.
 *
 * @property name The name of the parameter.
 * @property type The type of the parameter.
 * @property oldValue The old value of the parameter.
 * @property newValue The new value of the parameter.
 * @property changed Whether the parameter has changed.
 * @property stable Whether the parameter is stable.
 */
public data class ParameterChange(
  val name: String,
  val type: String,
  val oldValue: Any?,
  val newValue: Any?,
  val changed: Boolean,
  val stable: Boolean,
)
