/*
 * Background task that publishes a state only when it differs from the provider's previous state.
 * doInBackground compares the state and records it. onPostExecute then sends the JSON text as a
 * native view state command to each registered ad session whose id is in the task's set.
 */
package com.iab.omid.library.freewheeltv.walking.async;

import android.text.TextUtils;

import com.iab.omid.library.freewheeltv.adsession.AdSessionInternal;
import com.iab.omid.library.freewheeltv.internal.AdSessionRegistry;
import com.iab.omid.library.freewheeltv.utils.OmidJSONUtil;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Таск публикации состояния
 */
public class OmidPublishAsyncTask extends AbstractOmidPublishAsyncTask
{
    public OmidPublishAsyncTask(final StateProvider stateProvider, final HashSet<String> topSessionsId, final JSONObject state, final long timestamp)
    {
        super(stateProvider, topSessionsId, state, timestamp);
    }

    private void injectCommand(final String data) {
        AdSessionRegistry adSessionRegistry = AdSessionRegistry.getInstance();
        if (adSessionRegistry != null) {
            for (AdSessionInternal session : adSessionRegistry.getAdSessions()) {
                if (this.sessionIds.contains(session.getAdSessionId())) {
                    session.getAdSessionStatePublisher().publishNativeViewStateCommand(
                            data,
                            this.timestamp
                    );
                }
            }
        }
    }

    @Override
    public String doInBackground(final Object... params)
    {
        // An unchanged state yields null, which onPostExecute treats as empty, so nothing is
        // injected.
        if (OmidJSONUtil.equalStates(state, stateProvider.getPreviousState()))
        {
            return null;
        }

        // The state is recorded before it is sent, so the next task compares against it even if no
        // session matches.
        stateProvider.setPreviousState(state);
        return state.toString();
    }

    @Override
    public void onPostExecute(final String data)
    {
        if (!TextUtils.isEmpty(data)) {
            injectCommand(data);
        }

        super.onPostExecute(data);
    }

}
