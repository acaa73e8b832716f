/*
 * One countdown tick, run on the UI thread, that updates the resend label from the activity's
 * countdown counter.
 */
package fm.dian.hdui.activity;

class CountdownUpdater implements Runnable {
    final CountdownTask task;

    CountdownUpdater(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The counter is decremented before it is shown, so starting from 60 the first tick shows
        // 59. When it reaches 0, the label is re-enabled, the timer is cancelled, and the counter
        // is reset to 60 for the next send.
        this.task.activity.countdown--;
        if (this.task.activity.countdown <= 0) {
            this.task.activity.tv_send_code.setEnabled(true);
            this.task.activity.tv_send_code.setText("重发验证码");
            this.task.activity.timer.cancel();
            this.task.activity.countdown = 60;
        } else {
            this.task.activity.tv_send_code.setEnabled(false);
            this.task.activity.tv_send_code.setText(this.task.activity.countdown + "s 后重发验证码");
        }

    }
}
