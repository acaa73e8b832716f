/*
 * Decides whether the current user may play the history recording attached to a feed, then opens
 * it or refuses. initUI reads the feed, verifyType and forceEnter from the intent and checks the
 * cached user. Room owners and admins go straight in. Other users are checked by the history's
 * auth type: a cached or newly entered password, open access, or a match between their tags and
 * the history's tags. openHistory either starts the player or, when verifyType is not 1, returns
 * the history to the caller with result 1234, and it closes the screen in both cases.
 */
package fm.dian.hdui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import fm.dian.android.model.Feed;
import fm.dian.android.model.HistoryItem;
import fm.dian.android.model.RoomTag;
import fm.dian.android.model.User;
import fm.dian.android.net.HDNetUtils;
import fm.dian.hddata_android.auth.AuthActionRequest;
import fm.dian.hdservice.ActionAuthService;
import fm.dian.hdservice.util.Logger;
import fm.dian.hdui.app.PasswordCache;
import fm.dian.hdui.cache.CurrentUserHelper;
import fm.dian.hdui.view.ConfirmDialog;
import fm.dian.hdui.view.DialogButtonType;
import fm.dian.oem.qingclass.R;

import java.util.ArrayList;
import java.util.List;

public class AuthFeedActivity extends HDBaseActivity {

    private Feed feed;
    /**
     * 1, the default, opens the player; any other value returns the history to the caller instead.
     */
    private int verifyType;
    private boolean forceEnter = false;
    private long userId;
    Logger logger = Logger.getLogger(AuthFeedActivity.class);
    HistoryItem history;
    ActionAuthService authService = ActionAuthService.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_live);
        initUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initUI() {
        feed = (Feed) getIntent().getSerializableExtra("feed");
        forceEnter = getIntent().getBooleanExtra("force_enter", false);
        verifyType = getIntent().getIntExtra("verifyType", 1);
        // A feed without a history, a missing cached user or a history without an auth type each
        // end the screen at once.
        if (feed == null || feed.getHistory() == null) {
            logger.error("no history to auth!");
            finish();
            return;
        }

        User user = CurrentUserHelper.getCurrentUser(this);
        if (user == null) {
            logger.error("cache user is null!");
            finish();
            return;
        }

        history = feed.getHistory();
        if(history.getAuthType() == null){
            logger.error("authType of history is wrong!");
            finish();
            return;
        }

        userId = user.getUserId();

        // Owner and admin roles in the history's room both count, and either one sets forceEnter.
        boolean authFlag = authService.isRole(userId, history.getRoomId(), 0, AuthActionRequest.UserAuthType.UserOwner);
        authFlag = authService.isRole(userId, history.getRoomId(), 0, AuthActionRequest.UserAuthType.UserAdmin)
                || authFlag;

        if (authFlag) {
            forceEnter = true;
        }

        if (forceEnter) {
            openHistory(history);
        } else {
            switch (history.getAuthType()) {
                case PASSWORD:
                    // A password cached for this history id skips the input screen and is put on
                    // the item before opening.
                    if (!PasswordCache.hasPassword(history.getId())) {
                        openPasswordInput();
                    } else {
                        history.setPassword(PasswordCache.getPassword(history.getId()));

                        openHistory(history);
                    }
                    break;
                case PUBLIC:
                    openHistory(history);
                    break;
                case TAG:
                    loadMyTags();
                    break;
                default:
                    logger.error("unknown authType of history!");
                    finish();
                    break;
            }
        }

    }

    public void openHistory(HistoryItem history) {
        if (verifyType == 1) {
            HDPlayerActivity.start(this, history, PlayerSource.ROOM);
        } else {
            Intent intent = new Intent();
            intent.putExtra("history", history);
            setResult(1234, intent);
        }
        finish();

    }

    public void openPasswordInput() {
        Intent intent = new Intent(this, InputPasswordActivity.class);
        intent.putExtra("verifyType", verifyType);
        intent.putExtra("historyItem", history);
        startActivityForResult(intent, 0);
    }

    /**
     * Opens the history if any of the user's tag ids equals one of its tag ids; for example,
     * history tags [5, 8] and user tags [3, 8] match on 8. A history with no tags shows the
     * no-permission dialog. A null list or no match goes on to loadRoomTags.
     */
    public void checkTags(ArrayList<RoomTag> myTags) {
        if (history == null || history.getTags() == null || history.getTags().size() == 0) {
            logger.error("null tags of history!");
            showNoPermission();
            return;
        }
        if (myTags != null)
        for (RoomTag tag : myTags) {
            for (Long tagId : history.getTags()) {
                if (tagId != null && tagId == tag.getId()) {
                    openHistory(history);
                    return;
                }
            }
        }

        // no permission
        loadRoomTags();
    }

    public void showNoPermission() {
        new ConfirmDialog(this, DialogButtonType.oneButton, new AuthFeedDialogListener(this),
                "你没有权限收听该节目");
    }

    /**
     * Sends the user to the VIP page for this room, copying the tag ids into a long array for the
     * intent, then closes.
     */
    public void openVipPage(List<Long> tagIds) {
        int size = tagIds.size();
        Intent intent = new Intent(this, VipActivity.class);
        intent.putExtra("roomId", history.getRoomId());
        intent.putExtra("type", 1);

        long[] tagIdArray = new long[size];
        for (int i = 0; i < size; i++) {
            tagIdArray[i] = tagIds.get(i);
        }

        intent.putExtra("tags", tagIdArray);

        startActivity(intent);
        finish();
    }

    public void loadMyTags() {
        // The user's tags in the history's room come back through AuthFeedUserTagsCallback.
        HDNetUtils.getLiveService().getMyTags(history.getRoomId(), userId, new AuthFeedUserTagsCallback(this));
    }

    public void loadRoomTags() {
        HDNetUtils.getLiveService().getTags(history.getRoomId(), new AuthFeedChannelTagsCallback(this));
    }

    /**
     * The context must be an Activity, because the cast fails otherwise and the result is
     * delivered back to it.
     */
    public static void startForResult(Context context, Feed feed, int verifyType) {
        Intent intent = new Intent(context, AuthFeedActivity.class);
        intent.putExtra("feed", feed);
        intent.putExtra("force_enter", false);
        intent.putExtra("verifyType", verifyType);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * No verifyType extra is set, so the default of 1 applies and an allowed history opens in the
     * player.
     */
    public static void startWithForce(Context context, Feed feed, boolean forceEnter) {
        Intent intent = new Intent(context, AuthFeedActivity.class);
        intent.putExtra("feed", feed);
        intent.putExtra("force_enter", forceEnter);
        context.startActivity(intent);
    }

    public static void start(Context context, Feed feed) {
        startWithForce(context, feed, false);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Result 1234 carries a history. Its password is cached by id so a later visit skips the
        // input, and then it is opened. The screen closes whatever the result.
        if (resultCode == 1234) {
            HistoryItem history = (HistoryItem) data.getSerializableExtra("history");
            if (history != null) {
                PasswordCache.savePassword(history.getId(), history.getPassword());
                openHistory(history);
            }
        }
        finish();
    }

}
