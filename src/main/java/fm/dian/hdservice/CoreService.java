/*
 * Singleton that fetches a user or a room through ServiceApi on BaseService's executor and passes
 * the result Bundle to the given CallBack.
 */
package fm.dian.hdservice;

import android.os.Bundle;

import fm.dian.hdservice.base.BaseService;
import fm.dian.hdservice.base.CallBack;

public class CoreService extends BaseService {

    private static final CoreService instance = new CoreService();

    public static CoreService getInstance() {
        return instance;
    }

    /** Hands the user in "user". */
    public void fetchUserInfo(final long userId, CallBack callBack) {
        request(new Request() {
            @Override
            public void fill(Bundle bundle) {
                // On a RetrofitError this key stays unset and error_code carries the status, so
                // callers must check error_code before reading "user".
                bundle.putSerializable("user", api().getUser(userId));
            }
        }, callBack);
    }

    /** Hands the room in "room". */
    public void fetchRoomInfo(final long roomId, CallBack callBack) {
        request(new Request() {
            @Override
            public void fill(Bundle bundle) {
                // As with "user", "room" is present only when error_code is 0.
                bundle.putSerializable("room", api().getRoom(roomId));
            }
        }, callBack);
    }
}
