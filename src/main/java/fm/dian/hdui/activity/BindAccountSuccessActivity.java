/*
 * Shows only a title naming the bound account from the "account" extra; no layout is set.
 */
package fm.dian.hdui.activity;

import android.app.Activity;
import android.os.Bundle;

public class BindAccountSuccessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("已绑定 " + getIntent().getStringExtra("account"));
    }
}
