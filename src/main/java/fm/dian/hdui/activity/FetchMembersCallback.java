/*
 * Receives pages of member entries for HDMemberListActivity and asks CoreService for each entry's
 * user profile. All the UserInfoCallbacks of one page share a CounterHolder and the page size, so
 * whichever reply comes last can clear fetchingUsers. An empty first page shows the empty view
 * instead. onLoadFinished runs as soon as the requests are sent, not when the profiles arrive, and
 * nothing at all is done for a null list.
 */
package fm.dian.hdui.activity;

import fm.dian.data.callback.DataCallback;
import fm.dian.data.member.MemberEntry;
import fm.dian.hdservice.CoreService;

import java.util.List;

class FetchMembersCallback implements DataCallback<List<MemberEntry>> {
    final HDMemberListActivity activity;

    FetchMembersCallback(HDMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoaded(final List<MemberEntry> list) {
        if (list != null) {
            activity.loadedCount += list.size();

            // This branch runs only when this page and the shown list are both empty; an empty
            // page after earlier ones goes to the else branch and leaves the list as it is.
            if (list.size() == 0 && activity.members.size() == 0) {
                activity.runOnUiThread(new ShowEmptyRunnable(this));
                activity.onLoadFinished();

            } else {

                final CounterHolder holder = new CounterHolder(this);
                holder.counter = 0;
                final long total = list.size();

                // fetch each member info
                for (final MemberEntry e : list) {
                    // fetch user info
                    long userId = 0;
                    try {
                        userId = Long.valueOf(e.getUserId());
                    } catch (NumberFormatException ex) {
                        break;
                    }

                    CoreService.getInstance().fetchUserInfo(userId,
                            new UserInfoCallback(this, holder, total, e));
                }

                activity.onLoadFinished();
            }
        }
    }

    @Override
    public void onLoadFailed(int status, String description) {
        activity.onLoadFinished();
    }
}
