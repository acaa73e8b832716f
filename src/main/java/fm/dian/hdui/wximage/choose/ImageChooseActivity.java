/*
 * Lets the user pick images from the public Pictures folder and the Camera folder under DCIM,
 * shown as a four-column multi-choice grid. onCreate collects matching file paths into paths,
 * which the grid adapter shows in the same order. onItemClick undoes any check that takes the
 * count past the "limit" extra, which defaults to 9. onClick returns every checked path, wrapped
 * as an ImageItem, with result code 11.
 */
package fm.dian.hdui.wximage.choose;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import fm.dian.hdui.activity.HDBaseActivity;
import fm.dian.hdui.activity.adapter.ImageGridAdapter;
import fm.dian.hdui.util.ScreenUtils;
import fm.dian.hdui.wximage.choose.bean.ImageItem;
import fm.dian.oem.qingclass.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageChooseActivity extends HDBaseActivity implements AdapterView.OnItemClickListener {

    public GridView grid;
    /**
     * Shared with the grid adapter, so a grid position is also an index into this list.
     */
    List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // listFiles returns null for a missing or unreadable folder, and the loop condition then
        // skips it.
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM + "/Camera"}) {
            File[] files = Environment.getExternalStoragePublicDirectory(dir).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                // Case-insensitive: "IMG.JPG" and "a.webp" match, but "notes.txt" and a bare
                // ".png" do not, because ".+" needs at least one character before the dot.
                if (files[i].getName().matches("(?i).+\\.(jpe?g|png|gif|webp)")) {
                    paths.add(files[i].getPath());
                }
            }
        }
        grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        // Each cell is a quarter of the screen width, for example 270 px on a 1080 px screen.
        grid.setAdapter(new ImageGridAdapter(this, paths, ScreenUtils.getScreenWidth(this) / 4));
        grid.setOnItemClickListener(this);
        setContentView(grid);
        initUI();
    }

    @Override
    public void initUI() {
        initActionBar(this);
        setActionBarTitle("选择图片");
        setActionBarRightTxt("完成", R.color.color_white, R.drawable.room_edit_btn_bg_selector);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with a limit of 2, checking a third image makes the count 3, so that image is
        // unchecked at once.
        if (grid.getCheckedItemCount() > getIntent().getIntExtra("limit", 9)) {
            grid.setItemChecked(position, false);
        }
    }

    @Override
    public void onClick(View v) {
        ArrayList<ImageItem> list = new ArrayList<>();
        // Checked paths are returned in grid order, not the order they were tapped.
        for (int i = 0; i < paths.size(); i++) {
            if (grid.isItemChecked(i)) {
                list.add(new ImageItem(paths.get(i)));
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("imageList", list);
        // The caller must read result code 11, the "resultBundle" extra and the "imageList" list
        // inside it.
        setResult(11, new Intent().putExtra("resultBundle", bundle));
        finish();
    }
}
