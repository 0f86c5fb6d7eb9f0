/*
 * Base activity that gives every screen built on it loading spinners, alert dialogs, anchored text
 * popups, a digit keypad and shortcuts for starting other activities, and passes app-wide events
 * to the screen. The fields dialog, alertDialog and popupWindow each keep only the most recently
 * created instance, so the close and dismiss helpers act on that one alone. In onCreate the
 * activity registers with MainApplication and EventsHandler, and onDestroy unregisters the event
 * listener. actionPerformed filters events using the foreground and listener flags, turns most
 * error events into dialogs, and passes everything else to the subclass's actionListener.
 * Subclasses must set the protected flags in field initializers or before calling super.onCreate,
 * because onCreate and onResume read them.
 */
package com.lorvirel.msp.common.waiting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.digitKey.DigitKeyPadUtil;
import com.lorvirel.msp.common.digitKey.DigitPasswordKeyPad;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.event.ActionEventListener;
import com.lorvirel.msp.common.event.ErrorCode;
import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.operatetimeout.OperateTimeOutBroadcast;
import com.lorvirel.msp.common.util.DelZeroTextWatcherAdapter;
import com.lorvirel.msp.common.util.LogicUtil;
import com.lorvirel.msp.common.util.TextWatcherAdapter;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

/**
 * Subclasses supply actionListener and can adjust behaviour through the protected flags; every
 * dialog helper posts its work with runOnUiThread, so it can be called from any thread.
 */
public abstract class WaitingActivity extends Activity implements ActionEventListener {
    /** 操作超时是否启动 */
    protected boolean isBeginOperateTimeOut = false;
    /**是否登录判断,true为判断，false不需判断*/
    protected boolean checkLogin = true;
    /**是否取消返回键*/
    protected boolean isCancelBackKey = false;
    /**是否开启事件监听*/
    protected boolean isBeginActionListener = true;
    /**
     * The loading dialog most recently created by showWait; waitClose only ever looks at this
     * reference.
     */
    private Dialog dialog;
    /**
     * The dialog most recently built by any showDialog or showErrorInfoDialog variant, or by
     * showInfoDialog; dissAlertDialog dismisses this one only.
     */
    private AlertDialog alertDialog;
    /**
     * Set true in onCreate and on a successful onResume, and false in onPause and onStop;
     * actionPerformed drops every event while it is false.
     */
    protected boolean isActivityBringToFront;
    protected boolean isExitAppWhenSYSException = true;
    /**弹窗*/
    private PopupWindow popupWindow;

    //--------数字键盘密码服务开始  -----///
    private DigitPasswordKeyPad dpk;
    /**
     * Keypad view returned by dpk.setup() in onCreate, then handed to DigitKeyPadUtil whenever a
     * digit field is tapped.
     */
    private View                digitView;
    /**
     * Records whether watcher is attached to the keypad's edit text, so digitClickListener
     * detaches it only when it is attached.
     */
    private boolean             isDigitPasswordKeyEdittextAddTextWatcherAdapter = false;
    /**
     * Created once per instance in onCreate and tied to the keypad's edit text; the null checks
     * stop a second instance from being made.
     */
    private TextWatcherAdapter watcher = null;
    /**
     * Attached to the keypad's edit text only when the tapped field's tag contains "needzero", and
     * detached for all other fields.
     */
    private DelZeroTextWatcherAdapter watcherZero = null;
    //--------数字键盘密码服务结束----///

    protected int connectTimeOutCount = 0;

