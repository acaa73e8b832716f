package fm.dian.hdui.util.upload;

import android.content.Context;

import com.upyun.block.api.listener.CompleteListener;

import java.io.File;

public class ImageUploader {

    public static void upload(Context context, File file, CompleteListener listener, Object progressListener) {
    }
}
