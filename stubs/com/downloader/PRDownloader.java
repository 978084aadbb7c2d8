package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for PRDownloader (com.downloader, not served): the called members only. It hands the
 * download on to OkHttp, writes the body to a temporary file beside the target and moves it onto
 * dirPath/fileName when complete, so a failed download leaves an existing file as it was.
 * Listeners are called on the main thread. No pause, resume or initialize.
 */
public final class PRDownloader {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, new File(dirPath, fileName));
    }

    public static final class DownloadRequestBuilder {
        private final String url;
        private final File file;

        DownloadRequestBuilder(String url, File file) {
            this.url = url;
            this.file = file;
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, file);
        }
    }

    public static final class DownloadRequest {
        private final String url;
        private final File file;
        private final Handler main = new Handler(Looper.getMainLooper());
        private OnStartOrResumeListener onStartOrResumeListener;

        DownloadRequest(String url, File file) {
            this.url = url;
            this.file = file;
        }

        public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
            onStartOrResumeListener = listener;
            return this;
        }

        public void start(OnDownloadListener listener) {
            if (onStartOrResumeListener != null) main.post(onStartOrResumeListener::onStartOrResume);
            Call call = CLIENT.newCall(new Request.Builder().url(url).build());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> listener.onError(new Error(String.valueOf(e))));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response r = response) {
                        if (!r.isSuccessful()) {
                            main.post(() -> listener.onError(new Error("HTTP " + r.code())));
                            return;
                        }
                        File temp = new File(file.getPath() + ".temp");
                        try (InputStream in = r.body().byteStream()) {
                            Files.copy(in, temp.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        }
                        Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        main.post(listener::onDownloadComplete);
                    } catch (IOException e) {
                        main.post(() -> listener.onError(new Error(String.valueOf(e))));
                    }
                }
            });
        }
    }
}
