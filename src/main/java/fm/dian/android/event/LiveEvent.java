/*
 * Event carrying a single Live object, fixed when it is constructed.
 */
package fm.dian.android.event;

import fm.dian.hdservice.model.Live;

public class LiveEvent {

    private final Live live;

    public LiveEvent(Live live) {
        this.live = live;
    }
}
