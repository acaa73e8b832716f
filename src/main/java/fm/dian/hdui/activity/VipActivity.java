/*
 * Lists by name the room tags whose ids appear in the "tags" long array extra, after fetching
 * every tag of the "roomId" room; a failed fetch shows the error message in a toast.
 */
package fm.dian.hdui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import fm.dian.android.model.RestError;
import fm.dian.android.model.RoomTag;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDNetUtils;
import fm.dian.android.net.HDRestCallback;
import fm.dian.hdui.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class VipActivity extends HDBaseActivity {

    ListView mTagLv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTagLv = new ListView(this);
        setContentView(mTagLv);
        initUI();
    }

    @Override
    public void initUI() {
        initActionBar(this);
        setActionBarTitle("会员专享");
        final long[] ids = getIntent().getLongArrayExtra("tags");
        HDNetUtils.getLiveService().getTags(getIntent().getLongExtra("roomId", 0), new HDRestCallback<ArrayList<RoomTag>>() {
            @Override
            public void success(ArrayList<RoomTag> tags, List<HDHeader> headers) {
                List<String> names = new ArrayList<>();
                for (RoomTag tag : tags) {
                    // Names follow the server's tag order, not the order of ids: ids [5, 2]
                    // against tags 2 "A", 5 "B", 7 "C" give ["A", "B"]. An id listed twice adds
                    // its name twice, and an id with no tag adds nothing.
                    for (long id : ids) {
                        if (tag.getId() == id) {
                            names.add(tag.getName());
                        }
                    }
                }
                mTagLv.setAdapter(new ArrayAdapter<>(VipActivity.this, android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void failure(RestError error) {
                ToastUtils.show(VipActivity.this, error.getErrorMsg());
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
