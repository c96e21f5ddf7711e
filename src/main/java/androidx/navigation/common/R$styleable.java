/*
 * Holds one array of attribute ids per styleable name. Under Android's styleable convention,
 * attribute values are read back by their index in these arrays, so reordering entries shifts
 * every index.
 */
package androidx.navigation.common;

public abstract class R$styleable {
  public static final int[] NavAction = {16842960, 2130969560, 2130969680, 2130969694, 2130970073, 2130970559, 2130970560, 2130970561, 2130970562, 2130970563, 2130970724};

  public static final int[] NavArgument = {16842755, 16843245, 2130968648, 2130970441};

  public static final int[] NavDeepLink = {16844014, 2130968578, 2130970348, 2130971568};

  public static final int[] NavGraphNavigator = {2130971049};

  public static final int[] Navigator = {16842753, 16842960, 2130970732};
}
