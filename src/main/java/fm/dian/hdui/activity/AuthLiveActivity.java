/*
 * Gate screen for entering the live passed in the "live" extra. On start it leaves any other live
 * the app holds. It then enters at once, or for a PASSWORD live shows a password field and enters
 * when the button is clicked. Entering posts enterLive for the current user with
 * EnterLiveCallback. CodeEvents arrive on the bus: code 9 shows a wrong-password toast and code 10
 * loads the room's tags.
 */
package fm.dian.hdui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import fm.dian.android.model.Live_New;
import fm.dian.android.net.HDNetUtils;
import fm.dian.hdservice.LiveService;
import fm.dian.hdservice.util.Logger;
import fm.dian.hdui.app.HDApp;
import fm.dian.hdui.cache.CurrentUserHelper;
import fm.dian.hdui.util.BusProvider;
import fm.dian.hdui.view.ToastUtils;
import fm.dian.oem.qingclass.R;

import java.util.HashMap;
import java.util.Map;

public class AuthLiveActivity extends HDBaseActivity {

    Logger logger = Logger.getLogger(AuthLiveActivity.class);
    Live_New currentLive;
    LiveService liveService = LiveService.getInstance();
    EditText et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_live);
        currentLive = (Live_New) getIntent().getSerializableExtra("live");
        // Registered before initUI, which can start entering right away; onEventMainThread
        // receives a CodeEvent only while the activity is registered.
        BusProvider.getInstance().register(this);
        initUI();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no event reaches a destroyed activity.
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initUI() {
        et_password = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_enter).setOnClickListener(this);
        long liveId = HDApp.getInstance().getLiveId();
        // Example: if the app holds live 5, opening live 7 leaves 5 first. Holding live 7 already,
        // or 0, skips the leave.
        if (liveId != 0 && liveId != currentLive.getId()) {
            liveService.leaveLive(liveId, new AuthLiveNoopCallback(this));
        }
        if (currentLive.getAuthType() == Live_New.AuthType.PASSWORD) {
            findViewById(R.id.ll_password).setVisibility(View.VISIBLE);
        } else {
            // Every type other than PASSWORD enters at once with a null password.
            enter(null);
        }
    }

    @Override
    public void onClick(View v) {
        // The text is sent as typed, even when it is empty.
        enter(et_password.getText().toString());
    }

    void enter(String password) {
        Map<String, String> body = new HashMap<>();
        // A null password is still put into the map under "password".
        body.put("password", password);
        // Needs a signed-in user, because the result of getCurrentUser is dereferenced directly.
        HDNetUtils.getLiveService().enterLive(currentLive.getId(), CurrentUserHelper.getCurrentUser(this).getUserId(),
                body, new EnterLiveCallback(this, password));
    }

    void onJoined(Bundle bundle) {
        // Only success closes the screen with RESULT_OK; with any error code it stays open.
        if (bundle.getInt("error_code") == 0) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void onEventMainThread(CodeEvent event) {
        if (event.code == 9) {
            ToastUtils.show(this, "密码错误");
        } else if (event.code == 10) {
            // Fetches the room's tags, and RoomTagsCallback is also given the room id.
            HDNetUtils.getLiveService().getTags(currentLive.getRoomId(), new RoomTagsCallback(this, currentLive.getRoomId()));
        }
    }
}
