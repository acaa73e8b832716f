package fm.dian.hdui.activity;

import android.app.Activity;

public class BindAccountSuccessActivity extends Activity {
}
