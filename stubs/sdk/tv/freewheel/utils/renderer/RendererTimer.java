// Stand-in for the FreeWheel ad SDK's RendererTimer: counts whole seconds on the main thread,
// reports each to its service and calls timeOut() when the duration is reached.
package tv.freewheel.utils.renderer;

import android.os.Handler;
import android.os.Looper;

public class RendererTimer {
    public interface IRendererTimerService {
        void playHeadTime(int headTime);

        void timeOut();
    }

    private final int duration;
    private final IRendererTimerService service;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int elapsed;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            elapsed++;
            service.playHeadTime(elapsed);
            if (elapsed >= duration) {
                stop();
                service.timeOut();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public RendererTimer(int duration, IRendererTimerService service) {
        this.duration = duration;
        this.service = service;
    }

    public void start() {
        elapsed = 0;
        resume();
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (!running) {
            running = true;
            handler.postDelayed(tick, 1000);
        }
    }

    public void stop() {
        pause();
    }
}
