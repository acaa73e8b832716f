package fm.dian.hdservice.base;

import fm.dian.data.member.MemberEntry;
import fm.dian.hdservice.model.Room;
import fm.dian.hdservice.model.User;

import java.util.List;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The server calls of the service layer, made synchronously on its own thread.
 */
public interface ServiceApi {

    @GET("/users/{userId}")
    User getUser(@Path("userId") long userId);

    @GET("/rooms/{roomId}")
    Room getRoom(@Path("roomId") long roomId);

    /** {"role": 0 none, 1 owner, 2 admin} */
    @GET("/rooms/{roomId}/users/{userId}/role")
    Map<String, Integer> getRole(@Path("roomId") long roomId, @Path("userId") long userId);

    /** The room's role holders (owner, admins) as {"userId": "12", "role": 1}, from offset. */
    @GET("/rooms/{roomId}/roles")
    List<MemberEntry> getRoles(@Path("roomId") long roomId, @Query("offset") int offset, @Query("count") int count);

    /** The body carries "userId" and "password". */
    @POST("/lives/{liveId}/join")
    Map<String, Object> joinLive(@Path("liveId") long liveId, @Body Map<String, String> body);

    /** The body carries "userId". */
    @POST("/lives/{liveId}/leave")
    Map<String, Object> leaveLive(@Path("liveId") long liveId, @Body Map<String, String> body);
}
