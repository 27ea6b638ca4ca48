package com.lanteza.game.dialog.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanteza.game.callback.function.ActionCallBack;

/**
 * A short "please wait" message with a spinner. About a second after it is shown it hands over to
 * the callback with action 1 (continue), or closes itself when there is no callback; a cancel
 * (back key, when cancelable) reports action 3 instead.
 */
public class MessageDialog extends Dialog {
    private static final long CONTINUE_DELAY_MILLIS = 1000;

    private final ActionCallBack callBack;
    private final TextView messageText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable continueTask = new Runnable() {
        @Override
        public void run() {
            if (callBack != null) {
                callBack.onActionResult(1, null);
            } else {
                dismiss();
            }
        }
    };

    public MessageDialog(Context context, boolean cancelable, ActionCallBack callBack) {
        super(context);
        this.callBack = callBack;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);

        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageText = new TextView(context);
        messageText.setPadding(padding, 0, 0, 0);
        layout.addView(messageText);
        setContentView(layout);
    }

    public void setMessage(CharSequence message) {
        messageText.setText(message);
    }

    @Override
    protected void onStart() {
        super.onStart();
        handler.removeCallbacks(continueTask);
        handler.postDelayed(continueTask, CONTINUE_DELAY_MILLIS);
    }

    @Override
    protected void onStop() {
        handler.removeCallbacks(continueTask);
        super.onStop();
    }

    @Override
    public void cancel() {
        handler.removeCallbacks(continueTask);
        super.cancel();
        if (callBack != null) {
            callBack.onActionResult(3, null);
        }
    }
}
