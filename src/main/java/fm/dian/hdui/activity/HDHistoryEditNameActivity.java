package fm.dian.hdui.activity;

import android.app.Activity;

public class HDHistoryEditNameActivity extends Activity {
}
