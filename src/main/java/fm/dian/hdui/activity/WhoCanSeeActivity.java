package fm.dian.hdui.activity;

import android.app.Activity;

public class WhoCanSeeActivity extends Activity {
}
