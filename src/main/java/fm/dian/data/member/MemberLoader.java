/*
 * Singleton that loads pages of a room's role holders. BaseService.request runs the server call
 * off the main thread, and the list comes back in the Bundle under "entries".
 */
package fm.dian.data.member;

import android.os.Bundle;

import fm.dian.data.callback.DataCallback;
import fm.dian.hdservice.base.BaseService;
import fm.dian.hdservice.base.CallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads pages of a room's role holders; replies arrive on the main thread.
 */
public class MemberLoader extends BaseService {

    private static final MemberLoader instance = new MemberLoader();

    public static MemberLoader getInstance() {
        return instance;
    }

    public void loadMembers(final long roomId, final int offset, final int count, final DataCallback<List<MemberEntry>> callback) {
        request(new Request() {
            @Override
            public void fill(Bundle bundle) {
                // Copied into an ArrayList because putSerializable needs a Serializable, and the
                // List type the API returns may not be one.
                bundle.putSerializable("entries", new ArrayList<>(api().getRoles(roomId, offset, count)));
            }
        }, new CallBack() {
            @Override
            public void process(Bundle bundle) {
                // BaseService.request puts error_code: 0 on success, otherwise the HTTP status or
                // -1. On failure the fill threw before it stored "entries", so that key is absent.
                int errorCode = bundle.getInt("error_code");
                if (errorCode == 0) {
                    callback.onPageLoaded((List<MemberEntry>) bundle.getSerializable("entries"));
                } else {
                    // The status is passed on unchanged, for example 404 from the server or -1
                    // when there was no response; the message text is fixed.
                    callback.onLoadFailed(errorCode, "load members failed");
                }
            }
        });
    }
}
