package fm.dian.hdui.activity;

import android.app.Activity;

public class FullActivity4DeleteActivity extends Activity {
}
