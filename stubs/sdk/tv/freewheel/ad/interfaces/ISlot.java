// Stand-in for the FreeWheel ad SDK's ISlot.
package tv.freewheel.ad.interfaces;

import android.view.ViewGroup;

import java.util.ArrayList;

public interface ISlot {
    String getCustomId();

    IConstants.TimePositionClass getSlotTimePositionClass();

    ArrayList<IAdInstance> getAdInstances();

    double getTimePosition();

    double getTotalDuration();

    double getPlayheadTime();

    ViewGroup getBase();

    int getWidth();

    int getHeight();

    void play();

    void pause();

    void resume();

    void stop();
}
