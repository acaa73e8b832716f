/*
 * Handles the result of one image upload in a sequential chain. On success it parses the reply
 * JSON, stores the image's width and height on the activity and appends the full URL to the
 * activity's imageUrls. On failure it shows a toast. Either way it then asks the activity to
 * upload the image at index + 1, so one failed image does not stop the rest.
 */
package fm.dian.hdui.activity;

import android.util.Log;

import com.upyun.block.api.listener.CompleteListener;

import fm.dian.hdui.view.ToastUtils;

import org.json.JSONObject;

class AnnouncementImageUploadListener implements CompleteListener {
    final AnnouncementActivity activity;
    /**
     * Position of the image this listener reports on; the next upload starts at index + 1.
     */
    final int index;

    AnnouncementImageUploadListener(AnnouncementActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void result(boolean isComplete, String result, String error) {
        if (isComplete) {
            try {
                JSONObject json = new JSONObject(result);
                String url = "http://cdn.example" + json.getString("path");
                // Width and height are overwritten on each upload, so after the chain they hold
                // the last parsed image's size. A missing key or non-numeric size throws before
                // the URL is added, so that image is left out of imageUrls but the chain still
                // continues.
                this.activity.imageWidth = Integer.parseInt(json.getString("image_width"));
                this.activity.imageHeight = Integer.parseInt(json.getString("image_height"));
                if (url != null) {
                    this.activity.imageUrls.add(url);
                    Log.e(AnnouncementActivity.TAG, url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(this.activity.getApplicationContext(), "图片上传失败:");
        }

        // continue with the next image
        this.activity.uploadImageAt(this.index + 1);
    }
}
