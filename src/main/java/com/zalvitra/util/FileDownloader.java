/*
 * Copies local files and fetches a source, either a content URI or a URL, into a local file on a
 * background pool, reporting the result on the main thread. Callers set pre() and completed() and
 * then call run(). run() posts the pre callback and runs the transfer on
 * AsyncTask.THREAD_POOL_EXECUTOR. It then posts completed(true) on success or completed(false)
 * after deleting the file.
 */
package com.zalvitra.util;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;
import androidx.core.util.Consumer;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.channels.FileChannel;

public class FileDownloader {

    /**
     * This async handler runs posted callbacks on the UI thread, and layout sync barriers do not
     * hold them back.
     */
    private final Handler mainThreadHandler = HandlerCompat.createAsync(Looper.getMainLooper());
    private Runnable preCallback;
    private Consumer<Boolean> postCallback;

    /**
     * Creates the parent folders and the target, then copies through file channels; any failure is
     * only printed, and the caller gets no result.
     */
    public static void copyFile(File from, File to) {
        try {
            if (!to.getParentFile().exists()) {
                to.getParentFile().mkdirs();
            }

            if (!to.exists()) {
                to.createNewFile();
            }

            FileChannel src = null;
            FileChannel dst = null;
            try {
                src = new FileInputStream(from).getChannel();
                dst = new FileOutputStream(to).getChannel();
                dst.transferFrom(src, 0, src.size());
            } finally {
                if (src != null) src.close();
                if (dst != null) dst.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Both setters return this so calls can chain, e.g. new
     * FileDownloader().pre(a).completed(b).run(activity, src, file).
     */
    public FileDownloader pre(Runnable runnable) {
        this.preCallback = runnable;
        return this;
    }

    public FileDownloader completed(Consumer<Boolean> callback) {
        this.postCallback = callback;
        return this;
    }

    public void run(Activity activity, String src, File dist) {
        // Because pre and the completion callback are posted to the same main handler, pre always
        // runs before completed.
        mainThreadHandler.post(preCallback);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                if (!dist.getParentFile().exists()) {
                    dist.getParentFile().mkdirs();
                }

                if (!dist.exists()) {
                    dist.createNewFile();
                }

                if (src.contains("content://")) {
                    CopyFileUtils.fileFromContentUri(activity, Uri.parse(src), dist);
                } else {
                    try (InputStream stream = new URL(src).openStream();
                         DataInputStream inputStream = new DataInputStream(stream)) {

                        byte[] buffer = new byte[1024];
                        int length;

                        try (FileOutputStream fos = new FileOutputStream(dist)) {
                            // read returns -1 at end of stream, and the loop also stops on a
                            // 0-byte read.
                            while ((length = inputStream.read(buffer)) > 0) {
                                fos.write(buffer, 0, length);
                            }
                        }
                    }
                }

                mainThreadHandler.post(() -> postCallback.accept(true));
            } catch (Throwable t) {
                System.out.println();
                // A partial file would pass as cached on the next resume.
                dist.delete();
                // Callers get false only after the partial file is gone.
                mainThreadHandler.post(() -> postCallback.accept(false));
            }
        });
    }
}
