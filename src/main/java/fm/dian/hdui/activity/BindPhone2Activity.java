/*
 * Second step of phone binding: the user enters the verify code for the number and country code
 * taken from the intent extras. On create, a resend countdown starts at 60 and a Timer runs
 * CountdownTask every second. Tapping the resend text calls BindPhone1Activity.sendCode again.
 * Submitting first asks for confirmation; confirmBind then fills an AccountBind and posts
 * bindAccount with UnbindCallback. showForceBindDialog and showMessage are the follow-up dialogs.
 */
package fm.dian.hdui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import fm.dian.android.model.AccountBind;
import fm.dian.android.net.HDNetUtils;
import fm.dian.hdui.cache.CurrentUserHelper;
import fm.dian.hdui.view.ConfirmDialog;
import fm.dian.hdui.view.DialogButtonType;
import fm.dian.oem.qingclass.R;

import java.util.Timer;

public class BindPhone2Activity extends HDBaseActivity {

    Button btn_submit;
    TextView tv_send_code;
    /**
     * Seconds shown before a resend is allowed; startCountdown displays the value, and
     * CountdownTask runs on the Timer's own thread.
     */
    int countdown = 60;
    Timer timer;
    EditText et_input;
    String phoneNum;
    String countryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        phoneNum = getIntent().getStringExtra("phoneNum");
        countryCode = getIntent().getStringExtra("countryCode");
        initActionBar(this);
        initUI();
        // Runs after initUI because it uses tv_send_code.
        startCountdown();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer stops CountdownTask from firing once the activity is gone; onCreate
        // always sets timer before this point.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void initUI() {
        setActionBarTitle("输入验证码");
        et_input = (EditText) findViewById(R.id.et_input);
        et_input.addTextChangedListener(new CodeInputWatcher(this));
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setText("提交");
        tv_send_code = (TextView) findViewById(R.id.tv_send_code);
        tv_send_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_send_code) {
            BindPhone1Activity.sendCode(phoneNum, countryCode, new SendCodeAgainCallback(this));
        } else {
            // Any click other than the resend text, which means submit, opens a two-button confirm
            // dialog and hands a fresh AccountBind to its listener.
            new ConfirmDialog(this, DialogButtonType.twoButton, new UnbindConfirmListener(this, new AccountBind()), "绑定 " + phoneNum + "？");
        }
    }

    void startCountdown() {
        // Disabled while the countdown runs, so the code cannot be resent at once.
        tv_send_code.setEnabled(false);
        tv_send_code.setText(countdown + "s 后重发验证码");
        timer = new Timer();
        // First tick after 1 s, then one every 1 s.
        timer.schedule(new CountdownTask(this), 1000, 1000);
    }

    void confirmBind(AccountBind bind) {
        // Fills the bind with the phone type, the number and country code from the extras, and the
        // code as currently typed.
        bind.setType(AccountBind.AccountType.phone);
        bind.setAccount(phoneNum);
        bind.setCountryCode(countryCode);
        bind.setCode(et_input.getText().toString());
        bindAccount(bind);
    }

    void bindAccount(AccountBind bind) {
        // Needs a signed-in user; the callback receives this same bind object.
        HDNetUtils.getLiveService().bindAccount(CurrentUserHelper.getCurrentUser(this).getUserId(), bind, new UnbindCallback(this, bind));
    }

    void showForceBindDialog(AccountBind bind) {
        // Two-button dialog asking whether to force the binding; ForceBindConfirmListener receives
        // the same bind object.
        new ConfirmDialog(this, DialogButtonType.twoButton, new ForceBindConfirmListener(this, bind), "该号码已绑定其他账号，强制绑定？");
    }

    void showMessage(String message) {
        new ConfirmDialog(this, DialogButtonType.oneButton, new BindPhone2DialogListener(this), message);
    }
}
