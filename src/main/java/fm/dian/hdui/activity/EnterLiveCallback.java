/*
 * Handles the enter-live request for the live auth screen. Failure codes 4002 and 4003 become
 * CodeEvents 9 and 10 on the event bus. Any other failure shows a toast, posts a LiveEvent for the
 * current live and closes the screen with no animation. Success stores the live's name, password
 * and id on the app, then joins through the live service, which reports back to
 * EnterLiveJoinCallback.
 */
package fm.dian.hdui.activity;

import android.widget.Toast;

import de.greenrobot.event.EventBus;

import fm.dian.android.event.LiveEvent;
import fm.dian.android.model.RestError;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDRestCallback;
import fm.dian.hdservice.model.Live;
import fm.dian.hdui.app.HDApp;

import java.util.List;

class EnterLiveCallback extends HDRestCallback<Object> {
    final AuthLiveActivity activity;
    /**
     * The password is kept so success can both store it on the app and pass it to joinLive.
     */
    final String password;

    EnterLiveCallback(AuthLiveActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void failure(RestError error) {
        this.activity.logger.info("enter live failure->CODE=" + error.getErrcode());
        if (error.getErrcode() == 4002) {
            EventBus.getDefault().post(new CodeEvent(9));
        } else if (error.getErrcode() == 4003) {
            EventBus.getDefault().post(new CodeEvent(10));
        } else {
            this.activity.logger.error("old interface enterLive result in unexpected code");
            Toast.makeText(this.activity, "进入直播间失败！", Toast.LENGTH_LONG).show();
            // The posted Live has only its id and room id set, both copied from currentLive.
            Live live = new Live();
            live.setId(this.activity.currentLive.getId());
            live.setRoom_id(this.activity.currentLive.getRoomId());
            EventBus.getDefault().post(new LiveEvent(live));
            this.activity.finish();
            // Passing zero for both animations turns off the closing transition.
            this.activity.overridePendingTransition(0, 0);
        }

    }

    @Override
    public void success(Object data, List<HDHeader> headers) {
        // App-wide live state is set before joinLive is called, so it is in place when the join
        // reply arrives.
        HDApp.getInstance().setLiveName(this.activity.currentLive.getName());
        HDApp.getInstance().setLivePassword(this.password);
        HDApp.getInstance().setLiveId(this.activity.currentLive.getId());
        this.activity.logger.info("enter live success->liveId=" + this.activity.currentLive.getId());
        this.activity.liveService.joinLive(this.activity.currentLive.getId(), this.password, new EnterLiveJoinCallback(this));
    }
}
