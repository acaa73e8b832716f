package fm.dian.hdui.storage;

import android.content.Context;

import fm.dian.android.model.Room_New;

public class ChannelPreference {

    public static Room_New getCheckedChannel(Context context) {
        return null;
    }
}
