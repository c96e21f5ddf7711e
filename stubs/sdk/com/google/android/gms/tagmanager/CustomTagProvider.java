// Stand-in for the tag manager's CustomTagProvider: the app's functions a tag manager tag runs.
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomTagProvider {
    void execute(Map<String, Object> parameters);
}
