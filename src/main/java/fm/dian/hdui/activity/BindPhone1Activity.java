package fm.dian.hdui.activity;

import android.view.View;

public class BindPhone1Activity extends HDBaseActivity {

    @Override
    public void initUI() {
    }

    @Override
    public void onClick(View v) {
    }

    void onPhoneTextChanged(String phone) {
    }
}
