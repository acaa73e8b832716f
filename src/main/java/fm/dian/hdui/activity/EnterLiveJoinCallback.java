package fm.dian.hdui.activity;

import android.os.Bundle;

import fm.dian.hdservice.base.CallBack;

/**
 * Logs the join and hands the reply to the screen.
 */
class EnterLiveJoinCallback implements CallBack {
    final EnterLiveCallback parent;

    EnterLiveJoinCallback(EnterLiveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void process(Bundle bundle) {
        this.parent.activity.logger.info("join live success");
        this.parent.activity.onJoined(bundle);
    }
}