    /**
     * Builds the spinner dialog but may return the one already on screen. When isShowMoreDialog is
     * false and dialog is showing, that dialog is returned unchanged. The layout and message
     * inflated here are then thrown away, so the visible dialog keeps its earlier text.
     */
    Dialog createLoadingDialog(final Context context, String msg,boolean isShowMoreDialog) {
        View v = LayoutInflater.from(context).inflate(R.layout.linearlayout_loading_dialog, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.id_linearlayout_loading);
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.id_imageview_loading);
        TextView tipTextView = (TextView) v.findViewById(R.id.id_textview_message);
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        // 显示加载动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        if (msg != null) {
            tipTextView.setText(msg);
        }else{
            tipTextView.setVisibility( View.GONE);
        }
        Dialog loadingDialog;
        // Reuse happens only when all three conditions hold. Passing isShowMoreDialog true, or
        // having no visible dialog, always leads to a fresh Dialog.
        if ((!isShowMoreDialog) && dialog != null && dialog.isShowing()){
            loadingDialog = dialog;
        }else{
            // The new dialog can't be dismissed by the user, so only waitClose or another dismiss
            // call closes it.
            loadingDialog = new Dialog(context, R.style.LoadingDialog);
            loadingDialog.setCancelable(false);// 不可以用"返回键"取消
            loadingDialog.setCanceledOnTouchOutside(false);// 不可touch退出loadingDialog
            loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        }
        return loadingDialog;
    }

    /**
     * @param message
     * @param isShowMoreDialog true,始终加载一个新的显示、false，如果显示中即不会再加载
     */
    public void showWait(final String message,final boolean isShowMoreDialog) {
        // The dialog field is reassigned inside the posted runnable. With isShowMoreDialog true,
        // earlier spinners stay open after waitClose, because the field now points only to the
        // newest one.
        runOnUiThread(new Runnable(){
            public void run() {
                dialog = createLoadingDialog(WaitingActivity.this, message,isShowMoreDialog);
                if (dialog!=null && !dialog.isShowing()){//需要进行判断，新增时需要两个dialog
                    dialog.show();
                }
            }
        });
    }

    /**
     * Same as showWait(null, false): a spinner with no text that reuses one already showing.
     */
    public void showWait() {
        runOnUiThread(new Runnable(){
            public void run() {
                dialog = createLoadingDialog(WaitingActivity.this, null, false);
                if (dialog!=null && !dialog.isShowing()){//需要进行判断，新增时需要两个dialog
                    dialog.show();
                }
            }
        });
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The switch reads the key code from the event, not from the keyCode parameter. Back
        // returns false only when isCancelBackKey is set; otherwise it falls through to the
        // default and the activity handles it normally.
        switch(event.getKeyCode())
        {
            case KeyEvent.KEYCODE_BACK:
                if (isCancelBackKey)
                    return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
    public void showWait(final boolean isShowMoreDialog) {
        runOnUiThread(new Runnable(){
            public void run() {
                dialog = createLoadingDialog(WaitingActivity.this, null, isShowMoreDialog);
                if (dialog!=null && !dialog.isShowing()){//需要进行判断，新增时需要两个dialog
                    dialog.show();
                }
            }
        });
    }
    /**
     * Dismisses only the dialog held in the field, and does nothing if it is null or already
     * hidden.
     */
    public void waitClose() {
        runOnUiThread(new Runnable(){
            public void run() {
                if (dialog!=null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows a non-cancelable error dialog with one OK button, and clickListener runs before the
     * dialog dismisses itself. The window is fetched before show(), and the views are looked up in
     * it after the layout is set.
     */
    public void showErrorInfoDialog(final String title,final String content,final View.OnClickListener clickListener) {
        runOnUiThread( new Runnable() {
            @Override
            public void run() {
                alertDialog = new AlertDialog.Builder(WaitingActivity.this).create();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                final Window view = alertDialog.getWindow();
                // setContentView comes after show() because AlertDialog installs its own content
                // when first shown, and that would replace a layout set earlier.
                alertDialog.show();
                alertDialog.setContentView(R.layout.popup_error_info2);
                TextView button_ok = (TextView) view.findViewById(R.id.id_button_ok);
                // An empty or null title or content is written as "", which blanks out any
                // placeholder text in the layout.
                if (!TextUtils.isEmpty(title)){
                    ((TextView) view.findViewById(R.id.id_textview_title_text)).setText(title);
                }else{
                    ((TextView) view.findViewById(R.id.id_textview_title_text)).setText("");
                }
                if (!TextUtils.isEmpty(content)){
                    ((TextView) view.findViewById(R.id.id_textview_error_info)).setText(content);
                }else{
                    ((TextView) view.findViewById(R.id.id_textview_error_info)).setText("");
                }

                // A local class holding its own copies of the dialog and window, so the click acts
                // on this dialog even after the alertDialog field has been replaced by a later
                // one.
                class PopupClickListener implements View.OnClickListener {
                    AlertDialog alertDialog;
                    Window view;
                    public PopupClickListener(AlertDialog alertDialog,Window view) {
                        this.alertDialog = alertDialog;
                        this.view = view;
                    }
                    /**
                     * Reacts only to the OK button id; clearing both fields afterwards makes a
                     * second click skip the dismiss.
                     */
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.id_button_ok:
                                if ( clickListener != null ){
                                	clickListener.onClick(v);
                                }
                                if ( alertDialog != null ){
                                    alertDialog.dismiss();
                                }
                                alertDialog = null ;
                                view        = null ;
                                break;
                            default:
                                break;
                        }
                    }
                }

                PopupClickListener clicklistener = new PopupClickListener(alertDialog,view);
                button_ok.setOnClickListener( clicklistener );
            }
        });
    }

    public void showErrorInfoDialog(final int resTitleId,final int resContentId,final View.OnClickListener clickListener) {
        // Resource id 0 means "absent". For example, (0, R.string.x, l) shows no title with the
        // string as content. (R.string.t, 0, l) shows the title with empty content. (0, 0, l)
        // shows nothing at all.
        if (resTitleId == 0 || resContentId == 0){
            if (resContentId != 0){
                showErrorInfoDialog(null, getString(resContentId), clickListener);
            }else if (resTitleId != 0){
                showErrorInfoDialog(getString(resTitleId), null, clickListener);
            }
        }else{
            showErrorInfoDialog(getString(resTitleId), getString(resContentId), clickListener);
        }
    }

    public void showErrorInfoDialog(final String title,final String content) {
       showErrorInfoDialog(title, content, null);
    }

    public void showErrorInfoDialog2( String content) {
        showErrorInfoDialog(null, content, null);
    }

    /**
     * 错误提示弹框
     *
     * @param content 内容
     */
    public void showErrorInfoDialog(String content) {
        // Uses the STR_GLOBAL_POINT_OUT string as the title for the given content.
        showErrorInfoDialog(getResources().getString(R.string.STR_GLOBAL_POINT_OUT), content, null);
    }

    public void showErrorInfoDialog(int resTitleId,int resContentId) {
        // Both ids are passed straight to getString, so both must be real resources. Unlike the
        // three-argument form, 0 is not filtered here.
        showErrorInfoDialog(getString(resTitleId), getString(resContentId), null);
    }
    public void showErrorInfoDialog(int resContentId) {
        // Goes through the zero-aware overload, so the dialog has an empty title and only the
        // content text.
        showErrorInfoDialog(0, resContentId, null);
    }

    public void showErrorInfoDialog(int resContentId,final View.OnClickListener clickListener) {
        showErrorInfoDialog(0,resContentId, clickListener);
    }

    public void showErrorInfoDialog(String content,final View.OnClickListener clickListener){
        // The cast selects the String overload, which gives an empty title.
        showErrorInfoDialog((String) null,content, clickListener);
    }

    public void showDialog(String title, String content, View.OnClickListener clickListenerLeft) {
        // Defaults to layout style 1 with the layout's own button labels. With no right listener,
        // only the left button is visible.
        showDialog(title, content, null, null, clickListenerLeft, null, 1);
    }

    public void showDialog(String title, String content,View.OnClickListener clickListenerLeft,int dialogStyle) {
        showDialog(title, content, null, null, clickListenerLeft, null, dialogStyle);
    }

    public void showDialog(String title, String content,View.OnClickListener clickListenerLeft,View.OnClickListener clickListenerRight) {
        showDialog(title, content, null, null, clickListenerLeft, clickListenerRight, 1);
    }

    public void showDialog2(String title, String content,View.OnClickListener clickListenerLeft,View.OnClickListener clickListenerRight) {
        showDialog2(title, content, null, null, clickListenerLeft, clickListenerRight, 1);
    }

    /**
     * Like showDialog, but style 1 uses dialog_choose3, and the dialog is not made non-cancelable,
     * so back or an outside touch can close it. None of the buttons dismiss the dialog themselves;
     * a listener must call dissAlertDialog if it wants that.
     */
    public void showDialog2(final String title, final String content, final String buttonLeftText, final String buttonRithtText, final View.OnClickListener clickListenerLeft, final View.OnClickListener clickListenerRight, final int dialogStyle) {
        runOnUiThread( new Runnable() {
            @Override
            public void run() {
                alertDialog = new AlertDialog.Builder(WaitingActivity.this).create();
                final Window view = alertDialog.getWindow();
                alertDialog.show();
                // Only values 1 and 2 set a layout. Any other value keeps AlertDialog's own
                // content, so the button and text lookups below would find none of these ids.
                if (dialogStyle == 1) {
                    alertDialog.setContentView(R.layout.dialog_choose3);
                } else if (dialogStyle == 2) {
                    alertDialog.setContentView(R.layout.dialog_choose2);
                }
                Button buttonLeft = (Button) view.findViewById(R.id.id_button_left);
                Button buttonRight = (Button) view.findViewById(R.id.id_button_right);
                ((TextView) view.findViewById(R.id.id_textview_title_text)).setText(title);
                ((TextView) view.findViewById(R.id.id_textview_content_text)).setText(content);
                if (!TextUtils.isEmpty(buttonLeftText)) {
                    buttonLeft.setText(buttonLeftText);
                }
                if (!TextUtils.isEmpty(buttonRithtText)) {
                    buttonRight.setText(buttonRithtText);
                }
                if (clickListenerLeft != null) {
                    buttonLeft.setOnClickListener(clickListenerLeft);
                }
                if (clickListenerRight != null) {
                    buttonRight.setOnClickListener(clickListenerRight);
                } else {
                    // The left button is always visible, but a right button with no listener is
                    // removed from the layout.
                    buttonRight.setVisibility(View.GONE);
                }
            }
        });
    }

    public void showDialog3(final View.OnClickListener clickListenerLeft,final View.OnClickListener clickListenerMiddle,final View.OnClickListener clickListenerRight) {
        showDialog3(null, null,null,null,null,clickListenerLeft,clickListenerMiddle, clickListenerRight);
    }
    public void showDialog3(final String title, final String content,final View.OnClickListener clickListenerLeft,final View.OnClickListener clickListenerMiddle,final View.OnClickListener clickListenerRight) {
        showDialog3(title, content, null, null,null,clickListenerLeft,clickListenerMiddle, clickListenerRight);
    }

    /**
     * Three-button non-cancelable dialog using dialog_choose4. Null or empty texts keep the
     * layout's defaults, and a null middle or right listener hides that button. As in the other
     * choice dialogs, a click never dismisses the dialog unless the listener does so.
     */
    public void showDialog3( final String title, final String content, final String buttonLeftText, final String buttonMiddleText, final String buttonRithtText, final View.OnClickListener clickListenerLeft, final View.OnClickListener clickListenerMiddle, final View.OnClickListener clickListenerRight) {
        runOnUiThread( new Runnable() {
            @Override
            public void run() {
                alertDialog = new AlertDialog.Builder(WaitingActivity.this).create();
                final Window view = alertDialog.getWindow();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                alertDialog.setContentView(R.layout.dialog_choose4);
                Button  buttonLeft          = (Button)   view.findViewById(R.id.id_button_left);
                Button  buttonMiddle        = (Button)   view.findViewById(R.id.id_button_middle);
                Button  buttonRight         = (Button)   view.findViewById(R.id.id_button_right);
                TextView textViewTitle      = (TextView) view.findViewById(R.id.id_textview_title_text);
                TextView textViewContent    = (TextView) view.findViewById(R.id.id_textview_content_text);
                if (!TextUtils.isEmpty(title)) {
                    textViewTitle.setText(title);
                }
                // The content view is shown only when there is content; otherwise it keeps
                // whatever visibility the layout gives it.
                if (!TextUtils.isEmpty(content)) {
                    textViewContent.setText(content);
                    textViewContent.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(buttonLeftText)) {
                    buttonLeft.setText(buttonLeftText);
                }
                if (!TextUtils.isEmpty(buttonMiddleText)) {
                    buttonMiddle.setText(buttonMiddleText);
                }
                if (!TextUtils.isEmpty(buttonRithtText)) {
                    buttonRight.setText(buttonRithtText);
                }
                if (clickListenerLeft != null) {
                    buttonLeft.setOnClickListener(clickListenerLeft);
                }
                // The left button always stays, so even the three-listener-null call from the
                // short overload leaves one visible button with no action.
                if (clickListenerMiddle != null) {
                    buttonMiddle.setOnClickListener(clickListenerMiddle);
                }else{
                    buttonMiddle.setVisibility(View.GONE);
                }
                if (clickListenerRight != null) {
                    buttonRight.setOnClickListener(clickListenerRight);
                }
                else{
                    buttonRight.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * dialogStyle ( 1.使用dialog_choose布局  2.使用dialog_choose2布局)
     * @param title
     * @param content
     * @param buttonLeftText
     * @param buttonRithtText
     * @param clickListenerLeft
     * @param clickListenerRight
     * @param dialogStyle 1 或2
     */
    public void showDialog(final String title, final String content, final String buttonLeftText, final String buttonRithtText, final View.OnClickListener clickListenerLeft, final View.OnClickListener clickListenerRight,final int dialogStyle) {
        // Text is set directly, so a null title or content shows as empty. The button texts
        // override the layout labels only when non-empty.
        runOnUiThread( new Runnable() {
            @Override
            public void run() {
                alertDialog = new AlertDialog.Builder(WaitingActivity.this).create();
                final Window view = alertDialog.getWindow();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                // Style 1 selects dialog_choose and style 2 selects dialog_choose2; callers must
                // pass one of these two.
                if (dialogStyle == 1){
                    alertDialog.setContentView(R.layout.dialog_choose);
                }else if (dialogStyle == 2){
                    alertDialog.setContentView(R.layout.dialog_choose2);
                }
                Button  buttonLeft          = (Button)   view.findViewById(R.id.id_button_left);
                Button  buttonRight         = (Button)   view.findViewById(R.id.id_button_right);
                ((TextView) view.findViewById(R.id.id_textview_title_text)).setText(title);
                ((TextView) view.findViewById(R.id.id_textview_content_text)).setText(content);
                if (!TextUtils.isEmpty(buttonLeftText)){
                    buttonLeft.setText(buttonLeftText);
                }
                if (!TextUtils.isEmpty(buttonRithtText)){
                    buttonRight.setText(buttonRithtText);
                }
                // With no left listener the left button has no click handler, and because the
                // dialog is non-cancelable it then stays open until dissAlertDialog is called.
                if ( clickListenerLeft != null ){
                    buttonLeft.setOnClickListener( clickListenerLeft );
                }
                if ( clickListenerRight != null ){
                    buttonRight.setOnClickListener( clickListenerRight );
                }
                else{
                    buttonRight.setVisibility( View.GONE );
                }
            }
        });
    }

    /**
     * Non-cancelable information dialog whose OK button only dismisses it. Title and content are
     * set as given, with no empty-string handling.
     */
    public void showInfoDialog(final String title , final String content ) {
        runOnUiThread( new Runnable() {
            @Override
            public void run() {
                alertDialog = new AlertDialog.Builder(WaitingActivity.this).create();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                final Window view = alertDialog.getWindow();
                alertDialog.show();
                alertDialog.setContentView(R.layout.popup_info);
                TextView button_ok = (TextView) view.findViewById(R.id.id_button_ok);
                ((TextView) view.findViewById(R.id.id_textview_title_text)).setText(title);
                ((TextView) view.findViewById(R.id.id_textview_info)).setText(content);

                class PopupClickListener implements View.OnClickListener {
                    AlertDialog alertDialog;
                    Window view;
                    public PopupClickListener(AlertDialog alertDialog,Window view) {
                        this.alertDialog = alertDialog;
                        this.view = view;
                    }
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.id_button_ok:
                                if ( alertDialog != null ){
                                    alertDialog.dismiss();
                                }
                                alertDialog = null ;
                                view        = null ;
                                break;
                            default:
                                break;
                        }
                    }
                }
                PopupClickListener clicklistener = new PopupClickListener(alertDialog,view);
                button_ok.setOnClickListener( clicklistener );
            }
        });
    }


    /**
     * Acts only on the latest alertDialog, so dialogs opened earlier and still showing are left
     * untouched.
     */
    public void dissAlertDialog(){
    	if ( alertDialog != null && alertDialog.isShowing() ){
    		alertDialog.dismiss();
    	}
    }

    /**
     * Wrappers resolve the string resource and place the popup above or below the anchor,
     * right-aligned through the four-argument form.
     */
    protected void showPopWindowAbove(View view, int messageResId) {
        showPopWindow(view, getString(messageResId), true);
    }

    protected void showPopWindowAbove(View view, String message) {
        showPopWindow(view, message, true);
    }

    protected void showPopWindowBelow(View view, int messageResId) {
        showPopWindow(view, getString(messageResId), false);
    }

    protected void showPopWindowBelow(View view, String message) {
        showPopWindow(view, message, false);
    }

    /**
     * The width argument is passed on to showPopWindowDialog as toWidth.
     */
    protected void showPopWindowBelowDialog(View view, int messageResId, String width) {
        showPopWindowDialog(view, getString(messageResId), false, width);

    }

    protected void showPopWindow(View view, String message, boolean isAbove) {
        showPopWindow(view, message, isAbove, true);
    }

    /**
     * Builds a white-text bubble sized from the message and places it above or below the anchor,
     * with its right edge lined up with the anchor's right edge. Null message or anchor returns
     * without showing anything.
     */
    protected void showPopWindow(View view, String message, boolean isAbove, boolean isRight) {
        if (message == null || view == null){
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        // isRight changes only the background of an above-anchor bubble. A below-anchor bubble
        // always uses popwindow_common_bg_below.
        if (isAbove && isRight) {
            layout.setBackgroundResource(R.drawable.popwindow_common_bg_above_right);
        } else if(isAbove && !isRight) {
            layout.setBackgroundResource(R.drawable.popwindow_common_bg_above);
        }else{
            layout.setBackgroundResource(R.drawable.popwindow_common_bg_below);
        }
        layout.setGravity(Gravity.CENTER);
        TextView tv = new TextView(this);
        tv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setText(message);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        layout.addView(tv);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Logs the screen density and resolved text size in pixels as input to the size estimate
        // below.
        LorviRelLog.logError("density==" + displayMetrics.density + "   textsize==" + tv.getPaint().getTextSize());
        // 根据文字大小和长度估算弹窗宽高
        int width = (int) tv.getPaint().getTextSize() * message.length() + 50;
        // The (int) cast applies to the text size before multiplying. For example, at density 2 a
        // 14sp text is 28 px, so a 10-character message gives a width of 28*10+50 = 330 px and a
        // height of 28 px plus the pop_window_height dimension.
        int height = (int) tv.getPaint().getTextSize() + (int) getResources().getDimension(R.dimen.pop_window_height);
        popupWindow = new PopupWindow(layout, width, height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);// 设置外部可点击
        // PopupWindow handles outside touches for dismissal only when it has a background. An
        // empty BitmapDrawable supplies one without drawing anything.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Subtracting the popup width right-aligns it with the anchor. For example, an anchor at
        // x=100 that is 200 wide with a 330 px popup gives x = -30, so a long message can start
        // off-screen.
        int locationX = location[0] + view.getWidth() - popupWindow.getWidth();
        if (isAbove) {
            // The popup's bottom edge sits on the anchor's top edge, found by moving up by the
            // popup's own height.
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, locationX, location[1] - popupWindow.getHeight());
        } else {
            // Moves down from the anchor's top by the anchor's height, so the popup sits just
            // below it.
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, locationX, location[1] + view.getHeight());
        }
    }

    /**
     * A variant sized with a fixed 35 px extra height instead of the dimension resource.
     */
    protected void showPopWindowDialog(View view, String message, boolean isAbove, String toWidth) {
        if (message == null || view == null)
            return;
        LinearLayout layout = new LinearLayout(this);
        if (isAbove) {
            layout.setBackgroundResource(R.drawable.popwindow_common_bg_above);
        } else {
            layout.setBackgroundResource(R.drawable.popwindow_common_bg_below);
        }
        layout.setGravity(Gravity.CENTER);
        TextView tv = new TextView(this);
        tv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setText(message);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        layout.addView(tv);
        // 根据文字大小和长度估算弹窗宽高
        int width = (int) tv.getPaint().getTextSize() * message.length() + 50;
        // Same estimate as showPopWindow: a 28 px text size gives a height of 28+35 = 63 px.
        int height = (int) tv.getPaint().getTextSize() + 35;
        popupWindow = new PopupWindow(layout, width, height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);// 设置外部可点击
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Both branches open the popup as a drop-down below the anchor, so isAbove only chooses
        // the background.
        if (isAbove) {
            popupWindow.showAsDropDown(view);
        } else {
            popupWindow.showAsDropDown(view);
        }
    }

    /**
     * base activity初始化,完成等待被ActionEvent 通知
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration with MainApplication and EventsHandler happens before the login check, so
        // it takes place even when that check returns early.
        super.onCreate(savedInstanceState);
        isActivityBringToFront = true;
        MainApplication.getInstance().addActivity(this);
        EventsHandler eventshandler = EventsHandler.getIntance();
        eventshandler.registerListener(this);
        if (checkLogin){
            // A failed login check returns here, so dpk, digitView and the watchers stay null for
            // this instance, and digitClickListener depends on them.
            if (!LogicUtil.checkIsLogined(getApplicationContext())) return;
        }

     //--------数字键盘密码服务  -----///
        dpk           = new DigitPasswordKeyPad(this);
        // setup() produces the keypad view that DigitKeyPadUtil later displays for each tapped
        // field.
        digitView     = dpk.setup() ;
        if ( watcher == null )  watcher = new TextWatcherAdapter(dpk.digitkeypad_edittext);
        if ( watcherZero == null )  watcherZero = new DelZeroTextWatcherAdapter(dpk.digitkeypad_edittext);
    	//--------数字键盘密码服务  --结束---///
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user is not logged in, the method returns before isActivityBringToFront is set,
        // so after an onPause the screen keeps ignoring events.
        if ( checkLogin ){
            if ( !LogicUtil.checkIsLogined(getApplicationContext())) return;
        }
        isActivityBringToFront = true;
        // Each resume sends the begin-timeout broadcast again while isBeginOperateTimeOut is set.
        if (isBeginOperateTimeOut) {
            Intent intentService = new Intent(OperateTimeOutBroadcast.OPERATE_BEGIN_TIME_OUT_ACTION);
            sendBroadcast(intentService);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here makes actionPerformed ignore events that arrive while the screen
        // is paused.
        isActivityBringToFront = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared again in case onStop runs without the flag having been reset after onPause.
        isActivityBringToFront = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventsHandler eventshandler = EventsHandler.getIntance();
        // Matches the registerListener call in onCreate, so a destroyed activity no longer
        // receives events.
        eventshandler.removeListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        // Events are dropped entirely, and not queued, when listening is off or the screen is not
        // in front.
        if (isBeginActionListener && isActivityBringToFront) {
            // Type ERROR_EVENT is treated as an ErrorEvent, and the cast assumes every such event
            // is one. The loading dialog is closed first for every error code.
            if (e.getEventType() == ActionEvent.ERROR_EVENT) {
                waitClose();
                ErrorEvent errorEvent = (ErrorEvent) e;
                // A connection timeout is the only error code that reaches the subclass; its
                // spinner has already been closed above.
                if (errorEvent.getErrorCode() == ErrorCode.ERROR_CODE_CONNECTION_TIME_OUT) {
                    actionListener(e);
                } else if (errorEvent.getErrorCode() == ErrorCode.ERROR_CODE_SERVER_DATA_ERROR) {
                    String meaage;
                    if (!TextUtils.isEmpty(errorEvent.getErrorMsg())){
                        meaage = errorEvent.getErrorMsg();
                    }else{
                        meaage = getString(R.string.STR_GLOBAL_SYS_EXCEPTION);
                    }
                    // Uses the server's message when it is present, and otherwise the generic
                    // system-exception string. The empty listener means the OK button only closes
                    // the dialog.
                    showErrorInfoDialog(meaage,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }else if(errorEvent.getErrorCode() == 401){
                    // Error code 401 shows a fixed invalid-login message, and OK sends the user
                    // back to login through MainApplication.exitToLogin.
                    showErrorInfoDialog("登录状态无效",new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MainApplication)getApplicationContext()).exitToLogin();
                        }
                    });
                } else {
                    // Any other code gets the text ErrorCode gives for it, shown under the
                    // STR_GLOBAL_POINT_OUT title.
                    String meaage = ErrorCode.getErrorCodeDes(errorEvent.getErrorCode());
                    showErrorInfoDialog(meaage);
                }
            } else {
                actionListener(e);
            }
        }
    }

    /**
     * Receives every non-error event, plus connection-timeout errors, and only while the activity
     * is in front with listening enabled.
     */
    protected abstract void actionListener(ActionEvent e);

//--------------------------数字密码键盘开始------------------------------------------------------------///

    public View.OnClickListener digitClickListener = new View.OnClickListener() {
        // Must be attached only to EditText views, since the view is cast to EditText. The view's
        // tag string switches on keypad options by substring.
        @Override
        public void onClick(View v) {
            // A tag containing "hidePoint" disables the decimal-point key for this field; any
            // other tag, or none, enables it.
            if (v.getTag() != null && v.getTag().toString().contains("hidePoint")){
            	dpk.digitkeypad_point.setEnabled(false);
            }else{
            	dpk.digitkeypad_point.setEnabled(true);
            }
            // For example, the tag "needzero,hidePoint" disables the point key and attaches the
            // zero watcher. An untagged field enables the point key and detaches the zero watcher.
            if (v.getTag() != null && v.getTag().toString().contains("needzero")){
            	dpk.digitkeypad_edittext.addTextChangedListener(watcherZero);
            }else{
            	dpk.digitkeypad_edittext.removeTextChangedListener(watcherZero);
            }
            //如有则进行清空监听
            if (isDigitPasswordKeyEdittextAddTextWatcherAdapter) dpk.digitkeypad_edittext.removeTextChangedListener(watcher);
            // Resetting the flag means the next tap will not try to detach watcher again.
            isDigitPasswordKeyEdittextAddTextWatcherAdapter = false;
            String value = ((EditText) v).getText().toString();
            // A field holding exactly "0" opens the keypad empty, and any other text is loaded as
            // the starting input.
            dpk.initInputLable(("0".equals(value))?"":value);
            // The keypad is shown for the tapped field using the shared digitView built in
            // onCreate.
            DigitKeyPadUtil.showPassWdPadView ((EditText) v , WaitingActivity.this,digitView);
        }
    } ;

    //--------------------------数字密码键盘结束------------------------------------------------------------///

    public void gotoActivity(Context context, Class toActivityClass, Map<String, String> parmaMap, Serializable bean) {
        // context is used only to build the Intent's target, and the activity is always started
        // from this activity.
        Intent intent = new Intent(context, toActivityClass);
        if (parmaMap != null) {
            Iterator<Map.Entry<String, String>> iterator = parmaMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> bean1 = iterator.next();
                // Entries whose value is null or empty are logged and skipped. For example,
                // {"id":"7","name":""} puts only "id" into the extras.
                if (TextUtils.isEmpty(bean1.getValue())) {
                    LorviRelLog.logError("gotoActivity  key==" + bean1.getKey() + "  value is  empty");
                    continue;
                }
                intent.putExtra(bean1.getKey(), bean1.getValue());
            }
        }
        if (bean != null) {
            // The Serializable object is always stored under the key "bean", so the target
            // activity must read it with that key.
            intent.putExtra("bean", bean);
        }
        startActivity(intent);
    }

    public void gotoActivity(Context context, Class toActivityClass, Map<String, String> parmaMap) {
        // These overloads fill the missing map or bean with null, which adds no extras for that
        // part.
        gotoActivity(context, toActivityClass, parmaMap, null);
    }

    public void gotoActivity(Context context, Class toActivityClass) {
        gotoActivity(context, toActivityClass, null, null);
    }

    public void gotoActivity(Context context, Class toActivityClass, Serializable bean) {
        gotoActivity(context, toActivityClass, null, bean);
    }
}
