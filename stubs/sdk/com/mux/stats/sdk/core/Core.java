// Stand-in for the Mux analytics SDK's Core: the process-wide state the app fills in under the
// SDK's one-letter names. Nothing is sent; events handed to the core listener are kept in memory.
package com.mux.stats.sdk.core;

import com.mux.stats.sdk.core.events.IEvent;
import com.mux.stats.sdk.core.events.IEventListener;
import com.mux.stats.sdk.core.model.EnvironmentData;
import com.mux.stats.sdk.core.model.ViewerData;
import com.mux.stats.sdk.core.util.CurrentTime;

import java.util.ArrayDeque;
import java.util.HashMap;

public final class Core {
    /** Core players by player name (the app adds them through Core.a.put). */
    public static final HashMap<String, CorePlayer> players = new HashMap<>();
    /** Core and environment data. */
    public static final EnvironmentData c = new EnvironmentData();
    /** Viewer (device and app) data. */
    public static final ViewerData d = new ViewerData();
    /** The shared session. */
    public static final Session e = new Session();
    /** Whether the shared session is set up. */
    public static boolean f;

    /** The last events the core players dispatched. */
    public static final ArrayDeque<IEvent> events = new ArrayDeque<>();
    private static final int MAX_EVENTS = 1000;

    private Core() {
    }

    /** The shared session: id (a), start (b) and end (c) time, and its clock (d). */
    public static final class Session {
        public String a;
        public long b;
        public long c;
        public CurrentTime d = new CurrentTime();
    }

    /** Listener of a core player: keeps what it hears. */
    public static class a implements IEventListener {
        public static CorePlayer put(String playerName, CorePlayer player) {
            synchronized (players) {
                return players.put(playerName, player);
            }
        }

        @Override
        public void handle(IEvent event) {
            synchronized (events) {
                if (events.size() == MAX_EVENTS) {
                    events.removeFirst();
                }
                events.addLast(event);
            }
        }
    }
}
