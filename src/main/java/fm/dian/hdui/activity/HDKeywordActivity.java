/*
 * Manages a room's keywords: pages them in with getKeywords from the lastKeywordId cursor, adds
 * one typed into KeywordInputDialog from the "添加" action, and deletes by id from a long press,
 * each reply going to its own callback. roomId is -1 when the extra is missing.
 */
package fm.dian.hdui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import fm.dian.android.model.Keyword;
import fm.dian.android.net.HDNetUtils;
import fm.dian.hdui.activity.adapter.KeywordAdapter;
import fm.dian.hdui.view.KeywordInputDialog;
import fm.dian.oem.qingclass.R;

public class HDKeywordActivity extends HDBaseActivity {

    KeywordAdapter adapter;
    /**
     * Paging cursor sent with each load; it is 0 on the first load.
     */
    long lastKeywordId;
    /**
     * While this is true, loadKeywords starts no new request, so repeated calls such as scroll
     * events cannot stack requests.
     */
    boolean loading;
    TextView hintTextView;
    long roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomId = getIntent().getLongExtra("roomId", -1);
        initUI();
        loadKeywords();
    }

    @Override
    public void initUI() {
        initActionBar(this);
        setActionBarTitle("关键字");
        setActionBarRightTxt("添加", R.color.color_white, R.drawable.room_edit_btn_bg_selector);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        hintTextView = new TextView(this);
        ListView listView = new ListView(this);
        listView.setId(R.id.lv_member);
        layout.addView(hintTextView);
        layout.addView(listView);
        setContentView(layout);
        adapter = new KeywordAdapter();
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new KeywordScrollListener(this));
        listView.setOnItemLongClickListener(new KeywordLongClickListener(this));
    }

    @Override
    public void onClick(View v) {
        new KeywordInputDialog(this, new KeywordInputListener(this));
    }

    void loadKeywords() {
        if (!loading) {
            loading = true;
            HDNetUtils.getLiveService().getKeywords(roomId, lastKeywordId, new KeywordLoadCallback(this));
        }
    }

    void addKeyword(String keyword) {
        // An empty string sends nothing; the text is not trimmed, so a lone space is still sent.
        if (!keyword.isEmpty()) {
            HDNetUtils.getLiveService().addKeyword(roomId, new Keyword(keyword), new AddKeywordCallback(this));
        }
    }

    void deleteKeyword(long id) {
        HDNetUtils.getLiveService().deleteKeyword(roomId, id, new DeleteKeywordCallback(this));
    }
}
