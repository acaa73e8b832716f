/*
 * Background task that completes a QQ login. It reads the token, expiry and open id from the auth
 * reply, sets them on the tencent client and saves them through QqAuthStore. It then requests the
 * QQ user info; if that request returns non-null, it submits a forced QQ account bind.
 * doInBackground returns a message only when an exception occurs, and onPostExecute shows it on
 * the UI thread.
 */
package fm.dian.hdui.activity;

import android.os.AsyncTask;
import android.util.Log;

import fm.dian.android.model.AccountBind;
import fm.dian.hdui.net.HttpRequest;
import fm.dian.hdui.util.QqAuthStore;
import fm.dian.hdui.view.ToastUtils;
import fm.dian.oem.qingclass.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class QqLoginTask extends AsyncTask<Void, Void, String> {
    final AccountBindActivity activity;
    final JSONObject json;

    QqLoginTask(AccountBindActivity activity, JSONObject json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Any missing key throws JSONException, which is caught; then nothing is stored or bound
        // and the failure is shown.
        try {
            String accessToken = this.json.getString("access_token");
            String expiresIn = this.json.getString("expires_in");
            String openId = this.json.getString("openid");
            Log.i("qq login auth", "access token received");
            // The client is updated before QqAuthStore.save, so the saved state includes the new
            // token and open id.
            this.activity.tencent.setAccessToken(accessToken, expiresIn);
            this.activity.tencent.setOpenId(openId);
            QqAuthStore.save(this.activity, this.activity.tencent);
            Map<String, String> query = new HashMap<>();
            query.put("oauth_consumer_key", "YOUR_QQ_APP_ID");
            query.put("access_token", accessToken);
            query.put("openid", openId);
            // The bind happens only when the user-info GET returns non-null; a null reply ends
            // quietly with no toast. The reply is only tested, never read.
            if (HttpRequest.get(activity.getString(R.string.qq_user_info_url), query, this.activity) != null) {
                AccountBind bind = new AccountBind();
                bind.setType(AccountBind.AccountType.qq);
                bind.setAccount(this.activity.tencent.getOpenId());
                // The bind is marked forced before it is submitted.
                bind.setForce(true);
                this.activity.bindAccount(bind);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "绑定失败";
        }

        // A null result tells onPostExecute to show nothing.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            ToastUtils.show(this.activity, result);
        }
    }
}
