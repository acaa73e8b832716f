/*
 * Forwards each change of the phone number field, as a plain string, to the activity's
 * onPhoneTextChanged. The forwarding happens after the edit is applied; the other two hooks do
 * nothing.
 */
package fm.dian.hdui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
    final BindPhone1Activity activity;

    PhoneTextWatcher(BindPhone1Activity activity) {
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
        this.activity.onPhoneTextChanged(editable.toString());
    }
}
