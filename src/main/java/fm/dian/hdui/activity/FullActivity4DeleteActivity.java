/*
 * Shows one local image file full screen and lets the user delete it. The path is the entry of the
 * "images" list extra at index "pos" (default 0), drawn with Picasso scaled to fit inside the
 * view. The action bar's right text "删除" posts a RemoveImageEvent for that path and closes the
 * screen.
 */
package fm.dian.hdui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import fm.dian.hdui.util.BusProvider;
import fm.dian.oem.qingclass.R;

import java.io.File;
import java.util.List;

public class FullActivity4DeleteActivity extends HDBaseActivity {

    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    @Override
    public void initUI() {
        // pos counts in the full list, but its "end" comes last
        path = ((List<String>) getIntent().getSerializableExtra("images")).get(getIntent().getIntExtra("pos", 0));
        ImageView image = new ImageView(this);
        setContentView(image);
        Picasso.with(this).load(new File(path)).fit().centerInside().into(image);
        initActionBar(this);
        setActionBarRightTxt("删除", R.color.color_white, R.drawable.room_edit_btn_bg_selector);
    }

    @Override
    public void onClick(View v) {
        BusProvider.getInstance().post(new RemoveImageEvent(path));
        finish();
    }
}
