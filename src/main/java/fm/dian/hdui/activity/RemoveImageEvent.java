package fm.dian.hdui.activity;

/**
 * Asks the announcement screen to drop the image at this path.
 */
public class RemoveImageEvent {

    public String path;

    public RemoveImageEvent(String path) {
        this.path = path;
    }
}
