/*
 * Runnable that writes a text, captured at construction, into the activity's tv_auth view; it can
 * be posted to run on the UI thread.
 */
package fm.dian.hdui.activity;

class SetAuthTextRunnable implements Runnable {
    final AnnouncementActivity activity;
    final String text;

    SetAuthTextRunnable(AnnouncementActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        this.activity.tv_auth.setText(this.text);
    }
}
