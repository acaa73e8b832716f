/*
 * Returns the default EventBus, so every caller shares one bus.
 */
package fm.dian.hdui.util;

import de.greenrobot.event.EventBus;

public class BusProvider {

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
