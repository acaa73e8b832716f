/*
 * Callback for a page load: onPageLoaded receives the data, onLoadFailed a status and a message.
 */
package fm.dian.data.callback;

public interface DataCallback<T> {

    void onPageLoaded(T data);

    void onLoadFailed(int status, String description);
}
