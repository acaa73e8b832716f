/*
 * Asks for a 4-digit numeric password and hands it back. The text is set on the item from the
 * "historyItem" extra, which is returned as "history" with result code 1234 before the screen
 * closes.
 */
package fm.dian.hdui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import fm.dian.android.model.HistoryItem;
import fm.dian.hdui.view.ToastUtils;
import fm.dian.oem.qingclass.R;

public class InputPasswordActivity extends HDBaseActivity {

    EditText mPasswordEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPasswordEt = new EditText(this);
        mPasswordEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter caps input at 4 characters and onClick refuses fewer, so only exactly 4
        // digits get through; "12" shows the toast.
        mPasswordEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        setContentView(mPasswordEt);
        initUI();
    }

    @Override
    public void initUI() {
        initActionBar(this);
        setActionBarTitle("请输入密码");
        setActionBarRightTxt("确定", R.color.color_white, R.drawable.room_edit_btn_bg_selector);
    }

    @Override
    public void onClick(View v) {
        String password = mPasswordEt.getText().toString();
        if (password.length() < 4) {
            ToastUtils.show(this, "请输入4位密码");
            return;
        }
        HistoryItem history = (HistoryItem) getIntent().getSerializableExtra("historyItem");
        history.setPassword(password);
        // The result code is 1234, not RESULT_OK, so a caller must test for that value.
        setResult(1234, new Intent().putExtra("history", history));
        finish();
    }
}
