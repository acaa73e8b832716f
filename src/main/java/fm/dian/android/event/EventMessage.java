/*
 * Holds one event object, set once at construction, for later retrieval.
 */
package fm.dian.android.event;

public class EventMessage {

    private final Object event;

    public EventMessage(Object event) {
        this.event = event;
    }

    public Object getEvent() {
        return event;
    }
}
