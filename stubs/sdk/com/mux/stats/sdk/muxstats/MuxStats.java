// Stand-in for the Mux analytics SDK's MuxStats: one view session, filled in by the app under the
// SDK's one-letter names. It keeps the events it gets in memory and sends nothing.
package com.mux.stats.sdk.muxstats;

import com.mux.stats.sdk.core.events.IEvent;
import com.mux.stats.sdk.core.events.IEventListener;
import com.mux.stats.sdk.core.model.CustomerData;
import com.mux.stats.sdk.core.model.PlayerData;
import com.mux.stats.sdk.core.model.VideoData;

import java.util.ArrayDeque;
import java.util.Timer;
import java.util.TimerTask;

public class MuxStats implements IEventListener {
    /** The device, set by the app before a session starts. */
    public static IDevice v;
    /** The network layer (unused: nothing is sent). */
    public static INetworkRequest w;

    /** The session's timer. */
    public Timer a;
    /** Player name. */
    public String b;
    /** The app's data sections. */
    public CustomerData c;
    /** Video data. */
    public VideoData h;
    /** Reset by the app on a video change. */
    public Long j;
    public int k;
    public Long l;
    /** Device id, app name, app version. */
    public String o;
    public String p;
    public String q;
    /** Whether the session follows the player automatically. */
    public boolean r;
    /** The player state source. */
    public IPlayerListener u;

    /** The last events of this session. */
    public final ArrayDeque<IEvent> events = new ArrayDeque<>();
    private static final int MAX_EVENTS = 1000;
    private long playheadTime;

    /** Takes an event into the session. */
    public void a(IEvent event) {
        synchronized (events) {
            if (events.size() == MAX_EVENTS) {
                events.removeFirst();
            }
            events.addLast(event);
        }
    }

    @Override
    public void handle(IEvent event) {
        a(event);
    }

    /** The player data as the player state source reports it now. */
    public PlayerData getPlayerData() {
        PlayerData data = new PlayerData();
        data.put("playerName", b);
        IPlayerListener player = u;
        if (player != null) {
            data.setPlayerPlayheadTime(player.getCurrentPosition());
            data.put("playerIsPaused", String.valueOf(player.isPaused()));
            data.put("playerWidth", String.valueOf(player.getPlayerViewWidth()));
            data.put("playerHeight", String.valueOf(player.getPlayerViewHeight()));
        }
        return data;
    }

    public long getPlayheadTime() {
        return playheadTime;
    }

    public void release() {
        if (a != null) {
            a.cancel();
            a = null;
        }
        u = null;
        synchronized (events) {
            events.clear();
        }
    }

    /** The session's periodic task: follows the player's playhead. */
    public static class a extends TimerTask {
        private final MuxStats stats;
        private final Timer timer;

        public a(MuxStats stats, Timer timer) {
            this.stats = stats;
            this.timer = timer;
        }

        @Override
        public void run() {
            IPlayerListener player = stats.u;
            if (player == null) {
                timer.cancel();
                return;
            }
            stats.playheadTime = player.getCurrentPosition();
        }
    }
}
