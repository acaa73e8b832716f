/*
 * Declares the app's REST calls as Retrofit methods that end in a Callback, so each call runs
 * asynchronously and reports through that callback; HDNetUtils.getLiveService supplies the shared
 * implementation. Path and query values come from the method arguments, and each @Body object is
 * serialized as the request's JSON. The nested classes are request bodies: PublishFeedRequest
 * posts a feed and can embed a HistoryRequest holding a recording's access settings, while
 * UpdateHistoryRequest reuses HistoryRequest's fields for editing a recording.
 */
package fm.dian.android.net;

import fm.dian.android.model.AccountBind;
import fm.dian.android.model.Feed;
import fm.dian.android.model.Feed.FeedType;
import fm.dian.android.model.HistoryItem;
import fm.dian.android.model.Keyword;
import fm.dian.android.model.Live_New;
import fm.dian.android.model.RoomTag;
import fm.dian.android.model.Room_New;
import fm.dian.android.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The app's REST API. Replies are JSON; a failure carries {"errcode", "errorMsg"}.
 */
public interface HDRoomService {

    /**
     * Lists every tag defined for the room.
     */
    @GET("/rooms/{roomId}/tags")
    void getTags(@Path("roomId") long roomId, Callback<ArrayList<RoomTag>> callback);

    /**
     * Lists the tags attached to one user in the room, as opposed to all the room's tags returned
     * by getTags.
     */
    @GET("/rooms/{roomId}/users/{userId}/tags")
    void getMyTags(@Path("roomId") long roomId, @Path("userId") long userId, Callback<ArrayList<RoomTag>> callback);

    /**
     * Posts a feed to the room. The room id goes in the path and also in the body's roomId field
     * if that is set.
     */
    @POST("/rooms/{roomId}/feeds")
    void publishFeed(@Path("roomId") long roomId, @Body PublishFeedRequest request, Callback<Feed> callback);

    /**
     * The password travels in the query string, so it appears in the request URL.
     */
    @GET("/histories/{historyId}")
    void getHistory(@Path("historyId") long historyId, @Query("password") String password, Callback<HistoryItem> callback);

    /**
     * Sends the recording's access settings (id, auth type, password, tags) and decodes the reply
     * as the updated HistoryItem.
     */
    @PUT("/histories/{historyId}")
    void updateHistory(@Path("historyId") long historyId, @Body UpdateHistoryRequest request, Callback<HistoryItem> callback);

    /** The body carries the new "name". */
    @PUT("/histories/{historyId}/name")
    void updateHistoryName(@Path("historyId") long historyId, @Body Map<String, String> body, Callback<HistoryItem> callback);

    /** A page of keywords after the id given (0: the first page); header X-total-count is the room's count. */
    @GET("/rooms/{roomId}/keywords")
    void getKeywords(@Path("roomId") long roomId, @Query("after") long lastKeywordId, Callback<ArrayList<Keyword>> callback);

    /**
     * Stores a new keyword; the reply is decoded as a Keyword, where the id the server assigned
     * can be read.
     */
    @POST("/rooms/{roomId}/keywords")
    void addKeyword(@Path("roomId") long roomId, @Body Keyword keyword, Callback<Keyword> callback);

    /**
     * Deletes a keyword by its id; the reply is decoded as a Keyword.
     */
    @DELETE("/rooms/{roomId}/keywords/{keywordId}")
    void deleteKeyword(@Path("roomId") long roomId, @Path("keywordId") long keywordId, Callback<Keyword> callback);

    /** A page of the room's members without a role, after the member id given (User.id, 0: the first page). */
    @GET("/rooms/{roomId}/members")
    void getMembers(@Path("roomId") long roomId, @Query("after") long lastUserId, Callback<ArrayList<User>> callback);

    /**
     * Searches members by nickname in a single unpaged reply, unlike the after-cursor paging of
     * getMembers.
     */
    @GET("/rooms/{roomId}/members/search")
    void searchMembers(@Path("roomId") long roomId, @Query("nickname") String nickname, Callback<ArrayList<User>> callback);

    /** Sends a 4-digit verify code to the phone. The body carries "phone" and "countryCode". */
    @POST("/verify_codes")
    void sendVerifyCode(@Body Map<String, String> body, Callback<Object> callback);

    /**
     * Links a phone or QQ account to the user; the whole AccountBind, including the verify code
     * and the force flag, is sent as the JSON body.
     */
    @POST("/users/{userId}/binds")
    void bindAccount(@Path("userId") long userId, @Body AccountBind bind, Callback<Object> callback);

    /** The body carries "password" (may be null). */
    @POST("/lives/{liveId}/users/{userId}")
    void enterLive(@Path("liveId") long liveId, @Path("userId") long userId, @Body Map<String, String> body, Callback<Object> callback);

    /**
     * Lists the rooms that are the user's channels; Room_New adds a checked flag for the list UI.
     */
    @GET("/users/{userId}/channels")
    void getChannels(@Path("userId") long userId, Callback<ArrayList<Room_New>> callback);

    /**
     * Access settings for a recording: its id, auth type, password and tag ids. Setters fill it
     * for sending, and getters read back the three access settings.
     */
    class HistoryRequest {
        private long id;
        private Live_New.AuthType authType;
        private String password;
        private List<Long> tags;

        public void setId(long id) {
            this.id = id;
        }

        public void setAuthType(Live_New.AuthType authType) {
            this.authType = authType;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setTags(List<Long> tags) {
            this.tags = tags;
        }

        public Live_New.AuthType getAuthType() {
            return authType;
        }

        public String getPassword() {
            return password;
        }

        public List<Long> getTags() {
            return tags;
        }
    }

    /**
     * Has the same fields as HistoryRequest, under a separate type that serves as updateHistory's
     * body class.
     */
    class UpdateHistoryRequest extends HistoryRequest {
    }

    /**
     * Body of publishFeed. Unset reference fields stay null, and Gson, Retrofit's default
     * converter, leaves null fields out of the JSON; unset longs are sent as 0.
     */
    class PublishFeedRequest {
        private long roomId;
        private FeedType feedType;
        private String content;
        private Live_New.AuthType authType;
        private List<Long> tags;
        private List<String> imageUrl;
        private String imageSize;
        private long historyId;
        /**
         * Nests the recording's access settings inside the feed body.
         */
        private HistoryRequest historyRequest;

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public void setFeedType(FeedType feedType) {
            this.feedType = feedType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setAuthType(Live_New.AuthType authType) {
            this.authType = authType;
        }

        public void setTags(List<Long> tags) {
            this.tags = tags;
        }

        public void setImageUrl(List<String> imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageSize(String imageSize) {
            this.imageSize = imageSize;
        }

        public void setHistoryId(long historyId) {
            this.historyId = historyId;
        }

        public void setHistoryRequest(HistoryRequest historyRequest) {
            this.historyRequest = historyRequest;
        }
    }
}
