/*
 * Origins a playback event can come from. Only History is defined.
 */
package fm.dian.hdui.event;

public enum EventSource {
    History
}
