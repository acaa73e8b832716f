package fm.dian.hdui.activity;

/**
 * Posted when every image is uploaded, so the feed can go out.
 */
public class UploadEvent {
}
