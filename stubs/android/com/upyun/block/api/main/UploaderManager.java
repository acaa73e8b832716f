// Stand-in for UpYun's block upload SDK: posts a file's bytes to the stub server's
// POST /upyun/upload?name=FILENAME off the main thread, and calls
// CompleteListener.result(isComplete, responseBody, error) on the main thread.
package com.upyun.block.api.main;

import android.os.Handler;
import android.os.Looper;

import com.upyun.block.api.listener.CompleteListener;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Scanner;

public class UploaderManager {

    /**
     * This stub sends the whole file in a single POST with no signature or policy, unlike UpYun's
     * block upload, which sends the file in separate blocks.
     */
    public static void upload(final String server, final File file, final CompleteListener listener) {
        new Thread() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(server + "/upyun/upload?name="
                            + URLEncoder.encode(file.getName(), "UTF-8")).openConnection();
                    c.setDoOutput(true);
                    c.getOutputStream().write(Files.readAllBytes(file.toPath()));
                    body = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                } catch (Exception e) {
                    error = e.toString();
                }
                final String text = body;
                final String failure = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.result(failure == null, text, failure);
                    }
                });
            }
        }.start();
    }
}
