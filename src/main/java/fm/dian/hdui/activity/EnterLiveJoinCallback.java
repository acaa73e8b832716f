package fm.dian.hdui.activity;

import android.os.Bundle;

import fm.dian.hdservice.base.CallBack;

/**
 * Only logs the join; the bundle is ignored.
 */
class EnterLiveJoinCallback implements CallBack {
    final EnterLiveCallback parent;

    EnterLiveJoinCallback(EnterLiveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void process(Bundle bundle) {
        this.parent.activity.logger.info("join live success");
    }
}
