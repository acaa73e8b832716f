package fm.dian.hdui.activity;

import fm.dian.android.model.Feed;
import fm.dian.android.model.RestError;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDRestCallback;

import java.util.List;

/**
 * Handles the publish result and dismisses the progress dialog.
 */
class PublishFeedCallback extends HDRestCallback {
    final AnnouncementActivity activity;

    PublishFeedCallback(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object data, List headers) {
        this.onFeedPublished((Feed) data, headers);
    }

    @Override
    public void failure(RestError error) {
        this.activity.logger.error("public feed error:code=" + error.getErrcode() + "---msg=" + error.getErrorMsg());
        // On failure the dialog is dismissed without calling finishPublish.
        this.activity.progressDialog.dismiss();
    }

    public void onFeedPublished(Feed feed, List<HDHeader> headers) {
        // Only a non-null feed counts as published; finishPublish runs before the dialog
        // closes.
        if (feed != null) {
            this.activity.finishPublish();
        }
        this.activity.progressDialog.dismiss();
    }
}
