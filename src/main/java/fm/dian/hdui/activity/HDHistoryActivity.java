package fm.dian.hdui.activity;

import android.view.View;

import fm.dian.android.net.HDRoomService;
import fm.dian.hdservice.util.Logger;

public class HDHistoryActivity extends HDBaseActivity {

    Logger logger = Logger.getLogger(HDHistoryActivity.class);

    @Override
    public void initUI() {
    }

    @Override
    public void onClick(View v) {
    }

    void onPermissionUpdated(HDRoomService.UpdateHistoryRequest request) {
    }
}
