package fm.dian.hdui.net;

import android.os.AsyncTask;

public class TaskRunner extends AsyncTask<Void, Void, String> {

    private final TaskCallback callback;

    public TaskRunner(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        return callback.loginInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        callback.onPostExecute(result);
    }
}
