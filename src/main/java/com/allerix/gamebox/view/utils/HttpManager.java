/*
 * Builds a ranking URL from a server string resource, the board index and SpUtil's user id. The
 * URL is fetched on a new thread, and the parsed ResultItem or the exception text is posted to the
 * listener through a Handler on the main looper.
 */
package com.allerix.gamebox.view.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.allerix.gamebox.R;
import com.allerix.gamebox.mode.listener.HttpResultListener;
import com.allerix.gamebox.mode.mode.ResultItem;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Requests to the ranking server (R.string.ranking_server), made off the main thread.
 */
public class HttpManager {

    /**
     * One ranking board (index 0-3) with the signed-in user's place.
     */
    public static void getCrazyManTop(int requestCode, Context context, HttpResultListener listener, int index) {
        get(requestCode, context.getString(R.string.ranking_server) + "crazyManTop?type=" + index
                + "&userId=" + SpUtil.getUserId(), listener);
    }

    private static void get(int requestCode, String url, HttpResultListener listener) {
        // Bound to the main looper, not the caller's, so the callbacks reach the UI thread from
        // any calling thread.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream();
                 Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                ResultItem item = new ResultItem(new JSONObject(scanner.next()));
                handler.post(() -> listener.onSuccess(requestCode, item));
            } catch (Exception e) {
                // Any failure, from connecting to JSON parsing, reaches onError as e.toString().
                handler.post(() -> listener.onError(requestCode, e.toString()));
            }
        }).start();
    }
}
