/*
 * Shows error text either inline in a TextView or as a dialog on the hosting activity, and reports
 * unhandled error codes and null responses. The overloads that take a context cast it to
 * WaitingActivity, so they must be called with such an activity. The resource-id overloads read
 * the string and pass it on to the String versions.
 */
package com.lorvirel.msp.common.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.waiting.WaitingActivity;

public class ShowErrorUtil {

    public static void showMessage(TextView tx, String message) {
        // A null or empty message hides the view and clears its text, so an old error does not
        // stay visible.
        if (message == null || "".equals(message)) {
            tx.setVisibility(View.GONE);
            tx.setText("");
        } else {
            tx.setVisibility(View.VISIBLE);
            tx.setText(message);
        }
    }

    public static void showMessage(TextView tx, int resourceId) {
        // Unlike the String version, this always shows the view, because a resource id gets no
        // empty check.
        tx.setVisibility(View.VISIBLE);
        tx.setText(resourceId);
    }

    public static void showMessage(Context context, TextView tx, String message) {
        // A context that is not a WaitingActivity throws ClassCastException here, even when the
        // message is empty.
        WaitingActivity waitingActivity = (WaitingActivity) context;
        // Null or empty messages produce no dialog, and the dialog title is empty.
        if (message != null && !"".equals(message)) {
            waitingActivity.showErrorInfoDialog("", message);
        }
    }

    public static void showMessage(Context context, String message) {
        WaitingActivity waitingActivity = (WaitingActivity) context;
        if (message != null && !"".equals(message)) {
            waitingActivity.showErrorInfoDialog("", message);
        }

    }

    public static void showMessage(Context context, String title, TextView tx, String message) {
        WaitingActivity waitingActivity = (WaitingActivity) context;
        if (message != null && !"".equals(message)) {
            waitingActivity.showErrorInfoDialog(title, message);
        }
    }

    public static void showMessage(Context context, String title, TextView tx, int resourceId) {
        // getText returns a CharSequence, which is cast to String before the call is passed on.
        String message = (String) context.getText(resourceId);
        showMessage(context, title, tx, message);
    }

    public static void showMessage(Context context, TextView tx, int resourceId) {
        String message = (String) context.getText(resourceId);
        showMessage(context, tx, message);
    }

    public static void hiddenView(TextView tx) {
        tx.setVisibility(View.GONE);
    }


    /**
     * 业务逻辑错误提示
     *
     * @param context
     * @param errorCode 错误编号
     */
    public static void handErrorEvent(Context context, int errorCode) {
        // Every code falls into the default branch, which only logs it.
        switch (errorCode) {
            default:
                LorviRelLog.logErrorByClass("CommonUtils", "errorCode=" + errorCode);
        }
    }

    /**
     * 响应为null
     *
     * @param context
     */
    public static void handResponseNullEvent(Context context) {
        // Shows a toast from a string resource rather than a dialog, so no WaitingActivity is
        // needed.
        ToastUtil.toast(context, R.string.STR_GLOBAL_RESPONSE_NULL);
    }
}
