/*
 * Singleton that answers role checks by blocking on a ServiceApi.getRole call run on BaseService's
 * shared executor.
 */
package fm.dian.hdservice;

import fm.dian.hddata_android.auth.AuthActionRequest;
import fm.dian.hdservice.base.BaseService;

import java.util.Map;
import java.util.concurrent.Callable;

public class ActionAuthService extends BaseService {

    private static final ActionAuthService instance = new ActionAuthService();

    public static ActionAuthService getInstance() {
        return instance;
    }

    /**
     * Whether the user holds that role in the room; waits for the server. A failed call answers
     * false.
     */
    public boolean isRole(final long userId, final long roomId, long liveId, AuthActionRequest.UserAuthType type) {
        try {
            // get() blocks the caller until the request finishes; an exception thrown inside call
            // surfaces here as an ExecutionException and is caught below.
            Map<String, Integer> reply = executor.submit(new Callable<Map<String, Integer>>() {
                @Override
                public Map<String, Integer> call() {
                    return api().getRole(roomId, userId);
                }
            }).get();
            // Example: a reply of {"role": 2} checked against UserAdmin (2) gives true. A missing
            // role key gives false instead of failing on unboxing.
            Integer role = reply.get("role");
            return role != null && role == type.getRole();
        } catch (Exception e) {
            return false;
        }
    }
}
