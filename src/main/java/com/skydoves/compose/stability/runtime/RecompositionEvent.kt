package com.skydoves.compose.stability.runtime

/**
 * Data class representing a recomposition event.
 *
 * @property composableName The name of the composable.
 * @property tag The tag of the composable.
 * @property recompositionCount The number of recompositions.
 * @property parameterChanges The list of parameter changes.
 * @property unstableParameters The list of unstable parameters.
 */
public data class RecompositionEvent(
  val composableName: String,
  val tag: String,
  val recompositionCount: Int,
  val parameterChanges: List<ParameterChange>,
  val unstableParameters: List<String>,
)
