package fm.dian.hdui.activity;

import java.util.TimerTask;

/**
 * Timer task for the resend-code countdown. Each tick posts a CountdownUpdater to the UI thread,
 * which changes the counter and the label there.
 */
class CountdownTask extends TimerTask {
    final BindPhone2Activity activity;

    CountdownTask(BindPhone2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity == null) {
            this.activity.timer.cancel();
        } else {
            this.activity.runOnUiThread(new CountdownUpdater(this));
        }

    }
}
