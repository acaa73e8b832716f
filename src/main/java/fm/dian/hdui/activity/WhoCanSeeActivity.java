/*
 * Lets the user choose who can see an item through a list of access types, a 4-digit password
 * field and a multi-choice list of the room's tags, which getTags fills after the screen is built.
 * The action bar's "确定" turns the checked row into an access type, gathers the password or checked
 * tags, posts them as a TagSelectedEvent on the bus and closes.
 */
package fm.dian.hdui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import fm.dian.android.event.TagSelectedEvent;
import fm.dian.android.model.Live_New;
import fm.dian.android.model.RestError;
import fm.dian.android.model.RoomTag;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDNetUtils;
import fm.dian.android.net.HDRestCallback;
import fm.dian.hdui.util.BusProvider;
import fm.dian.hdui.view.ToastUtils;
import fm.dian.oem.qingclass.R;

import java.util.ArrayList;
import java.util.List;

public class WhoCanSeeActivity extends HDBaseActivity {

    ListView lv_auth;
    EditText et_password;
    ListView lv_tags;
    /**
     * Replaced by the fetched list, whose order matches the rows of lv_tags, so row i is
     * tags.get(i); before the reply it is empty and no tag can be chosen.
     */
    List<RoomTag> tags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        HDNetUtils.getLiveService().getTags(getIntent().getLongExtra("roomId", -1), new HDRestCallback<ArrayList<RoomTag>>() {
            @Override
            public void success(ArrayList<RoomTag> data, List<HDHeader> headers) {
                tags = data;
                List<String> names = new ArrayList<>();
                for (RoomTag tag : data) {
                    names.add(tag.getName());
                }
                lv_tags.setAdapter(new ArrayAdapter<>(WhoCanSeeActivity.this, android.R.layout.simple_list_item_multiple_choice, names));
            }

            @Override
            public void failure(RestError error) {
                ToastUtils.show(WhoCanSeeActivity.this, error.getErrorMsg());
            }
        });
    }

    @Override
    public void initUI() {
        initActionBar(this);
        setActionBarTitle("谁可以看");
        setActionBarRightTxt("确定", R.color.color_white, R.drawable.room_edit_btn_bg_selector);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(lv_auth = new ListView(this));
        root.addView(et_password = new EditText(this));
        root.addView(lv_tags = new ListView(this));
        setContentView(root);
        et_password.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        lv_auth.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv_tags.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // rows in ChannelAuthType's order
        lv_auth.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, new String[]{"指定标签", "密码", "公开"}));
        // The Common row starts checked, so a confirm without any tap uses it.
        lv_auth.setItemChecked(ChannelAuthType.Common.ordinal(), true);
    }

    @Override
    public void onClick(View v) {
        // The row position indexes ChannelAuthType directly, and the event uses AuthType at 2
        // minus it: row 0 becomes AuthType.values()[2], and row 2 becomes values()[0].
        ChannelAuthType type = ChannelAuthType.values()[lv_auth.getCheckedItemPosition()];
        // Only the Pwd row reads the field; any other row leaves password null, which the
        // empty-string test never matches, so only an empty field under Pwd is refused.
        String password = type == ChannelAuthType.Pwd ? et_password.getText().toString() : null;
        if ("".equals(password)) {
            ToastUtils.show(this, "请输入密码");
            return;
        }
        List<RoomTag> chosen = new ArrayList<>();
        // The type check sits in the loop condition, so for any row but CommonTag the loop never
        // runs and chosen stays empty.
        for (int i = 0; type == ChannelAuthType.CommonTag && i < tags.size(); i++) {
            if (lv_tags.isItemChecked(i)) {
                chosen.add(tags.get(i));
            }
        }
        // CommonTag, Pwd, Common are TAG, PASSWORD, PUBLIC backwards
        BusProvider.getInstance().post(new TagSelectedEvent(Live_New.AuthType.values()[2 - type.ordinal()], chosen, password));
        finish();
    }
}
