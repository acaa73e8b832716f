/*
 * Screen for writing a feed post for a room, with text, up to nine photos and a visibility
 * setting, or for sharing a history recording passed in the intent. Publishing runs as a chain.
 * The action-bar button calls uploadImageAt(0), and each image goes through ImageUploader. Once
 * the index reaches the end of the list or the "end" placeholder, an UploadEvent is posted, and
 * its handler calls publishFeed. The event bus also delivers image removals and TagSelectedEvent
 * choices, which update imagePaths, authType, password and tagIds, the state that publishFeed
 * reads.
 */
package fm.dian.hdui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import fm.dian.android.event.FeedPublishedEvent;
import fm.dian.android.event.TagSelectedEvent;
import fm.dian.android.model.Feed;
import fm.dian.android.model.HistoryItem;
import fm.dian.android.model.Live_New;
import fm.dian.android.model.RoomTag;
import fm.dian.android.net.HDNetUtils;
import fm.dian.android.net.HDRoomService;
import fm.dian.hdservice.util.Logger;
import fm.dian.hdui.activity.adapter.ImageGridAdapter;
import fm.dian.hdui.util.BusProvider;
import fm.dian.hdui.util.DialogHelper;
import fm.dian.hdui.util.ScreenUtils;
import fm.dian.hdui.util.TimeFormatter;
import fm.dian.hdui.util.upload.ImageUploader;
import fm.dian.hdui.view.ToastUtils;
import fm.dian.hdui.wximage.choose.ImageChooseActivity;
import fm.dian.hdui.wximage.choose.bean.ImageItem;
import fm.dian.oem.qingclass.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AnnouncementActivity extends HDBaseActivity {

    static String TAG = "AnnouncementActivity";
    @Bind(R.id.rl_whocansee)
    RelativeLayout rl_whocansee;
    Logger logger = Logger.getLogger(AnnouncementActivity.class);
    @Bind(R.id.et_notice)
    EditText et_notice;
    @Bind(R.id.tv_auth)
    TextView tv_auth;
    @Bind(R.id.tv_addPhoto)
    TextView tv_addPhoto;
    @Bind(R.id.iv_addPhoto)
    ImageView iv_addPhoto;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.ll_extra)
    LinearLayout ll_extra;
    @Bind(R.id.tv_feed_audio_name)
    TextView tv_feed_audio_name;
    @Bind(R.id.tv_audio_time)
    TextView tv_audio_time;
    @Bind(R.id.tv_audio_count)
    TextView tv_audio_count;
    @Bind(R.id.tv_who_can)
    TextView tv_who_can;
    List<String> imageUrls;
    List<String> imagePaths;
    ProgressDialog progressDialog;
    /**
     * Taken from the intent extra, -1 when absent; passed to both getTags and publishFeed.
     */
    Long roomId;
    HistoryItem historyItem;
    ImageGridAdapter imageAdapter;
    /**
     * When false, the add-photo icon is hidden at start and again whenever the image list empties.
     */
    private boolean withPhoto = true;
    private String password;
    /**
     * The only result code onActivityResult treats as a return with picked images.
     */
    private static int imageResultCode = 11;
    private Boolean pendingFlag = false;

    /**
     * Read by updateAuthLabel to turn a history item's tag ids into tag names.
     */
    List<RoomTag> roomTags = new ArrayList<>();
    int imageWidth = 0;
    int imageHeight = 0;

    private Live_New.AuthType authType = Live_New.AuthType.PUBLIC;
    /**
     * Filled from the history item or replaced on each TagSelectedEvent. Sent in both the feed
     * request and the nested history request.
     */
    private ArrayList<Long> tagIds = new ArrayList<>();
    Live_New liveNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        ButterKnife.bind(this);
        roomId = getIntent().getLongExtra("roomId", -1);
        withPhoto = getIntent().getBooleanExtra("withPhoto", true);
        liveNew = new Live_New();
        liveNew.setAuthType(Live_New.AuthType.PUBLIC);
        initUI();
        registerBus();
        // Starts empty. The "end" placeholder is added only once images are picked, so an empty
        // list means no photos.
        imagePaths = new ArrayList<>();
        progressDialog = new DialogHelper().createProgressDialog(this);

    }

    private String content;

    /**
     * Last step of the upload chain. uploadImageAt posts this event once the index passes the last
     * real image, and only then is the feed published.
     */
    public void onEventMainThread(UploadEvent uploadEvent) {
        publishFeed();
    }


    private void registerBus() {
        BusProvider.getInstance().register(this);
    }

    @Override
    public void initUI() {
        super.initActionBar(this);

        super.setActionBarRightTxt(getResources().getString(R.string.feed_publish), R.color.color_white, R.drawable.room_edit_btn_bg_selector);
        super.setActionBarTitle(getResources().getString(R.string.feed_new_feed));

        // A history item in the intent switches the screen to sharing that recording. applyHistory
        // shows its details and takes over its visibility setting.
        historyItem = (HistoryItem) getIntent().getSerializableExtra("history");
        if (historyItem != null) {
            applyHistory(historyItem);
        }

        imageUrls = new ArrayList<>();
        tv_addPhoto.setOnClickListener(new AddPhotoClickListener(this));
        if (!withPhoto) {
            iv_addPhoto.setVisibility(View.GONE);
        } else {
            iv_addPhoto.setVisibility(View.VISIBLE);
        }
        iv_addPhoto.setOnClickListener(new AddPhotoClickListener(this));

        /**
         *   谁可以看
         */
        rl_whocansee.setOnClickListener(new WhoCanSeeClickListener(this));
        et_notice.setOnClickListener(this);


    }

    /**
     * Opens the image picker with request code 1, passing limitSize as the "limit" extra.
     */
    public void openImageChooser(int limitSize) {
        Intent intent = new Intent(this, ImageChooseActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("isFromChatAct", false);
        intent.putExtra("limit", limitSize);
        intent.putExtra("showTxt", false);
        startActivityForResult(intent, 1);

    }

    /**
     * Fills the recording card with the item's name, play count and formatted duration, then
     * copies its auth type. PASSWORD takes the item's password. TAG copies its tag ids, and its
     * label waits for loadTags, because tag names are needed to build it.
     */
    private void applyHistory(HistoryItem item) {
        this.ll_extra.setVisibility(View.VISIBLE);
        this.tv_feed_audio_name.setText(item.getName());
        this.tv_audio_count.setText(item.getPlayCount() + " 次收听");
        this.tv_audio_time.setText(TimeFormatter.format(item.getDuration()));
        this.tv_who_can.setText("谁可以听");

        authType = item.getAuthType();
        if (authType == Live_New.AuthType.PASSWORD) {
            password = item.getPassword();
            updateAuthLabel();
        } else if (authType == Live_New.AuthType.TAG) {
            tagIds.addAll(item.getTags());
            loadTags();
        } else {
            updateAuthLabel();
        }

    }

    /**
     * Shows the current authType on tv_auth and mirrors it into liveNew. The TAG branch reads
     * historyItem's tag ids, so it needs a history item, and it shows names only for tags already
     * in roomTags.
     */
    final void updateAuthLabel() {

        if (authType == Live_New.AuthType.PUBLIC) {
            tv_auth.setText("公开");
            liveNew.setAuthType(Live_New.AuthType.PUBLIC);
        } else if (authType == Live_New.AuthType.PASSWORD) {
            tv_auth.setText("密码：" + password);
            liveNew.setAuthType(Live_New.AuthType.PASSWORD);
        } else {
            String tagNames = null;
            // Joins the names of matching room tags with commas. Past 10 characters, the text is
            // cut to its first 9 plus "…". For example, "AAAAAA" and "BBBBBB" give "AAAAAA,BBBBBB"
            // (13 characters), shown as "AAAAAA,BB…". The break ends only the search for the
            // current id, and tagNames stays null if nothing matches.
            for (Long tagId : historyItem.getTags()) {
                for (RoomTag tag : roomTags) {
                    if (tagId != null && tagId == tag.getId()) {
                        if (tagNames == null) {
                            tagNames = tag.getName();
                        } else {
                            tagNames += "," + tag.getName();
                        }

                        if (tagNames.length() > 10) {
                            tagNames = tagNames.substring(0, 9) + "…";
                            break;
                        }
                    }
                }
            }

            liveNew.setAuthType(Live_New.AuthType.TAG);
            // The label is set through runOnUiThread, so this branch may be reached from a thread
            // other than the main one.
            runOnUiThread(new SetAuthTextRunnable(this, tagNames));
        }
    }

    // 更新标签部分
    public void loadTags() {
        // Requests the room's tags; AnnouncementTagsCallback handles the reply.
        HDNetUtils.getLiveService().getTags(roomId, new AnnouncementTagsCallback(this));
    }

    /**
     * Uploads the image at index, or ends the chain when index equals the list size or hits the
     * "end" placeholder. With no images, uploadImageAt(0) sees 0 == size and posts UploadEvent at
     * once, so a text-only post goes straight to publishing. The listener receives index so it
     * knows which entry it belongs to.
     */
    final void uploadImageAt(int index) {
        // "end" is the trailing placeholder entry, not an image to upload
        if (imagePaths == null || index == imagePaths.size() || imagePaths.get(index).equals("end")) {
            BusProvider.getInstance().post(new UploadEvent());
        } else {
            ImageUploader.upload(this, new File(imagePaths.get(index)), new AnnouncementImageUploadListener(this, index), null);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_common_action_bar_right:
                content = String.valueOf(et_notice.getText());
                // Refuses to publish only when there are no images, no history item and no text;
                // any one of them is enough.
                if (imagePaths.isEmpty() && historyItem == null && content.length() <= 0) {
                    ToastUtils.show(this, "填点什么吧");
                } else {
                    progressDialog.setMessage("正在上传");
                    progressDialog.setCancelable(false);
                    progressDialog.setIndeterminate(false);
                    progressDialog.show();
                    // imageUrls is emptied before the chain starts, so publishFeed sends only URLs
                    // gathered during this run.
                    imageUrls.clear();
                    uploadImageAt(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the publish request from the state gathered so far. A history share goes out as a
     * HISTORY feed whose own auth type is PUBLIC, while the chosen visibility, password and tags
     * travel in the nested history request. A plain post is a NEWS feed carrying authType
     * directly.
     */
    private void publishFeed() {
        HDRoomService.PublishFeedRequest publishFeedRequest = new HDRoomService.PublishFeedRequest();
        publishFeedRequest.setAuthType(historyItem != null ? Live_New.AuthType.PUBLIC : authType);
        publishFeedRequest.setContent(content);
        if (historyItem != null) {
            // A history shared with PASSWORD visibility needs a password of exactly four
            // characters. Otherwise the progress dialog closes and nothing is sent.
            if (authType == Live_New.AuthType.PASSWORD && (password == null || password.length() != 4)) {
                Toast.makeText(this, "密码设置有误，请重新设置！", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                return;
            }

            HDRoomService.HistoryRequest historyRequest = new HDRoomService.HistoryRequest();
            historyRequest.setTags(tagIds);
            historyRequest.setAuthType(authType);
            historyRequest.setId(historyItem.getId());
            historyRequest.setPassword(password);

            publishFeedRequest.setHistoryRequest(historyRequest);
            publishFeedRequest.setFeedType(Feed.FeedType.HISTORY);
            publishFeedRequest.setHistoryId(historyItem.getId());
        } else {
            publishFeedRequest.setFeedType(Feed.FeedType.NEWS);
        }

        publishFeedRequest.setImageUrl(imageUrls);

        publishFeedRequest.setRoomId(roomId);
        publishFeedRequest.setTags(tagIds);
        // Sent as "width*height"; for example, 640 and 480 give "640*480".
        publishFeedRequest.setImageSize(imageWidth + "*" + imageHeight);

        HDNetUtils.getLiveService().publishFeed(roomId, publishFeedRequest, new PublishFeedCallback(this));
    }

    /**
     * Tells bus listeners that a feed was published, then closes; finish also unregisters this
     * screen from the bus.
     */
    final void finishPublish() {
        BusProvider.getInstance().post(new FeedPublishedEvent());
        finish();
    }

    /**
     * Removes the path, then makes sure the "end" placeholder is present. If only the placeholder
     * is left, the list is reset to empty so the empty check in onClick sees no photos, the grid
     * hides, and the add-photo icon returns according to withPhoto. For example, ["a.jpg","end"]
     * minus "a.jpg" leaves ["end"], size 1, and is reset; nine photos minus one become eight plus
     * "end".
     */
    public void onEventMainThread(RemoveImageEvent removeImageEvent) {
        imagePaths.remove(removeImageEvent.path);

        if (!imagePaths.contains("end")) {
            imagePaths.add("end");
        }
        if (imagePaths.size() == 1) {
            imagePaths = new ArrayList<>();
            gridView.setVisibility(View.GONE);
            if (!withPhoto) {
                iv_addPhoto.setVisibility(View.GONE);
            } else {
                iv_addPhoto.setVisibility(View.VISIBLE);
            }

        } else {
            imageAdapter.items = imagePaths;
            imageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Takes a new visibility choice: authType and tagIds are replaced by the event's values and
     * the label updates at once. Unlike updateAuthLabel, tag names come from the event's own tags,
     * so roomTags is not needed; the same 10-character cut applies.
     */
    public void onEventMainThread(TagSelectedEvent event) {
        Log.e("onEventMainThread", event.getAuthType() + "");
        this.authType = event.getAuthType();
        final List<RoomTag> tags = event.getTags();
        this.tagIds.clear();
        for (RoomTag tag : tags) {
            this.tagIds.add(tag.getId());
        }

        // update now
        if (authType == Live_New.AuthType.PUBLIC) {
            tv_auth.setText("公开");
            liveNew.setAuthType(Live_New.AuthType.PUBLIC);
        } else if (authType == Live_New.AuthType.PASSWORD) {
            password = event.getPassword();
            tv_auth.setText("密码：" + password);
            liveNew.setAuthType(Live_New.AuthType.PASSWORD);
        } else {
            String tagNames = null;
            for (RoomTag tag : tags) {
                if (tagNames == null) {
                    tagNames = tag.getName();
                } else {
                    tagNames += "," + tag.getName();
                }
                if (tagNames.length() > 10) {
                    tagNames = tagNames.substring(0, 9) + "…";
                    break;
                }

            }
            liveNew.setAuthType(Live_New.AuthType.TAG);
            runOnUiThread(new SetAuthTextRunnable(this, tagNames));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than imageResultCode skip this block, but every result still reaches
        // super.
        if (resultCode != 1 && resultCode == imageResultCode) {
            // 从相册返回的情况
            Bundle bundle = data.getBundleExtra("resultBundle");
            if (bundle == null) {
                return;
            }
            ArrayList<ImageItem> imageList = (ArrayList<ImageItem>) bundle.getSerializable("imageList");

            // An empty pick leaves existing photos as they are. Only when none exist (an empty
            // list or just "end") is the add-photo icon shown again and the grid hidden.
            if (imageList == null || imageList.size() == 0) {
                if (imagePaths.size() == 0 || (imagePaths.size() == 1 && imagePaths.get(0).equals("end"))) {
                    iv_addPhoto.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                }

                return;
            }


            for (ImageItem imageItem : imageList) {
                Log.e(TAG, imageItem.getPath());
            }
            // Drops the placeholder, appends picked paths and stops at nine entries; "end" is
            // re-added only while there is room for more. For example, 7 photos plus 4 picks adds
            // two, reaching 9, so no placeholder follows.
            imagePaths.remove("end");
            for (ImageItem imageItem : imageList) {

                imagePaths.add(imageItem.getPath());
                if (imagePaths.size() >= 9) {
                    break;
                }
            }
            if (imagePaths.size() < 9) {
                imagePaths.add("end");

            }

            int defaultLeftRightMargin = 48;
            // Cell size is the screen width minus 48 dp of margin, divided by four by the shift.
            // For example, a 1080 px screen with a 144 px margin gives 936 >> 2 = 234.
            int gridSize = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(this, defaultLeftRightMargin);
            gridSize = gridSize >> 2;
            // A new adapter is built on each pick and pointed at imagePaths itself, so later edits
            // to the list show after notifyDataSetChanged.
            imageAdapter = new ImageGridAdapter(this, new ArrayList<String>(), gridSize);
            imageAdapter.items = imagePaths;
            gridView.setAdapter(imageAdapter);
            imageAdapter.notifyDataSetChanged();

            iv_addPhoto.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            gridView.setOnItemClickListener(new AnnouncementItemClickListener(this));
            gridView.setOnItemLongClickListener(new ImageLongClickListener(this));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Unregisters from the bus on finish so no further events reach a closing screen; onDestroy
     * unregisters too.
     */
    @Override
    public void finish() {
        super.finish();
        BusProvider.getInstance().unregister(this);

    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }


}
