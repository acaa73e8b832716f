/*
 * Edits a recording's name. The field starts with the name from the "history" extra, and the
 * action bar's "保存" sends the trimmed text as a single "name" entry to updateHistoryName, with
 * EditNameCallback handling the reply.
 */
package fm.dian.hdui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import fm.dian.android.model.HistoryItem;
import fm.dian.android.net.HDNetUtils;
import fm.dian.hdui.view.ToastUtils;
import fm.dian.oem.qingclass.R;

import java.util.Collections;

public class HDHistoryEditNameActivity extends HDBaseActivity {

    HistoryItem history;
    EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        history = (HistoryItem) getIntent().getSerializableExtra("history");
        editText = new EditText(this);
        editText.setText(history.getName());
        setContentView(editText);
        initUI();
    }

    @Override
    public void initUI() {
        initActionBar(this);
        setActionBarTitle("修改名称");
        setActionBarRightTxt("保存", R.color.color_white, R.drawable.room_edit_btn_bg_selector);
    }

    @Override
    public void onClick(View v) {
        // Trimming means a field of only spaces counts as empty and is refused with a toast before
        // any request goes out.
        String name = editText.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.show(this, "名称不能为空");
            return;
        }
        HDNetUtils.getLiveService().updateHistoryName(history.getId(), Collections.singletonMap("name", name), new EditNameCallback(this));
    }
}
