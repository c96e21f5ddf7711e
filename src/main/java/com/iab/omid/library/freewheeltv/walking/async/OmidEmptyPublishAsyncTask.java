/*
 * Background task that turns a state into JSON text and passes it to each registered ad session
 * whose id is in the task's set. Each of those sessions gets it as an empty native view state
 * command with the task's timestamp. It neither compares with nor updates the provider's previous
 * state.
 */
package com.iab.omid.library.freewheeltv.walking.async;

import com.iab.omid.library.freewheeltv.adsession.AdSessionInternal;
import com.iab.omid.library.freewheeltv.internal.AdSessionRegistry;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Фоновый таск инъекции пустых команд обработки
 */
public class OmidEmptyPublishAsyncTask extends AbstractOmidPublishAsyncTask
{

    public OmidEmptyPublishAsyncTask(final StateProvider stateProvider, final HashSet<String> topSessionsId, final JSONObject state, final long timestamp)
    {
        super(stateProvider, topSessionsId, state, timestamp);
    }

    private void injectCommand(final String data) {
        AdSessionRegistry adSessionRegistry = AdSessionRegistry.getInstance();
        // Without a registry, no session gets the command.
        if (adSessionRegistry != null) {
            for (AdSessionInternal session : adSessionRegistry.getAdSessions()) {
                if (this.sessionIds.contains(session.getAdSessionId())) {
                    session.getAdSessionStatePublisher().publishEmptyNativeViewStateCommand(data, this.timestamp);
                }
            }
        }
    }

    @Override
    public String doInBackground(final Object... params)
    {
        // There is no duplicate check here, so a repeated state is still converted and sent.
        return state.toString();
    }

    @Override
    public void onPostExecute(String data)
    {
        injectCommand(data);
        super.onPostExecute(data);
    }
}
