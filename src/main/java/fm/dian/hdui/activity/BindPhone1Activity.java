/*
 * First step of phone binding: the user types a number, and a valid one triggers a verify-code
 * request whose PhoneVerifyCallback receives the number and the country code. PhoneTextWatcher
 * calls onPhoneTextChanged, which keeps the submit button enabled only while the field has text.
 * sendCode is static so that BindPhone2Activity can reuse it to resend the code.
 */
package fm.dian.hdui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import fm.dian.android.net.HDNetUtils;
import fm.dian.hdui.view.ConfirmDialog;
import fm.dian.hdui.view.DialogButtonType;
import fm.dian.oem.qingclass.R;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;

public class BindPhone1Activity extends HDBaseActivity {

    EditText et_input;
    Button btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        initActionBar(this);
        initUI();
    }

    @Override
    public void initUI() {
        setActionBarTitle("绑定手机号");
        et_input = (EditText) findViewById(R.id.et_input);
        et_input.addTextChangedListener(new PhoneTextWatcher(this));
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setText("下一步");
    }

    @Override
    public void onClick(View v) {
        String phone = et_input.getText().toString();
        // Exactly 11 digits pass. A 10-digit entry, or one with spaces or a +86 prefix, fails and
        // shows a one-button dialog.
        if (phone.matches("\\d{11}")) {
            // The country code is fixed to 86 here.
            sendCode(phone, "86", new PhoneVerifyCallback(this, phone, "86"));
        } else {
            new ConfirmDialog(this, DialogButtonType.oneButton, new BindPhone1DialogListener(this), "请输入11位手机号");
        }
    }

    static void sendCode(String phone, String countryCode, Callback<Object> callback) {
        Map<String, String> body = new HashMap<>();
        body.put("phone", phone);
        body.put("countryCode", countryCode);
        // Asynchronous: the result reaches the callback passed in.
        HDNetUtils.getLiveService().sendVerifyCode(body, callback);
    }

    void onPhoneTextChanged(String phone) {
        // Any non-empty text enables the button; the 11-digit check happens only on click.
        btn_submit.setEnabled(phone.length() > 0);
    }
}
