// Stand-in for the tag manager's CustomVariableProvider: the app's functions that give a tag
// manager variable its value.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomVariableProvider {
    String getValue(Map<String, Object> parameters);
}
