/*
 * Screen offering two ways to bind an account, QQ and phone, as buttons built in code. The QQ
 * button starts a Tencent login and hands the login response to QqLoginTask. bindAccount posts an
 * AccountBind for the current user and reports through QqBindCallback. The phone button opens
 * BindPhone1Activity.
 */
package fm.dian.hdui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import fm.dian.android.model.AccountBind;
import fm.dian.android.net.HDNetUtils;
import fm.dian.hdui.cache.CurrentUserHelper;

import org.json.JSONObject;

public class AccountBindActivity extends HDBaseActivity implements IUiListener {

    Tencent tencent = new Tencent();
    Button tv_qq;
    LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // root is created before initUI runs, because addButton adds each button to it.
        setContentView(root);
        initActionBar(this);
        initUI();
    }

    @Override
    public void initUI() {
        setActionBarTitle("账号绑定");
        tv_qq = addButton("QQ");
        addButton("手机号");
    }

    Button addButton(String text) {
        Button button = new Button(this);
        button.setText(text);
        // The activity itself listens to every button, and onClick tells them apart by comparing
        // the clicked view with tv_qq.
        button.setOnClickListener(this);
        root.addView(button);
        return button;
    }

    @Override
    public void onClick(View v) {
        if (v == tv_qq) {
            tencent.login(this, "get_user_info", this);
        } else {
            startActivity(new Intent(this, BindPhone1Activity.class));
        }
    }

    @Override
    public void onComplete(Object response) {
        // The Tencent response is cast to a JSONObject before it goes to the task.
        new QqLoginTask(this, (JSONObject) response).execute();
    }

    /** Safe off the main thread. */
    void bindAccount(AccountBind bind) {
        // Needs a signed-in user, because the result of getCurrentUser is dereferenced directly.
        HDNetUtils.getLiveService().bindAccount(CurrentUserHelper.getCurrentUser(this).getUserId(), bind, new QqBindCallback(this));
    }
}
