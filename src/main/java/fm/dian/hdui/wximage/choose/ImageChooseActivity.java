package fm.dian.hdui.wximage.choose;

import android.app.Activity;

public class ImageChooseActivity extends Activity {
}
