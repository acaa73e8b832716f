package fm.dian.hdui.activity;

import android.view.View;

import fm.dian.android.model.Live_New;
import fm.dian.hdservice.LiveService;
import fm.dian.hdservice.util.Logger;

public class AuthLiveActivity extends HDBaseActivity {

    Logger logger = Logger.getLogger(AuthLiveActivity.class);
    Live_New currentLive;
    LiveService liveService = LiveService.getInstance();

    @Override
    public void initUI() {
    }

    @Override
    public void onClick(View v) {
    }
}
