package fm.dian.hdui.net;

public interface TaskCallback {

    String loginInBackground(Void... params);

    String onPostExecute(String result);
}
