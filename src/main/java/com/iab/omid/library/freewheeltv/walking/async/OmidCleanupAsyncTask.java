/*
 * Queued task that forgets the previously published state, so the next publish task compares its
 * state against null.
 */
package com.iab.omid.library.freewheeltv.walking.async;

/**
 * Клинап предыдущего состояния
 */
public class OmidCleanupAsyncTask extends OmidAsyncTask
{

    public OmidCleanupAsyncTask(final StateProvider stateProvider)
    {
        super(stateProvider);
    }

    @Override
    public String doInBackground(final Object... params)
    {
        stateProvider.setPreviousState(null);

        return null;
    }
}
