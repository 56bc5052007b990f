package com.allerix.gamebox.mode.listener;

import com.allerix.gamebox.mode.mode.ResultItem;

/**
 * Answers a request on the main thread.
 */
public interface HttpResultListener {
    void onSuccess(int requestCode, ResultItem resultItem);

    void onError(int requestCode, String httpExceptionMsg);
}
