/*
 * Reports the outcome of a history permission update to HDHistoryActivity: failure logs the error
 * code and message and shows a long toast, while success shows a toast and passes the original
 * request to onPermissionUpdated.
 */
package fm.dian.hdui.activity;

import android.widget.Toast;

import fm.dian.android.model.HistoryItem;
import fm.dian.android.model.RestError;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDRestCallback;
import fm.dian.android.net.HDRoomService;

import java.util.List;

class UpdateHistoryCallback extends HDRestCallback {
    final HDHistoryActivity activity;
    /**
     * The request is kept so that, on success, the activity learns which change went through; the
     * reply item itself is not used.
     */
    final HDRoomService.UpdateHistoryRequest request;

    UpdateHistoryCallback(HDHistoryActivity activity, HDRoomService.UpdateHistoryRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void success(Object data, List headers) {
        handleUpdated((HistoryItem) data, headers);
    }

    @Override
    public void failure(RestError error) {
        activity.logger.error("update history permission error->code=" + error.getErrcode() + "---msg=" + error.getErrorMsg());
        Toast.makeText(activity, "更新权限失败！", Toast.LENGTH_LONG).show();
    }

    public void handleUpdated(HistoryItem item, List<HDHeader> headers) {
        Toast.makeText(activity, "更新权限成功！", Toast.LENGTH_LONG).show();
        activity.onPermissionUpdated(request);
    }
}
