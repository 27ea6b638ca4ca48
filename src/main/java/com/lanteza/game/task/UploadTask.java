/*
 * doInBackground encodes the bitmap, posts it with the app, channel and user name as a form, and
 * reduces the JSON reply to one string. onPostExecute then passes that string to the callback on
 * the main thread. Every outcome yields a string, so the callback fires once per run that is not
 * cancelled.
 */
package com.lanteza.game.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.lanteza.game.callback.function.ActionCallBack;
import com.lanteza.game.constant.ApiUrls;
import com.lanteza.game.net.HttpUtil;
import com.lanteza.game.storage.LoginManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Uploads the user's head photo (PNG, Base64) to getImage. The callback gets (1, the stored photo's
 * name), or (1, "Upload Fail") when the upload or the reply failed; nothing after cancel().
 */
public class UploadTask extends AsyncTask<Void, Void, String> {
    /**
     * Sent with the same code 1 as a success, so callers can tell failure only by this text.
     */
    private static final String FAIL = "Upload Fail";

    private final Bitmap bitmap;
    private final ActionCallBack callBack;

    public UploadTask(Context context, Bitmap bitmap, ActionCallBack callBack) {
        this.bitmap = bitmap;
        this.callBack = callBack;
    }

    public void cancel() {
        // With true, the worker thread is interrupted if it is running; AsyncTask then calls
        // onCancelled instead of onPostExecute.
        cancel(true);
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            List<NameValuePair> form = new ArrayList<NameValuePair>();
            form.add(new BasicNameValuePair("appId", ApiUrls.appId));
            form.add(new BasicNameValuePair("channelId", ApiUrls.channelId));
            // NO_WRAP keeps the Base64 text on one line inside the form value.
            form.add(new BasicNameValuePair("image", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)));
            form.add(new BasicNameValuePair("username", LoginManager.getUserInfo().getUserName()));
            // Any exception while encoding, posting or parsing lands in the catch and gives FAIL.
            JSONObject reply = new JSONObject(HttpUtil.postWithRetry(ApiUrls.getImageUrl, form));
            String name = reply.optString("data");
            // Both conditions must hold. For example, {"state":"1","data":""} gives FAIL, because
            // optString returns "" for a missing or empty key.
            if ("1".equals(reply.optString("state")) && !TextUtils.isEmpty(name)) {
                return name;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FAIL;
    }

    @Override
    protected void onPostExecute(String result) {
        if (callBack != null) {
            // A null callback is skipped, so the upload can run without anyone listening for its
            // result.
            callBack.onActionResult(1, result);
        }
    }
}
