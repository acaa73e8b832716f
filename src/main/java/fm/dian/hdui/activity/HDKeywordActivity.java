package fm.dian.hdui.activity;

import android.view.View;
import android.widget.TextView;

import fm.dian.hdui.activity.adapter.KeywordAdapter;

public class HDKeywordActivity extends HDBaseActivity {

    KeywordAdapter adapter;
    long lastKeywordId;
    boolean loading;
    TextView hintTextView;

    @Override
    public void initUI() {
    }

    @Override
    public void onClick(View v) {
    }

    void loadKeywords() {
    }

    void addKeyword(String keyword) {
    }

    void deleteKeyword(long id) {
    }
}
