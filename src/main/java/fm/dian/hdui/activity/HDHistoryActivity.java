/*
 * Shows a recording's name and who may see it, and lets the user change both. For tag-restricted
 * items the room's tags are fetched so the item's tag ids can be shown as names. Tapping the name
 * opens HDHistoryEditNameActivity and reloads the item on RESULT_OK. Tapping the access row opens
 * WhoCanSeeActivity, whose TagSelectedEvent reaches this screen through the bus it joins in
 * onCreate and leaves in onDestroy; the change is sent with updateHistory.
 */
package fm.dian.hdui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fm.dian.android.event.TagSelectedEvent;
import fm.dian.android.model.HistoryItem;
import fm.dian.android.model.Live_New;
import fm.dian.android.model.RestError;
import fm.dian.android.model.RoomTag;
import fm.dian.android.net.HDHeader;
import fm.dian.android.net.HDNetUtils;
import fm.dian.android.net.HDRestCallback;
import fm.dian.android.net.HDRoomService;
import fm.dian.hdservice.util.Logger;
import fm.dian.hdui.util.BusProvider;

import java.util.ArrayList;
import java.util.List;

public class HDHistoryActivity extends HDBaseActivity {

    Logger logger = Logger.getLogger(HDHistoryActivity.class);
    HistoryItem history;
    TextView tvName;
    TextView tvAuth;
    /**
     * Comma-joined names of the item's tags, shown for TAG access; null until the tag request
     * returns or an event sets it.
     */
    String tagNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initUI() {
        initActionBar(this);
        setActionBarTitle("录音详情");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        tvName = new TextView(this);
        tvAuth = new TextView(this);
        // Both rows use this activity as click listener; onClick treats tvAuth specially and sends
        // any other view to the name editor.
        for (TextView row : new TextView[]{tvName, tvAuth}) {
            row.setOnClickListener(this);
            layout.addView(row);
        }
        setContentView(layout);
        show((HistoryItem) getIntent().getSerializableExtra("history"));
        // history was just set by the show call above, so this reads the item from the extra.
        if (history.getAuthType() == Live_New.AuthType.TAG) {
            HDNetUtils.getLiveService().getTags(history.getRoomId(), new HDRestCallback<ArrayList<RoomTag>>() {
                @Override
                public void success(ArrayList<RoomTag> tags, List<HDHeader> headers) {
                    tagNames = joinNames(tags, history.getTags());
                    show(history);
                }

                @Override
                public void failure(RestError error) {
                }
            });
        }
    }

    /**
     * Keeps the order of tags, not of ids: tags with ids 1, 2, 3 named A, B, C and ids [3, 1] give
     * "A,C"; no match or empty tags give an empty string.
     */
    static String joinNames(List<RoomTag> tags, List<Long> ids) {
        String names = "";
        for (RoomTag tag : tags) {
            if (ids.contains(tag.getId())) {
                names += (names.isEmpty() ? "" : ",") + tag.getName();
            }
        }
        return names;
    }

    void show(HistoryItem item) {
        history = item;
        tvName.setText(item.getName());
        Live_New.AuthType type = item.getAuthType();
        tvAuth.setText(type == Live_New.AuthType.PASSWORD ? "密码：" + item.getPassword() : type == Live_New.AuthType.TAG ? tagNames : "公开");
    }

    @Override
    public void onClick(View v) {
        if (v == tvAuth) {
            startActivity(new Intent(this, WhoCanSeeActivity.class).putExtra("roomId", history.getRoomId()));
        } else {
            startActivityForResult(new Intent(this, HDHistoryEditNameActivity.class).putExtra("history", history), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked; any OK result re-fetches the item by id and password and
        // redraws it.
        if (resultCode == RESULT_OK) {
            HDNetUtils.getLiveService().getHistory(history.getId(), history.getPassword(), new HDRestCallback<HistoryItem>() {
                @Override
                public void success(HistoryItem item, List<HDHeader> headers) {
                    show(item);
                }

                @Override
                public void failure(RestError error) {
                }
            });
        }
    }

    /**
     * Every tag in the event counts as chosen, so joinNames here just joins all their names.
     * tagNames changes at once, but the rows only show it once onPermissionUpdated calls show.
     */
    public void onEventMainThread(TagSelectedEvent event) {
        HDRoomService.UpdateHistoryRequest request = new HDRoomService.UpdateHistoryRequest();
        List<Long> tagIds = new ArrayList<>();
        for (RoomTag tag : event.getTags()) {
            tagIds.add(tag.getId());
        }
        tagNames = joinNames(event.getTags(), tagIds);
        request.setId(history.getId());
        request.setAuthType(event.getAuthType());
        request.setPassword(event.getPassword());
        request.setTags(tagIds);
        HDNetUtils.getLiveService().updateHistory(history.getId(), request, new UpdateHistoryCallback(this, request));
    }

    /**
     * Copies the sent auth type, password and tag ids into the local item so later edits and the
     * redraw use the new access settings.
     */
    void onPermissionUpdated(HDRoomService.UpdateHistoryRequest request) {
        history.setAuthType(request.getAuthType());
        history.setPassword(request.getPassword());
        history.setTags(request.getTags());
        show(history);
    }
}
