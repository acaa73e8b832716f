package fm.dian.hdui.activity;

import android.view.View;

import com.tencent.tauth.Tencent;

import fm.dian.android.model.AccountBind;

public class AccountBindActivity extends HDBaseActivity {

    Tencent tencent;

    @Override
    public void initUI() {
    }

    @Override
    public void onClick(View v) {
    }

    void bindAccount(AccountBind bind) {
    }
}
