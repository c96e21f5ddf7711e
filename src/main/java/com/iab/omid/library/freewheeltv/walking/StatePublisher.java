/*
 * Turns each state snapshot into a task on a shared queue, and acts as the StateProvider those
 * tasks use, so the last published state is kept here between tasks. Publish tasks compare the new
 * state against it and replace it, empty publishes send the state without comparing, and cleanup
 * tasks clear it.
 */
package com.iab.omid.library.freewheeltv.walking;

import com.iab.omid.library.freewheeltv.walking.async.OmidAsyncTask;
import com.iab.omid.library.freewheeltv.walking.async.OmidAsyncTaskQueue;
import com.iab.omid.library.freewheeltv.walking.async.OmidCleanupAsyncTask;
import com.iab.omid.library.freewheeltv.walking.async.OmidEmptyPublishAsyncTask;
import com.iab.omid.library.freewheeltv.walking.async.OmidPublishAsyncTask;

import java.util.HashSet;

import org.json.JSONObject;

public class StatePublisher implements OmidAsyncTask.StateProvider
{

    private final OmidAsyncTaskQueue taskQueue;
    /**
     * Last state recorded by a publish task; it is null at start and again after a cleanup task
     * runs.
     */
    private JSONObject previousState;

    public StatePublisher(final OmidAsyncTaskQueue taskQueue)
    {
        this.taskQueue = taskQueue;
    }

    public void publishState(final JSONObject state, final HashSet<String> adSessionsId, final long timestamp)
    {
        this.taskQueue.submitTask(new OmidPublishAsyncTask(this, adSessionsId, state, timestamp));
    }

    /**
     * Unlike publishState, the queued task sends the state even if it equals the previous one, and
     * it does not change the previous state.
     */
    public void publishEmptyState(final JSONObject state, final HashSet<String> adSessionsId, final long timestamp)
    {
        this.taskQueue.submitTask(new OmidEmptyPublishAsyncTask(this, adSessionsId, state, timestamp));
    }

    public void cleanupCache()
    {
        this.taskQueue.submitTask(new OmidCleanupAsyncTask(this));
    }

    @Override
    public JSONObject getPreviousState()
    {
        return previousState;
    }

    @Override
    public void setPreviousState(final JSONObject previousState)
    {
        this.previousState = previousState;
    }
}
