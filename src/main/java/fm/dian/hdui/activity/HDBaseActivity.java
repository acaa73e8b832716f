/*
 * initActionBar swaps the platform title for the shared common_action_bar layout, keeps its title
 * and right-hand views in fields, and makes the back icon finish the screen. setActionBarTitle and
 * setActionBarRightTxt write to those fields, so initActionBar has to run before either.
 */
package fm.dian.hdui.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import fm.dian.oem.qingclass.R;

/**
 * A screen with the app's action bar: back, title and a right-hand text action whose click
 * reaches onClick.
 */
public abstract class HDBaseActivity extends Activity implements View.OnClickListener {

    /**
     * Both stay null until initActionBar runs, so calling a setter before then throws
     * NullPointerException.
     */
    private TextView titleView;
    private TextView rightView;

    public abstract void initUI();

    public void initActionBar(Activity activity) {
        ActionBar actionBar = activity.getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.common_action_bar);
        View bar = actionBar.getCustomView();
        titleView = (TextView) bar.findViewById(R.id.tv_common_action_bar_title);
        rightView = (TextView) bar.findViewById(R.id.tv_common_action_bar_right);
        // The activity itself is the listener, so a subclass that also registers itself on its own
        // views gets those clicks in the same onClick and has to tell them apart by view.
        rightView.setOnClickListener(this);
        bar.findViewById(R.id.iv_common_action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setActionBarTitle(String title) {
        titleView.setText(title);
    }

    public void setActionBarRightTxt(String text, int colorRes, int backgroundRes) {
        rightView.setText(text);
        rightView.setTextColor(getResources().getColor(colorRes));
        rightView.setBackgroundResource(backgroundRes);
        rightView.setVisibility(View.VISIBLE);
    }
}
