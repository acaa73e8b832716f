/*
 * Sends a file to the server URL from string resources through the block uploader, and reports
 * completion to the given listener.
 */
package fm.dian.hdui.util.upload;

import android.content.Context;

import com.upyun.block.api.listener.CompleteListener;
import com.upyun.block.api.main.UploaderManager;

import fm.dian.oem.qingclass.R;

import java.io.File;

public class ImageUploader {

    public static void upload(Context context, File file, CompleteListener listener, Object progressListener) {
        UploaderManager.upload(context.getString(R.string.server_url), file, listener);
    }
}
