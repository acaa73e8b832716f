/*
 * Shows a user's nickname. It asks CoreService for the user whose id is in the "USER_ID" extra (0
 * if missing) and writes the "user" entry's nickname into the only view; if the bundle holds no
 * user, the view stays blank.
 */
package fm.dian.hdui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import fm.dian.hdservice.CoreService;
import fm.dian.hdservice.base.CallBack;
import fm.dian.hdservice.model.User;

public class HDUserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView name = new TextView(this);
        setContentView(name);
        CoreService.getInstance().fetchUserInfo(getIntent().getLongExtra("USER_ID", 0), new CallBack() {
            @Override
            public void process(Bundle bundle) {
                User user = (User) bundle.getSerializable("user");
                if (user != null) {
                    name.setText(user.getNickname());
                }
            }
        });
    }
}
