package fm.dian.hdui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import fm.dian.android.model.AccountBind;

import java.util.Timer;

public class BindPhone2Activity extends HDBaseActivity {

    Button btn_submit;
    TextView tv_send_code;
    int countdown = 60;
    Timer timer;

    @Override
    public void initUI() {
    }

    @Override
    public void onClick(View v) {
    }

    void startCountdown() {
    }

    void confirmBind(AccountBind bind) {
    }

    void bindAccount(AccountBind bind) {
    }

    void showForceBindDialog(AccountBind bind) {
    }

    void showMessage(String message) {
    }
}
