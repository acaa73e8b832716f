package fm.dian.hdui.activity;

import android.app.Activity;

public class InputPasswordActivity extends Activity {
}
