/*
 * Watches the verification code field on the second binding screen. It switches the submit button
 * between an enabled red style and a disabled white style.
 */
package fm.dian.hdui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import fm.dian.oem.qingclass.R;

class CodeInputWatcher implements TextWatcher {
    final BindPhone2Activity activity;

    CodeInputWatcher(BindPhone2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only a length of exactly 4 enables submit. The length is taken from the untrimmed text,
        // so spaces count: "12 4" enables the button, while "123" or "12345" disables it.
        if (editable.toString().trim() == null || editable.toString().length() != 4) {
            this.activity.btn_submit.setBackgroundResource(R.drawable.btn_common_white_bg);
            this.activity.btn_submit.setTextColor(this.activity.getResources().getColor(R.color.vip_text_color_black));
            this.activity.btn_submit.setEnabled(false);
        } else {
            this.activity.btn_submit.setBackgroundResource(R.drawable.btn_common_red_bg);
            this.activity.btn_submit.setTextColor(this.activity.getResources().getColor(R.color.color_white));
            this.activity.btn_submit.setEnabled(true);
        }

    }
}
