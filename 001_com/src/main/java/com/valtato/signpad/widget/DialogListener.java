/*
 * Callback that receives a result object with a name, or a cancel notice.
 */
package com.valtato.signpad.widget;

/**
 * 回调
 *
 */
public interface DialogListener {
    void refreshActivity(Object object, String name);

    void cancel();
}
