/*
 * Static builders for the app's pop-up dialogs: message boxes, menus, text and number editors,
 * rating, share, loading, countdown and live-stream prompts. Most builders inflate a layout, wrap
 * it in a Dialog with the custom_msg_dialog style, set how an outside touch behaves, and call
 * show(). Only after that do they look up child views and fill in text, visibility and listeners,
 * so a dialog appears and is populated in the same call. Thin wrappers such as showDefaultDialog
 * and showTextDialog only pick labels and forward to showMessageDialog or showCustomViewDialog.
 * Many builders cast the Context to Activity, so callers must pass an Activity there, and most
 * return the Dialog for the caller to dismiss, for example through dismissSafely.
 */
package com.dorvimex.yueding.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.PrivilegeInfo;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.callback.Callbacks;
import com.dorvimex.yueding.callback.SimpleTextWatcher;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.CardSureView;
import com.dorvimex.yueding.ui.OrderSureView;
import com.dorvimex.yueding.ui.SkillAddView;
import com.dorvimex.yueding.ui.adapter.CoinToTimeInfosAdapter;
import com.dorvimex.yueding.ui.widget.ProgressWheel;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.view.CustomButton;
import com.dorvimex.yueding.view.RotateView;

import java.util.List;
import java.util.Timer;

/**
 * Has no fields and only static methods, so every call builds its own Dialog and view tree and no
 * two dialogs share widgets or state.
 */
public class DialogHelper
{
    private static String getString(Context ctx, int resId) {
        return ctx.getString(resId);
    }
    
    /**
     * Formats a string resource with the given arguments. If formatting throws, for example
     * because the resource has fewer placeholders than the arguments expect, it logs the stack
     * trace and returns the raw unformatted resource instead, so the caller always gets some text
     * for a valid resId.
     */
    private static String getFormattedString(Context ctx, int resId, Object... args) {
        String res = null;
        try {
            res = ctx.getString(resId, args);
        } catch (Exception e ) {
            e.printStackTrace();
            // Fallback path: the unformatted resource string, placeholders and all, replaces the
            // failed format result.
            res = ctx.getString(resId);
        }
        return res;
    }
    
    /**
     * Dismisses only when the dialog exists, is showing, and its Activity is not finishing. A null
     * or hidden dialog returns quietly, and so does a null context, which avoids dismissing
     * against a window that is being torn down.
     */
    public static void dismissSafely(Context ctx, Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        
        // The cast requires ctx to be an Activity. Any other Context type throws
        // ClassCastException here, after the dialog checks have already passed.
        if (ctx == null || ((Activity)ctx).isFinishing()) {
            return;
        }
        
        dialog.dismiss();
    }
    
    
    /**
     * Clamps a content height in pixels between a minimum and a maximum derived from the screen
     * height, then writes it into the layout's LayoutParams. If the screen size is unavailable or
     * not at least two entries with a positive second value, nothing changes. A null layout also
     * makes the call a no-op after the clamp.
     */
    public static void adjustLayoutHeight(Context ctx, int contentHeight, LinearLayout layout) {
        int[] screen = ScreenUtils.getScreenSize(ctx);
        if(screen == null || screen.length < 2 || screen[1] < 1) {
            return;
        }
        
        // The maximum is the screen value at index 1 minus two 62dp bands, a 0.5dp line, a further
        // half pixel and 24dp. With a dpToPx that doubles and a screen value of 1280: 1280 - 248 -
        // 1 - 0.5 - 48 = 982.5, cast to 982 when used.
        float maxHeight = screen[1] - ScreenUtils.dpToPx(62.0f)*2 - ScreenUtils.dpToPx(0.5f) - 0.5f - ScreenUtils.dpToPx(24.0f);
        float minHeight = ScreenUtils.dpToPx(66.25f);
        
        // With the same numbers, a content height of 2000 becomes 982, while 50 is raised to the
        // 66.25dp minimum, about 132 pixels. Values between the two pass through unchanged.
        if (contentHeight > maxHeight) {
            contentHeight = (int)maxHeight;
        } else if (contentHeight < minHeight) {
            contentHeight = (int)minHeight;
        }
        
        if(layout != null){
            ViewGroup.LayoutParams lp = layout.getLayoutParams();
            lp.height = contentHeight;
            layout.setLayoutParams(lp);
        }
    }
    
    /**
     * Callback for the back key, passed by callers of several builders into the key-listener
     * objects attached to those dialogs. It may be null where a builder accepts it.
     */
    public interface BackKeyListener {
        void onBackPressed();
    }
    
    /**
     * Two-button message dialog with the standard OK and Cancel labels from resources. When
     * cancelListener is null, showMessageDialog falls back to a single OK button, and when both
     * listeners are null it shows no buttons at all.
     */
    public static Dialog showDefaultDialog(
            Context ctx,
            String title,
            String message,
            View.OnClickListener okListener, 
            View.OnClickListener cancelListener
    ) {
        return showMessageDialog(
                ctx,
                title,
                message,
                getString(ctx, R.string.custom_dialog_ok),
                getString(ctx, R.string.custom_dialog_cancel),
                okListener,
                cancelListener,
                null
        );
    }
    
    /**
     * Same as showDefaultDialog but with a caller-supplied OK label. The cancel label still comes
     * from resources.
     */
    public static Dialog showDialogWithOkLabel(
            Context ctx,
            String title,
            String message,
            String okLabel,
            View.OnClickListener okListener, 
            View.OnClickListener cancelListener
    ) {
        return showMessageDialog(
                ctx,
                title,
                message,
                okLabel,
                getString(ctx, R.string.custom_dialog_cancel),
                okListener,
                cancelListener,
                null
        );
    }
    
    /**
     * Passes null as the title to showMessageDialog whatever title is given, so the title row and
     * its divider are always hidden and only the message and buttons are shown.
     */
    public static Dialog showDialogWithoutTitle(
            Context ctx,
            String title,
            String message,
            String okLabel,
            String cancelLabel,
            View.OnClickListener okListener, 
            View.OnClickListener cancelListener
    ) {
        return showMessageDialog(
                ctx,
                null,
                message,
                okLabel,
                cancelLabel,
                okListener,
                cancelListener,
                null
        );
    }
    
    /**
     * The two "<br/>" arguments fill placeholders in the resource text. Because showMessageDialog
     * renders content through Html.fromHtml, they appear as line breaks in the message.
     */
    public static Dialog showClearAllDialog(
            Context ctx,
            View.OnClickListener okListener,
            View.OnClickListener cancelListener
    ) {
        return showMessageDialog(
                ctx, 
                getString(ctx, R.string.custom_dialog_default_title), 
                getFormattedString(ctx, R.string.message_view_clear_all_msg, "<br/>", "<br/>"), 
                getString(ctx, R.string.custom_dialog_ok), 
                getString(ctx, R.string.custom_dialog_cancel), 
                okListener, 
                cancelListener, 
                null
        );
    }
    
    /**
     * Same layout and line-break handling as showClearAllDialog, with the comment-deletion message
     * as the content.
     */
    public static Dialog showDeleteCommentDialog(
            Context ctx,
            View.OnClickListener okListener,
            View.OnClickListener cancelListener
    ) {
        return showMessageDialog(
                ctx, 
                getString(ctx, R.string.custom_dialog_default_title), 
                getFormattedString(ctx, R.string.del_comment_msg, "<br/>", "<br/>"), 
                getString(ctx, R.string.custom_dialog_ok), 
                getString(ctx, R.string.custom_dialog_cancel), 
                okListener, 
                cancelListener, 
                null
        );
    }
    
    public static Dialog showFirstLoginDialog(
            Context ctx,
            View.OnClickListener okListener
    ) {
        return showMessageDialog(
                ctx, 
                getString(ctx, R.string.custom_dialog_default_title), 
                getFormattedString(ctx, R.string.first_login_dlg_tips, "<br/>", "<br/>"),
                getString(ctx, R.string.custom_dialog_i_know), 
                null, 
                okListener, 
                null, 
                null
        );
    }
    
    /**
     * Message box with its title row hidden and exactly one button. Unlike showMessageDialog, it
     * has no back-key listener and no height adjustment, and it sets the content as plain text. It
     * returns null only when ctx is null.
     */
    public static Dialog showSingleButtonDialog(
            Context ctx,
            String content, 
            String butText,
            View.OnClickListener okListener, 
            String butTextColor
    ) {
        if (ctx == null) {
            return null;
        }

        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_msg_dialog, null);
        Dialog msgDlg = new Dialog(ctx, R.style.custom_msg_dialog);
        msgDlg.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        msgDlg.setCanceledOnTouchOutside(false);

        // The dialog is shown only if the Activity is still alive. The views below are filled
        // either way, so a finishing Activity still gets a populated but unshown Dialog back.
        if (!((Activity)ctx).isFinishing()) {
            msgDlg.show();
        }
        
        // 设置title不可见
        RelativeLayout titleLayout = (RelativeLayout)view.findViewById(R.id.title_view);
        titleLayout.setVisibility(View.GONE);
        
        // 设置处理内容
        TextView contentView = (TextView) view.findViewById(R.id.show_content_textview);
        // Plain setText, so any HTML markup in content is displayed literally rather than
        // interpreted.
        contentView.setText(content);

        // 设置按钮
        Button oneBtn = (Button) view.findViewById(R.id.one_btn);
        LinearLayout twoBtnLayout = (LinearLayout)view.findViewById(R.id.two_btn_layout);
        twoBtnLayout.setVisibility(View.GONE);
        LinearLayout oneBtnLayout = (LinearLayout)view.findViewById(R.id.one_btn_layout);
        oneBtnLayout.setVisibility(View.VISIBLE);
        
        oneBtn.setText(butText);
        
        // 提交动作
        if (butTextColor != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse. A
            // null color skips this and keeps the layout's default button color.
            oneBtn.setTextColor(Color.parseColor(butTextColor));
        }
        oneBtn.setOnClickListener(okListener);
        
        return msgDlg;
    }
    
    /**
     * Core message dialog that most text-only wrappers in this class forward to. It hides the
     * title row and its divider when the title is null or empty, renders content as HTML, and
     * chooses no buttons, one button or two buttons from which listeners are null. The key
     * listener gets the caller's BackKeyListener, which may be null.
     */
    public static Dialog showMessageDialog(
            Context ctx,
            String title, 
            String content, 
            String okTitle, 
            String cancelTitle,
            View.OnClickListener okListener, 
            View.OnClickListener cancelListener, 
            BackKeyListener backKeyListener
    ) {
        if (ctx == null) {
            return null;
        }

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_msg_dialog, null);
        Dialog msgDlg = new Dialog(ctx, R.style.custom_msg_dialog);
        
        // Set before the dialog is shown, so the back-key handling is in place from the first
        // frame the dialog is visible.
        msgDlg.setOnKeyListener(new BackKeyListener2(backKeyListener));
        msgDlg.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        msgDlg.setCanceledOnTouchOutside(false);

        // The window is shown before its views are filled in. Every lookup below works on the
        // already-inflated view, so this order only affects timing, not which views exist.
        if (!((Activity)ctx).isFinishing()) {
            msgDlg.show();
        }
        
        // 设置Title
        ImageView dividingLine2 = (ImageView)view.findViewById(R.id.title_content_dividing);
        RelativeLayout titleLayout = (RelativeLayout)view.findViewById(R.id.title_view);
        // An empty string counts as no title. Both the title row and the divider under it are
        // removed, leaving the content at the top.
        if (title != null && !"".equals(title)) {
            TextView titleView = (TextView) view.findViewById(R.id.title_textview);
            titleView.setText(title);
        } else {
            titleLayout.setVisibility(View.GONE);
            dividingLine2.setVisibility(View.GONE);
        }
        
        // 设置处理内容
        LinearLayout contentLayout1 = (LinearLayout)view.findViewById(R.id.content_layout);
        
        TextView contentView = (TextView) view.findViewById(R.id.show_content_textview);
        // Content is parsed as HTML, which is why callers pass "<br/>" for line breaks.
        contentView.setText(Html.fromHtml(content));
        LinearLayout contentLayout = (LinearLayout)view.findViewById(R.id.content_layout);
        // The listener is registered on the view tree and is called on later layout passes. By
        // then the content layout has been measured, which it has not been at this point in the
        // method.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new DialogHeightLayoutListener(contentLayout, ctx));

        // 设置按钮
        LinearLayout operateLayout = (LinearLayout)view.findViewById(R.id.custom_msg_dialog_operate);
        Button oneBtn = (Button) view.findViewById(R.id.one_btn);
        Button okBtn = (Button) view.findViewById(R.id.ok_btn);
        Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
        LinearLayout twoBtnLayout = (LinearLayout)view.findViewById(R.id.two_btn_layout);
        twoBtnLayout.setVisibility(View.GONE);
        LinearLayout oneBtnLayout = (LinearLayout)view.findViewById(R.id.one_btn_layout);
        oneBtnLayout.setVisibility(View.GONE);
        
        // Button choice: both listeners null hides the title, the whole button area and the
        // divider. A null cancelListener alone gives one button labelled okTitle. Otherwise both
        // buttons show, even if okListener is null, in which case the OK button has no click
        // handler.
        if (cancelListener == null && okListener == null) {
            titleLayout.setVisibility(View.GONE);
            operateLayout.setVisibility(View.GONE);
            dividingLine2.setVisibility(View.GONE);
        } else if(cancelListener == null){
            oneBtnLayout.setVisibility(View.VISIBLE);
            
            oneBtn.setText(okTitle);
            oneBtn.setOnClickListener(okListener);
        } else {
            twoBtnLayout.setVisibility(View.VISIBLE);
            
            okBtn.setText(okTitle);
            okBtn.setOnClickListener(okListener);
            cancelBtn.setText(cancelTitle);
            cancelBtn.setOnClickListener(cancelListener);
        }
        
        return msgDlg;
    }
    
    /**
     * Small two-entry menu that closes when touched outside. It is shown at once without checking
     * whether the Activity is finishing. Both entries get listener objects that are handed the
     * dialog itself, so they can act on it.
     */
    public static Dialog showRankDialog(
            Context ctx
    ) {
        if (ctx == null) {
            return null;
        }

        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.default_dialog_rank, null);
        Dialog dlg = new Dialog(ctx, R.style.custom_msg_dialog);
        dlg.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
        
        // 本周排名
        TextView weekRankTextView = (TextView) view.findViewById(R.id.default_dialog_week);
        ReportClickListener rcl = new ReportClickListener(dlg);
        weekRankTextView.setOnClickListener(rcl);

        // 本月排行
        TextView monthRankTextView = (TextView) view.findViewById(R.id.default_dialog_month);
        HideDialogClickListener hdcl = new HideDialogClickListener(dlg);
        monthRankTextView.setOnClickListener(hdcl);

        return dlg;
    }
    
    /**
     * Report menu. There is no null check, so ctx must be non-null and, through the inflater
     * lookup, a working Context. The report entry's listener receives the method code, context,
     * topic id and dialog. The cancel entry's listener receives only the dialog.
     */
    public static Dialog showReportDialog(
            Context ctx,
            int method,
            long topicId,
            View.OnClickListener l
    ) {

        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.default_dialog_report, null);
        Dialog dlg = new Dialog(ctx, R.style.custom_msg_dialog);
        dlg.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
        
        // 举报按钮
        TextView reportBtn = (TextView)view.findViewById(R.id.default_dialog_report);
        
        SubmitClickListener scl = new SubmitClickListener(
                method, ctx, topicId, dlg);
        
        reportBtn.setOnClickListener(scl);
        
        // 屏蔽此人发言
        LinearLayout stopChatLayout = (LinearLayout)view.findViewById(R.id.dialog_stop_chat);
        TextView stopChatBtn = (TextView)view.findViewById(R.id.dialog_stop_chat_title);
        
        // The block-this-user row is made visible only when a listener is supplied. Otherwise it
        // keeps whatever visibility the layout declares.
        if (l != null) {
            stopChatLayout.setVisibility(View.VISIBLE);
            stopChatBtn.setOnClickListener(l);
        }
        
        // 取消举报按钮
        TextView cancelBtn = (TextView)view.findViewById(R.id.default_dialog_report_cancel);
        
        DismissClickListener dcl = new DismissClickListener(dlg);
        
        cancelBtn.setOnClickListener(dcl);
        
        return dlg;
    }
    
    // 自动回复
    public static void showAutoReplyDialog(Context ctx, int screenLimit, boolean isClose) {
        // Reuses the report layout and relabels its two entries for auto-reply. The record
        // listener receives screenLimit, isClose and the dialog, and the cancel listener receives
        // the context and dialog. The method returns nothing, so only those listeners hold the
        // dialog after it is shown.
        if (ctx == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.default_dialog_report, null);
        Dialog dlg = new Dialog(ctx, R.style.custom_msg_dialog);
        dlg.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
        
        TextView recordBtn = (TextView)view.findViewById(R.id.default_dialog_report);
        recordBtn.setText(ctx.getString(R.string.auto_reply_upload));
        
        TextView cancelBtn = (TextView)view.findViewById(R.id.default_dialog_report_cancel);
        cancelBtn.setText(ctx.getString(R.string.auto_reply_cancel));
        
        
        StartRecordClickListener listener = new StartRecordClickListener(ctx, screenLimit, isClose, dlg);
        recordBtn.setOnClickListener(listener);
        
        ConfirmClickListener dcl = new ConfirmClickListener(ctx,dlg);
        cancelBtn.setOnClickListener(dcl);
    }
    
    /**
     * Three-row menu. The first row comes from the layout. Rows two and three, each preceded by a
     * divider, are built in code and appended to the same LinearLayout, giving the order row1,
     * divider, row2, divider, row3. It returns null only for a null ctx.
     */
    public static Dialog showThreeOptionDialog(
            Context ctx,
            String text1, 
            String text2, 
            String text3, 
            View.OnClickListener l1, 
            View.OnClickListener l2, 
            View.OnClickListener l3
    ) {
        if (ctx == null) {
            return null;
        }
        
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.default_linearlayout_dialog, null);
        Dialog dlg = new Dialog(ctx, R.style.custom_msg_dialog);
        dlg.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dlg.setCanceledOnTouchOutside(true);
        
        LinearLayout ll = (LinearLayout) v.findViewById(R.id.default_linerlayout_dialog);
        
        TextView menu1 = (TextView) v.findViewById(R.id.default_linearlayout_dialog_text);
        menu1.setText(text1);
        menu1.setOnClickListener(l1);
        menu1.setTextSize(16);
        menu1.setTextColor(Color.parseColor("#323232"));
        
        ImageView divider = new ImageView(ctx);
        divider.setImageResource(R.drawable.default_divider_drawable);
        // Divider lines are 0.5dp tall and full width, created as new LayoutParams for each
        // divider.
        LinearLayout.LayoutParams dividerSubLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ScreenUtils.dpToPx(0.5f));
        divider.setLayoutParams(dividerSubLp);
        ll.addView(divider);
        
        TextView menu2 = new TextView(ctx);
        // The generated rows take the first row's LayoutParams object, so every row has the size
        // and margins of the row from the layout.
        menu2.setLayoutParams(menu1.getLayoutParams());
        menu2.setTextColor(Color.parseColor("#323232"));
        menu2.setGravity(Gravity.CENTER);
        menu2.setBackgroundResource(R.drawable.common_press_selector);
        menu2.setTextSize(16);
        menu2.setText(text2);
        menu2.setOnClickListener(l2);
        ll.addView(menu2);
        
        ImageView divider2 = new ImageView(ctx);
        divider2.setImageResource(R.drawable.default_divider_drawable);
        LinearLayout.LayoutParams dividerSubLp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ScreenUtils.dpToPx(0.5f));
        divider2.setLayoutParams(dividerSubLp2);
        ll.addView(divider2);
        
        TextView menu3 = new TextView(ctx);
        menu3.setLayoutParams(menu1.getLayoutParams());
        menu3.setTextColor(Color.parseColor("#323232"));
        menu3.setGravity(Gravity.CENTER);
        menu3.setTextSize(16);
        menu3.setText(text3);
        menu3.setBackgroundResource(R.drawable.common_press_selector);
        menu3.setOnClickListener(l3);
        ll.addView(menu3);
        
        // Shown only after all rows are appended, and without an Activity-finishing check, unlike
        // several other builders here.
        dlg.show();
        return dlg;
    }
    
    /**
     * Builds a menu with one row per entry in menuText. The first row comes from the layout and
     * each further row gets a divider in front of it. Row i calls l.get(i). With three texts, the
     * method appends two divider and row pairs after the layout's own row.
     */
    public static Dialog showListDialog(
            Context ctx,
            String[] menuText, 
            List<View.OnClickListener> l
    ) {
        if (ctx == null) {
            return null;
        }

        // Null or empty inputs return null before anything is inflated. The listener list must
        // also hold at least menuText.length entries, or l.get(i) below throws
        // IndexOutOfBoundsException.
        if (menuText == null || l == null || menuText.length <= 0 || l.size() <= 0) {
            return null;
        }

        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.default_linearlayout_dialog, null);
        Dialog dlg = new Dialog(ctx, R.style.custom_msg_dialog);
        dlg.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dlg.setCanceledOnTouchOutside(true);
        
        LinearLayout ll = (LinearLayout) v.findViewById(R.id.default_linerlayout_dialog);
        TextView menu = (TextView) v.findViewById(R.id.default_linearlayout_dialog_text);
        menu.setText(menuText[0]);
        menu.setTextSize(16);
        menu.setTextColor(Color.parseColor("#323232"));
        menu.setOnClickListener(l.get(0));

        
        if (menuText.length > 1) {
            for (int i = 1; i < menuText.length; i++) {
                ImageView divider = new ImageView(ctx);
                divider.setImageResource(R.drawable.default_divider_drawable);
                LinearLayout.LayoutParams dividerSubLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ScreenUtils.dpToPx(0.5f));
                divider.setLayoutParams(dividerSubLp);
                ll.addView(divider);
                
                TextView menu1 = new TextView(ctx);
                menu1.setLayoutParams(menu.getLayoutParams());
                menu1.setTextColor(Color.parseColor("#323232"));
                menu1.setGravity(Gravity.CENTER);
                menu1.setBackgroundResource(R.drawable.common_press_selector);
                menu1.setTextSize(16);
                menu1.setText(menuText[i]);
                ll.addView(menu1);
                menu1.setOnClickListener(l.get(i));
            }
            
        }
        
        // Shown only when ctx is a live Activity. Otherwise the built but hidden dialog is still
        // returned, so a non-Activity context does not fail here.
        if (ctx instanceof Activity && !((Activity)ctx).isFinishing()) {
            dlg.show();
        }
        return dlg;
    }
    
    
    /**
     * Menu of coin amounts. Each row shows the int from data followed by the gold-coin resource
     * string. Null or empty data returns before any view is made. Selection is handed to listener
     * objects that receive the SkillAddView, the whole data array, the context and the dialog.
     */
    public static void showGoldCoinDialog(
            Context ctx,
            int[] data,
            SkillAddView s
    ) {
        if (ctx == null) {
            return;
        }
        
        if (data == null || data.length <= 0) {
            return;
        }
        
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.default_linearlayout_dialog, null);
        Dialog dlg = new Dialog(ctx, R.style.custom_msg_dialog);
        dlg.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dlg.setCanceledOnTouchOutside(true);
        
        LinearLayout ll = (LinearLayout) v.findViewById(R.id.default_linerlayout_dialog);
        TextView menu = (TextView) v.findViewById(R.id.default_linearlayout_dialog_text);
        menu.setText(data[0]+getString(ctx, R.string.gold_coin));
        menu.setTextSize(16);
        menu.setTextColor(Color.parseColor("#323232"));
        
        // The first row's listener gets no index, while the rows built in the loop below pass
        // their index i explicitly.
        menu.setOnClickListener(new SelectItemClickListener(s, data, ctx, dlg));

        
        if (data.length > 1) {
            for (int i = 1; i < data.length; i++) {
                ImageView divider = new ImageView(ctx);
                divider.setImageResource(R.drawable.default_divider_drawable);
                LinearLayout.LayoutParams dividerSubLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ScreenUtils.dpToPx(0.5f));
                divider.setLayoutParams(dividerSubLp);
                ll.addView(divider);
                
                TextView menu1 = new TextView(ctx);
                menu1.setLayoutParams(menu.getLayoutParams());
                menu1.setTextColor(Color.parseColor("#323232"));
                menu1.setGravity(Gravity.CENTER);
                menu1.setBackgroundResource(R.drawable.common_press_selector);
                menu1.setTextSize(16);
                menu1.setText(data[i]+getString(ctx, R.string.gold_coin));
                ll.addView(menu1);
                menu1.setOnClickListener(new ItemSelectClickListener(s, data, i, ctx, dlg));
            }
        }
        
        dlg.show();
        return;
    }
    
    /**
     * Profile options sheet, set to the screen width minus 40dp, for the given user. It returns
     * early if either argument is null. The edit entry goes through LoginCheckClickListener and
     * cancel through DismissClickListener2, both given the dialog.
     */
    public static void showMineDialog(Context ctx, UserProfile us) {
        if (ctx == null || us == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.default_dialog_mine, null);
        Dialog dlg = new Dialog(ctx, R.style.custom_msg_dialog);
        dlg.setContentView(v, new ViewGroup.LayoutParams(ScreenUtils.screenWidth-ScreenUtils.dpToPx(40.0f), ViewGroup.LayoutParams.MATCH_PARENT));
        dlg.setCanceledOnTouchOutside(true);
        
        LinearLayout developLayout = (LinearLayout)v.findViewById(R.id.dialog_developmen_dynamic);
        TextView developTitle = (TextView)v.findViewById(R.id.dialog_developmen_dynamic_title);
        LinearLayout doOrderLayout = (LinearLayout)v.findViewById(R.id.dialog_do_order);
        TextView doOrderTitle = (TextView)v.findViewById(R.id.dialog_do_order_title);
        
        // The signed-in user's profile from the app-wide model, used only to compare user ids
        // below. It may be null.
        UserProfile myUserProfile = MainApp.getInstance().getMainModel().getWallet();
        
        // On every branch both the development row and the order row end up GONE. When the viewer
        // is logged in and is the same user, click listeners are also attached to their titles,
        // and these act only if the rows are made visible elsewhere.
        if (us.getType() == 0) {
            developLayout.setVisibility(View.GONE);
            doOrderLayout.setVisibility(View.GONE);
        } else if (us.getType() != 0) {
            developLayout.setVisibility(View.GONE);
            doOrderLayout.setVisibility(View.GONE);
            
            if (AppUtils.isUserLoggedIn(ctx)) {
                if (myUserProfile != null && us.getUserId() == myUserProfile.getUserId()) {
                    developLayout.setVisibility(View.GONE);
                    developTitle.setOnClickListener(new RecordClickListener(ctx, dlg));
                    doOrderLayout.setVisibility(View.GONE);
                    doOrderTitle.setOnClickListener(new IntentClickListener(ctx, dlg));
                }
            }
        }
        
        dlg.show();
        
        // 编辑资料
        TextView editProfile = (TextView)v.findViewById(R.id.dialog_edit_profile);
        TextView cancelBtn = (TextView)v.findViewById(R.id.dialog_mine_cancel);

        editProfile.setOnClickListener(new LoginCheckClickListener(ctx, dlg));
        cancelBtn.setOnClickListener(new DismissClickListener2(dlg));
    }
    
    /**
     * Builds a small loading dialog entirely in code: a spinner view from the loading layout next
     * to a text label, on a solid background. Outside touches do not close it. It is shown without
     * a null or Activity-finishing check, so ctx must be a usable Context.
     */
    public static Dialog showLoadingDialog(Context ctx, String text1) {
        LinearLayout ll = new LinearLayout(ctx);
        // These padding values are raw pixels, not dp, so they look smaller on denser screens.
        ll.setPadding(30, 15, 20, 15);
        ll.setBackgroundColor(Color.parseColor("#BDBDBD"));
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        
        // The root of the loading layout must be a RotateView, or this cast throws
        // ClassCastException.
        RotateView view = (RotateView)LayoutInflater.from(ctx).inflate(R.layout.loading, null);
        
        TextView text = new TextView(ctx);
        text.setPadding(18, 0, 0, 0);
        text.setText(text1);
        text.setTextSize(15);
        text.setTextColor(Color.parseColor("#333333"));
        
        ll.addView(view);
        ll.addView(text);
        
        Dialog dlg = new Dialog(ctx, R.style.custom_msg_dialog);
        dlg.setContentView(ll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        
        return dlg;
    }
    
    // 新建一个edittext对话框
    public static Dialog showEditTextDialog(
            Context ctx,
            String title, // 标题
            String editText, // 内部文本
            String okTitle, // 确认按钮文本
            String cancelTitle, // 取消按钮文本
            CustomButton.CustomButtonListener okBtnListener, // 确认按钮动作
            View.OnClickListener cancelBtnListener, // 取消按钮动作
            BackKeyListener backKeyListener, // 点击返回键动作
            SimpleTextWatcher textWatcher, // 监听editText变化器
            int inputType, // editText类型
            int maxLength // 最大输入长度
        ) {
        // Single-line edit dialog. The text field is filled with editText and the OK button is a
        // CustomButton whose click goes through TrimSubmitClickListener, which is given both the
        // button and the field. Touching outside closes it, and the back key goes to
        // BackKeyListener3 with the caller's listener.
        if (ctx == null) {
            return null;
        }

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_edittext_dialog, null);
        Dialog dialog = new Dialog(ctx, R.style.custom_msg_dialog);
        dialog.setOnKeyListener(new BackKeyListener3(backKeyListener));
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        
        // ctx must be an Activity for this cast. When it is finishing, the dialog is built and
        // returned but not shown.
        if (!((Activity)ctx).isFinishing()) {
            dialog.show();            
        }
        
        // 设置title
        TextView titleView = (TextView) view.findViewById(R.id.edittext_title_textview);
        titleView.setText(title);
        
        // 设置EditText
        EditText edittextView = (EditText) view.findViewById(R.id.edittext_show_content_textview);
        
        // 设置editText类型，默认为Text
        if (inputType > 0) {    
            // maxLength is applied only inside this branch, so with inputType 0 or below no length
            // filter is installed even when maxLength is positive. For example, inputType 0 with
            // maxLength 10 leaves the field unlimited.
            edittextView.setInputType(inputType);
            
            if (maxLength > 0) {
                edittextView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
            }
        }
        
        // 显示提示信息，默认不显示
        TextView tipsView = (TextView) view.findViewById(R.id.edittext_show_content_tips);
        
        // The text is set after any LengthFilter is installed, so an initial text longer than
        // maxLength is cut to maxLength characters.
        edittextView.setText(editText);
        // The watcher is attached after setText, so filling in the initial text does not trigger
        // it, and it receives the tips view before its first callback.
        if (textWatcher != null) {
            textWatcher.setTipsView(tipsView);
            edittextView.addTextChangedListener(textWatcher);
        }
        
        // 设置按钮
        CustomButton okBtn = (CustomButton) view.findViewById(R.id.edittext_ok_btn);
        Button cancelBtn = (Button) view.findViewById(R.id.edittext_cancel_btn);
        
        okBtn.setText(okTitle);
        // The CustomButtonListener is stored on the button, and the click itself is routed through
        // the wrapper object holding the button and the EditText.
        okBtn.setButtonListener(okBtnListener);
        okBtn.setOnClickListener(new TrimSubmitClickListener(okBtn, edittextView));
        
        cancelBtn.setText(cancelTitle);
        cancelBtn.setOnClickListener(cancelBtnListener);
        
        return dialog;
    }
    
    /**
     * Same as showEditTextDialog except for the layout it inflates and the key and submit listener
     * classes it uses. The filter, setText and watcher ordering rules are identical.
     */
    public static Dialog showNewEditTextDialog(
            Context ctx,
            String title, // 标题
            String editText, // 内部文本
            String okTitle, // 确认按钮文本
            String cancelTitle, // 取消按钮文本
            CustomButton.CustomButtonListener okBtnListener, // 确认按钮动作
            View.OnClickListener cancelBtnListener, // 取消按钮动作
            BackKeyListener backKeyListener, // 点击返回键动作
            SimpleTextWatcher textWatcher, // 监听editText变化器
            int inputType, // editText类型
            int maxLength // 最大输入长度
        ) {
        if (ctx == null) {
            return null;
        }

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_new_edittext_dialog, null);
        Dialog dialog = new Dialog(ctx, R.style.custom_msg_dialog);
        dialog.setOnKeyListener(new BackKeyListener4(backKeyListener));
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        
        if (!((Activity)ctx).isFinishing()) {
            dialog.show();            
        }
        
        // 设置title
        TextView titleView = (TextView) view.findViewById(R.id.edittext_title_textview);
        titleView.setText(title);
        
        // 设置EditText
        EditText edittextView = (EditText) view.findViewById(R.id.edittext_show_content_textview);
        
        // 设置editText类型，默认为Text
        if (inputType > 0) {    
            edittextView.setInputType(inputType);
            
            if (maxLength > 0) {
                edittextView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
            }
        }
        
        // 显示提示信息，默认不显示
        TextView tipsView = (TextView) view.findViewById(R.id.edittext_show_content_tips);
        
        edittextView.setText(editText);
        if (textWatcher != null) {
            textWatcher.setTipsView(tipsView);
            edittextView.addTextChangedListener(textWatcher);
        }
        
        // 设置按钮
        CustomButton okBtn = (CustomButton) view.findViewById(R.id.edittext_ok_btn);
        Button cancelBtn = (Button) view.findViewById(R.id.edittext_cancel_btn);
        
        okBtn.setText(okTitle);
        okBtn.setButtonListener(okBtnListener);
        okBtn.setOnClickListener(new TrimSubmitClickListener2(okBtn, edittextView));
        
        cancelBtn.setText(cancelTitle);
        cancelBtn.setOnClickListener(cancelBtnListener);
        
        return dialog;
    }
    
    
    // 评分对话框
    public static Dialog showRatingDialog(
            Context ctx,
            String title, // 标题
            String okTitle, // 确认按钮文本
            String cancelTitle, // 取消按钮文本
            CustomButton.CustomButtonListener okBtnListener, // 确认按钮动作
            View.OnClickListener cancelBtnListener, // 取消按钮动作
            float rating // 评分
        ) {
        // Rating dialog. It preloads the bar with the given rating and routes the OK click through
        // RatingSubmitClickListener, which holds the button and the RatingBar. The cancel button
        // uses the caller's listener directly. ctx must be an Activity.
        if (ctx == null) {
            return null;
        }

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.rating_dialog, null);
        Dialog dialog = new Dialog(ctx, R.style.custom_msg_dialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        if (!((Activity)ctx).isFinishing()) {
            dialog.show();            
        }
        
        
        // 设置评分
        RatingBar rate = (RatingBar) view.findViewById(R.id.rating_cnt_rating);
        rate.setRating(rating);
        
        // 设置按钮
        CustomButton okBtn = (CustomButton) view.findViewById(R.id.rating_operate_ok_btn);
        Button cancelBtn = (Button) view.findViewById(R.id.rating_operate_cancel_btn);
        
        okBtn.setText(okTitle);
        okBtn.setButtonListener(okBtnListener);
        // The OK button keeps the caller's CustomButtonListener as its button listener, while the
        // click is handled by the wrapper that can read the bar's current value.
        okBtn.setOnClickListener(new RatingSubmitClickListener(okBtn, rate));
        cancelBtn.setText(cancelTitle);
        cancelBtn.setOnClickListener(cancelBtnListener);
        
        return dialog;
    }
    
    // 选择性别
    public static Dialog showGenderDialog(
            final Context ctx,
            AdapterView.OnItemClickListener listener, // item点击事件
            DialogInterface.OnCancelListener cancelListener, // 对话框取消事件
            View.OnClickListener okListener, // ok按钮事件处理
            int checkedItem // 选中项
        ) {
        // The list view comes from DialogFactory with the item listener and the preselected index.
        // It is shown in a titled message dialog whose two labels are empty strings and whose two
        // listeners are null.
        View view = DialogFactory.createGenderListView(ctx, listener, checkedItem);
        Dialog dialog = DialogFactory.showViewMessageDialog(
                ctx,
                ctx.getString(R.string.my_info_gender_title),
                view,
                "",
                "",
                null,
                null
           );
        
        return dialog;
    }
    
    /**
     * Builds DialogFactory's delete list with the item listener and shows it with an empty title,
     * empty labels and null button listeners.
     */
    public static Dialog showInfoPickerDialog(
            final Context ctx,
            AdapterView.OnItemClickListener listener, // item点击事件
            DialogInterface.OnCancelListener cancelListener, // 对话框取消事件
            View.OnClickListener okListener // ok按钮事件处理
        ) {

        View view = DialogFactory.createDeleteListView(ctx, listener);
        Dialog dialog = DialogFactory.showViewMessageDialog(
                ctx,
                "",
                view,
                "",
                "",
                null,
                null
           );
        
        return dialog;
    }
    
    /**
     * Photo-choice list in a titled dialog. The cancel label from resources is paired with
     * okListener. The cancel listener is installed afterwards on the returned Dialog, so it
     * replaces any cancel listener the factory may have set.
     */
    public static Dialog showPickerDialog(
            final Context ctx,
            final String title,
            final AdapterView.OnItemClickListener listener,
            final DialogInterface.OnCancelListener cancelListener,
            View.OnClickListener okListener
    ) {

        View v = DialogFactory.createPhotoListView(ctx, listener);
        Dialog d = DialogFactory.showViewMessageDialog(ctx, title, v, ctx.getString(R.string.custom_dialog_cancel), "", okListener, null);
        d.setOnCancelListener(cancelListener);
        return d;

    }
    
    /**
     * Shows a plain string list built by DialogFactory with no title, a null first label, an empty
     * second label and no button listeners. Selections arrive only through the item listener.
     */
    public static Dialog showChoiceDialog(
            final Context ctx,
            final String[] content, 
            final AdapterView.OnItemClickListener listener
            
    ) {

        View v = DialogFactory.createStringListView(ctx, content, listener);
        Dialog d = DialogFactory.showViewMessageDialog(ctx, null, v, null, "", null, null);
        return d;
    }
    
    /**
     * Same as showChoiceDialog but uses DialogFactory's simple list view for the rows.
     */
    public static Dialog showChoiceDialogNoButton(
            final Context ctx,
            final String[] content, 
            final AdapterView.OnItemClickListener listener
            
    ) {

        View v = DialogFactory.createSimpleListView(ctx, content, listener);
        Dialog d = DialogFactory.showViewMessageDialog(ctx, null, v, null, "", null, null);
        return d;
    }
    
    // 分享框
    public static Dialog showShareDialog(
            Context ctx,
            DialogInterface.OnCancelListener l,
            View.OnClickListener listener
    ) {
        // Share panel anchored to the bottom of the screen. It is an AlertDialog, shown first and
        // then resized to the full display width with a height of two thirds of that width.
        Dialog dialog = new AlertDialog.Builder(ctx).create();
        dialog.setOnCancelListener(l);
        dialog.show();
        
        // 设置对话框大小
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        // Integer division happens before doubling. A width of 1080 gives 1080 / 3 = 360 and then
        // 720, and 1081 also gives 720.
        params.height = 2 * (params.width / 3);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        
        // 将该视图添加到对话框中
        View view = DialogFactory.createShareContentView(ctx, listener);
        // The content view is set only after show(). An AlertDialog installs its own layout when
        // first shown, which would replace a view set earlier. The same click listener then goes
        // to all six share targets and to the factory.
        dialog.setContentView(view);
        // 添加监听
        
        view.findViewById(R.id.share_id_qq).setOnClickListener(listener);
        view.findViewById(R.id.share_id_qzone).setOnClickListener(listener);
        view.findViewById(R.id.share_id_sina).setOnClickListener(listener);
        view.findViewById(R.id.share_id_tencent_wb).setOnClickListener(listener);
        view.findViewById(R.id.share_id_wexin).setOnClickListener(listener);
        view.findViewById(R.id.share_id_wexin_circle).setOnClickListener(listener);
        
        return dialog;
    }
    
    /**
     * 带单位编辑对话框，如账户余额
     * 
     * @param ctx
     *            上下文环境
     * @param title
     *            标题名
     * @param originRecharge
     *            数字文本
     * @param okTitle
     *            确定按钮名称
     * @param cancelTitle
     *            取消按钮名称
     * @param okBtnListener
     *            确认按钮点击监听器
     * @param cancelBtnListener
     *            取消按钮点击监听器
     * @param backKeyListener
     *            返回键点击监听器
     * @param textWatcher
     *            文本更改监听器
     * @param inputType
     *            输入文本类型
     */
    public static Dialog showNumberEditDialog(
            Context ctx,
            String title, // 标题
            String originRecharge, // 内部文本
            String okTitle, // 确认按钮文本
            String cancelTitle, // 取消按钮文本
            CustomButton.CustomButtonListener okBtnListener, // 确认按钮动作
            View.OnClickListener cancelBtnListener, // 取消按钮动作
            BackKeyListener backKeyListener, // 点击返回键动作
            SimpleTextWatcher textWatcher, // 监听editText变化器
            int inputType // editText类型
        ) {
        // Number editor with a visible unit label. originRecharge is read as a whole count,
        // divided by 100 for display, and the full count is put into the tips text. It requires an
        // Activity context and does not close on outside touches. The OK click goes through
        // SubmitClickListener2 with the button and the field.
        if (ctx == null) {
            return null;
        }

        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_edittext_dialog, null);
        Dialog dialog = new Dialog(ctx, R.style.custom_msg_dialog);
        dialog.setOnKeyListener(new BackKeyListener5(backKeyListener));
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(false);

        if (!((Activity) ctx).isFinishing()) {
            dialog.show();
        }

        // 设置title
        TextView titleView = (TextView) view
                .findViewById(R.id.edittext_title_textview);
        titleView.setText(title);

        // 设置EditText
        EditText edittextView = (EditText) view
                .findViewById(R.id.edittext_show_content_textview);

        // 设置editText类型，默认为Text
        if (inputType > 0) {
            edittextView.setInputType(inputType);
            // 对于数字进行整数限制
            if (inputType == InputType.TYPE_CLASS_NUMBER) {
                // The seven-character limit applies only when inputType is exactly
                // TYPE_CLASS_NUMBER. Any other positive type sets the type without a length
                // filter.
                edittextView.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(7)
                });
            }
        }

        // 显示提示信息，默认不显示
        TextView tipsView = (TextView) view
                .findViewById(R.id.edittext_show_content_tips);

        // 设置单位
        TextView unit = (TextView) view.findViewById(R.id.edittext_show_content_unit);
        unit.setVisibility(View.VISIBLE);

        // 显示金币信息
        long coinCount = 0;
        long rechargeCount = 0;
        if (null != originRecharge && !"".equals(originRecharge)) {
            // Long.parseLong throws NumberFormatException for non-numeric text, including
            // decimals. "12345" gives coinCount 12345 and displays 123. Null or empty text shows
            // 0.
            coinCount = Long.parseLong(originRecharge);
            rechargeCount = coinCount / 100;
        }
        edittextView.setText(rechargeCount + "");
        // Moves the cursor after the prefilled number so typing continues at the end.
        edittextView.setSelection(edittextView.getText().length());

        if (textWatcher != null) {
            textWatcher.setTipsView(tipsView);
            // The tips line uses the undivided coinCount, so it names the original count in gold
            // coins while the field shows the divided value.
            textWatcher.setTips(true, ctx.getString(R.string.input_recharge_tips_prefix) + coinCount
                            + ctx.getString(R.string.gold_coin));
            textWatcher.setTipsColor("#7a000000");
            edittextView.addTextChangedListener(textWatcher);
        }

        // 设置按钮
        CustomButton okBtn = (CustomButton) view
                .findViewById(R.id.edittext_ok_btn);
        Button cancelBtn = (Button) view.findViewById(R.id.edittext_cancel_btn);

        okBtn.setText(okTitle);
        okBtn.setButtonListener(okBtnListener);
        okBtn.setOnClickListener(new SubmitClickListener2(okBtn, edittextView));
        cancelBtn.setText(cancelTitle);
        cancelBtn.setOnClickListener(cancelBtnListener);

        return dialog;
    }
    
    /**
     * Two-button insufficient-balance prompt with texts from resources. As in showMessageDialog, a
     * null cancelListener collapses it to the single pay button.
     */
    public static Dialog showBalanceNotEnoughDialog(
            Context ctx, 
            View.OnClickListener okListener,
            View.OnClickListener cancelListener
        ) {
        if (ctx == null) {
            return null;
        }
        
        return showMessageDialog(
                ctx,
                ctx.getString(R.string.balance_not_enough_title),
                ctx.getString(R.string.balance_not_enough_msg),
                ctx.getString(R.string.balance_not_enough_goto_pay),
                ctx.getString(R.string.custom_dialog_cancel),
                okListener, 
                cancelListener, 
                null);
    }
    
    /**
     * 自定义内容视图
     * 
     * @param ctx
     * @param customView
     *            自定义视图
     * @param okTitle
     *            确定按钮名称
     * @param cancelTitle
     *            取消按钮名称
     * @param btnListener
     *            确认按钮点击监听器
     * @param cancelBtnListener
     *            取消按钮点击监听器
     * @param backKeyListener
     *            返回按钮监听器
     */
    public static Dialog showCustomViewDialog(
            Context ctx,
            String title, // 标题
            View customView, // 自定义视图
            String okTitle, // 确认按钮文本
            String cancelTitle, // 取消按钮文本
            CustomButton.CustomButtonListener btnListener, // 确认按钮动作
            View.OnClickListener cancelBtnListener, // 取消按钮动作
            BackKeyListener backKeyListener // 点击返回键动作
        ) {
        // Generic frame around any custom view: optional title, then zero, one or two buttons
        // chosen from the labels and the cancel listener. The custom view is added before the
        // dialog is created and shown. It is shown unconditionally, and touching outside closes
        // it. Other helpers here build on it for text, image, order and card views.
        if (ctx == null) {
            return null;
        }

        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_common_dialog, null);

        // 将自定义视图加入到其中即可
        RelativeLayout contentLayout = (RelativeLayout) view
                .findViewById(R.id.common_dlg_content);
        if (null != customView) {
            // A custom view that already has a parent would make addView throw
            // IllegalStateException, so each call needs a view not attached elsewhere.
            contentLayout.addView(customView);
        }

        // 提前设置对话框的布局参数
        Dialog dialog = new Dialog(ctx, R.style.custom_msg_dialog);
        dialog.setOnKeyListener(new BackKeyListener6(backKeyListener));
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        //设置title
        RelativeLayout titleLayout = (RelativeLayout) view
                .findViewById(R.id.common_dlg_title_layout);
        TextView titleView = (TextView) view
                .findViewById(R.id.common_dlg_title);
        
        // A null or empty title hides both the title row and the first divider.
        if(title != null && !"".equals(title)) {
            titleView.setText(title);
        }else {
            titleLayout.setVisibility(View.GONE);
            ImageView dividingLine = (ImageView) view.findViewById(R.id.common_dlg_dividing_1);
            dividingLine.setVisibility(View.GONE);
        }
        
        // 设置按钮
        LinearLayout oneBtnLayout = (LinearLayout) view
                .findViewById(R.id.common_dlg_one_btn_layout);
        RelativeLayout twoBtnLayout = (RelativeLayout) view
                .findViewById(R.id.common_dlg_two_btn_layout);

        // Both labels null means no buttons. Two buttons need a non-empty cancelTitle and a
        // non-null cancel listener. Every other case, including a null okTitle with a cancel label
        // but no cancel listener, falls to the single-button branch using okTitle.
        if (cancelTitle == null && okTitle == null) {// 均不显示
             oneBtnLayout.setVisibility(View.GONE);
             twoBtnLayout.setVisibility(View.GONE);
        } else if (cancelTitle != null && cancelBtnListener != null && !"".equals(cancelTitle) ) {
            oneBtnLayout.setVisibility(View.GONE);
            twoBtnLayout.setVisibility(View.VISIBLE);

            CustomButton okBtn = (CustomButton) view
                    .findViewById(R.id.common_dlg_ok_btn);
            Button cancelBtn = (Button) view
                    .findViewById(R.id.common_dlg_cancel_btn);

            okBtn.setText(okTitle);
            
            okBtn.setButtonListener(btnListener);
            // The two-button and one-button paths use different wrapper listener classes around
            // the OK button, each given only that button.
            okBtn.setOnClickListener(new ClearClickListener2(okBtn));
            cancelBtn.setText(cancelTitle);
            cancelBtn.setOnClickListener(cancelBtnListener);
        } else { // 单按钮处理
            oneBtnLayout.setVisibility(View.VISIBLE);
            twoBtnLayout.setVisibility(View.GONE);

            CustomButton oneBtn = (CustomButton) view
                    .findViewById(R.id.common_dlg_one_btn);
            oneBtn.setText(okTitle);
            
            oneBtn.setButtonListener(btnListener);
            oneBtn.setOnClickListener(new ClearClickListener(oneBtn));
        }  
        
        // 当按钮和title都为空的时候应该去掉分隔线
        if(cancelTitle == null && okTitle == null && titleLayout.getVisibility() == View.GONE) {
            // When no title and no buttons remain, both dividers are hidden so the custom view
            // stands alone without stray lines.
            ImageView dividingLine = (ImageView) view.findViewById(R.id.common_dlg_dividing_1);
            dividingLine.setVisibility(View.GONE);
            ImageView dividingLine2 = (ImageView) view.findViewById(R.id.common_dlg_operate_divider);
            dividingLine2.setVisibility(View.GONE);
        }
        
        return dialog;
    }
    
    /**
     * Shows message in a TextView inside showCustomViewDialog with one fixed-label button. The
     * cancel label is null, so the single-button branch is taken. An empty message is replaced
     * with a fixed placeholder text.
     */
    public static Dialog showTextDialog(Context ctx,String title,final String message,CustomButton.CustomButtonListener btnListener){
        if(ctx == null) {
            return null;
        }
        
        TextView view = (TextView)View.inflate(ctx, R.layout.dialog_textview, null);
        if (ctx == null || "".equals(message)) {
            view.setText("无内容");
        } else {
            view.setText(message);
        }
        
        Dialog dialog = showCustomViewDialog(
                ctx, 
                title,
                view, 
                "我知道了", 
                null, 
                btnListener, 
                null, 
                null
        );
        return dialog;
    }
    
    /**
     * Wraps a drawable resource in an ImageView as its background, so it stretches to the view's
     * bounds, and shows it with one fixed-label button through showCustomViewDialog.
     */
    public static Dialog showImageDialog(Context ctx,String title,int image,CustomButton.CustomButtonListener btnListener){
        if(ctx == null) {
            return null;
        }
        
        ImageView view = new ImageView(ctx);
        view.setBackgroundResource(image);
        Dialog dialog = showCustomViewDialog(
                ctx, 
                title,
                view, 
                "我知道了", 
                null, 
                btnListener, 
                null, 
                null
        );
        return dialog;
    }

    /**
     * Order confirmation with no title and submit and cancel labels. The two-button layout appears
     * only when cancelBtnListener is non-null. Otherwise showCustomViewDialog falls back to the
     * single submit button.
     */
    public static Dialog showSubmitDialog(Context ctx,CustomButton.CustomButtonListener btnListener,
            View.OnClickListener cancelBtnListener,OrderSureView v){
        if(ctx == null) {
            return null;
        }

        Dialog dialog = showCustomViewDialog(
                ctx, 
                null,
                v, 
                "提交", 
                "取消", 
                btnListener, 
                cancelBtnListener, 
                null
        );
        return dialog;
    }

    /**
     * All labels and listeners are null, so showCustomViewDialog shows the card view with no
     * title, no buttons and no dividers. It can be closed by touching outside.
     */
    public static Dialog showContentDialog(Context ctx, CardSureView v){
        if(ctx == null) {
            return null;
        }

        Dialog dialog = showCustomViewDialog(
                ctx, 
                null,
                v, 
                null, 
                null, 
                null, 
                null, 
                null
        );
        return dialog;
    }
    
    /**
     * 带单位编辑对话框
     * 
     * @param ctx
     *            上下文环境
     * @param title
     *            标题名
     * @param originRecharge
     *            数字文本
     * @param okTitle
     *            确定按钮名称
     * @param cancelTitle
     *            取消按钮名称
     * @param okBtnListener
     *            确认按钮点击监听器
     * @param cancelBtnListener
     *            取消按钮点击监听器
     * @param backKeyListener
     *            返回键点击监听器
     * @param textWatcher
     *            文本更改监听器
     * @param inputType
     *            输入文本类型
     * @param unit
     *            单位
     */
    public static Dialog showEditTextWithUnitDialog(
            Context ctx,
            String title, // 标题
            String originRecharge, // 内部文本
            String okTitle, // 确认按钮文本
            String cancelTitle, // 取消按钮文本
            CustomButton.CustomButtonListener okBtnListener, // 确认按钮动作
            View.OnClickListener cancelBtnListener, // 取消按钮动作
            BackKeyListener backKeyListener, // 点击返回键动作
            SimpleTextWatcher textWatcher, // 监听editText变化器
            int inputType, // editText类型
            String unit // 单位
        ) {
        // Like showNumberEditDialog but with a caller-chosen unit, no division and no preset tips.
        // The unit label is shown only for a non-empty unit. The seven-character limit still
        // applies only to TYPE_CLASS_NUMBER. The OK click goes through SubmitClickListener22.
        if (ctx == null) {
            return null;
        }

        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_edittext_dialog, null);
        Dialog dialog = new Dialog(ctx, R.style.custom_msg_dialog);
        dialog.setOnKeyListener(new BackKeyListener7(backKeyListener));
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);

        if (!((Activity) ctx).isFinishing()) {
            dialog.show();
        }

        // 设置title
        TextView titleView = (TextView) view
                .findViewById(R.id.edittext_title_textview);
        titleView.setText(title);

        // 设置EditText
        EditText edittextView = (EditText) view
                .findViewById(R.id.edittext_show_content_textview);

        // 设置editText类型，默认为Text
        if (inputType > 0) {
            edittextView.setInputType(inputType);
            // 对于数字进行整数限制
            if (inputType == InputType.TYPE_CLASS_NUMBER) {
                edittextView.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(7)
                });
            }
        }
        
        // 设置单位
        TextView unitView = (TextView) view
                .findViewById(R.id.edittext_show_content_unit);
        // A null or empty unit leaves the unit label at the layout's default visibility.
        if(unit != null && !"".equals(unit)) {
            unitView.setVisibility(View.VISIBLE);
            unitView.setText(unit);
        }

        // 显示提示信息，默认不显示
        TextView tipsView = (TextView) view
                .findViewById(R.id.edittext_show_content_tips);

        // The value is shown exactly as given, and the cursor is placed after it.
        edittextView.setText(originRecharge + "");
        edittextView.setSelection(edittextView.getText().length());

        if (textWatcher != null) {
            textWatcher.setTipsView(tipsView);
            edittextView.addTextChangedListener(textWatcher);
        }

        // 设置按钮
        CustomButton okBtn = (CustomButton) view
                .findViewById(R.id.edittext_ok_btn);
        Button cancelBtn = (Button) view.findViewById(R.id.edittext_cancel_btn);

        okBtn.setText(okTitle);
        okBtn.setButtonListener(okBtnListener);
        okBtn.setOnClickListener(new SubmitClickListener22(okBtn, edittextView));
        cancelBtn.setText(cancelTitle);
        cancelBtn.setOnClickListener(cancelBtnListener);

        return dialog;
    }
    
    /**
     * Short-lived reward popup with a type label and a "+" value. It is dismissed by
     * DelayedDismissTask after delay milliseconds, which also receives the context and the
     * visibility listener. The method returns nothing, so only that task holds the dialog.
     */
    public static void showRewardToast(Context context ,String type,String numer,long delay,Callbacks.OnCancelVisibilityListener listener) {
        Dialog dlg = new Dialog(context, R.style.custom_msg_dialog);
        final View toastRoot = LayoutInflater.from(context).inflate(R.layout.toast_info, null);
        
        TextView toast_reward_type = (TextView) toastRoot.findViewById(R.id.toast_reward_type);
        TextView toast_reward_value = (TextView) toastRoot.findViewById(R.id.toast_reward_value);
        
        toast_reward_type.setText(type);
        toast_reward_value.setText("+"+numer);
        dlg.setCancelable(true);
        
        // A non-Activity context throws ClassCastException in the cast. The catch logs it and
        // skips show(), so the timer below still runs for an unshown dialog.
        try {
            Activity act = (Activity)context;
            if (act instanceof Activity && !act.isFinishing()) {
                dlg.show();            
            }
        } catch (Exception e ) {
            e.printStackTrace();
        }
        
        // The content and the window size are set after show(). The window width is the screen
        // width minus 46dp, for example 1080 - 92 = 988 if dpToPx doubles.
        dlg.setContentView(toastRoot);
        
        WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
        dlg.getWindow().setGravity(Gravity.CENTER);
        params.width = ScreenUtils.getScreenWidth(context)-ScreenUtils.dpToPx(46.0f);
        dlg.getWindow().setAttributes(params);

        // The task runs on the Timer's own background thread, not the main thread, after the
        // delay.
        Timer timer = new Timer();
        DelayedDismissTask task = new DelayedDismissTask(context, dlg, listener);
        timer.schedule(task, delay);
    }
    
    // 支持点击后直接弹出软键盘
    public static Dialog showVotesEditDialog(
            Context ctx,
            String title, // 标题
            String player, // 选手
            String votesUnit, // 单位
            int votes, // 内部票数
            String okTitle, // 确认按钮文本
            String cancelTitle, // 取消按钮文本
            CustomButton.CustomButtonListener okBtnListener, // 确认按钮动作
            View.OnClickListener cancelBtnListener, // 取消按钮动作
            SimpleTextWatcher textWatcher, // 监听editText变化器
            BackKeyListener backKeyListener // 点击返回键动作
        ) {
        // Vote-count editor that opens the soft keyboard by itself. The field is prefilled with
        // votes, the unit label shows votesUnit, and the OK click goes through
        // SubmitClickListener3 with the button and the field. ctx must be an Activity.
        if (ctx == null) {
            return null;
        }

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.choice_votes_edittext_dialog, null);
        Dialog dialog = new Dialog(ctx, R.style.custom_msg_dialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        // Unlike the other edit dialogs, the key listener is set after setContentView. Both happen
        // before show(), so back-key handling is still in place when the dialog appears.
        dialog.setOnKeyListener(new DialogBackKeyListener(backKeyListener));

        if (!((Activity)ctx).isFinishing()) {
            dialog.show();
        }

        // 设置title
        TextView titleView = (TextView) view.findViewById(R.id.edittext_title_textview);
        titleView.setText(title);
        
        // 显示选手
        TextView playerView = (TextView) view.findViewById(R.id.edittext_player_textview);
        playerView.setText(player);
        
        // 设置EditText
        EditText edittextView = (EditText) view.findViewById(R.id.edittext_show_content_textview);
        
        // 显示单位
        TextView unitView = (TextView) view.findViewById(R.id.edittext_show_content_unit);
        
        // 显示票数信息
        edittextView.setText(votes + "");
        unitView.setText(votesUnit);
        edittextView.setSelection(edittextView.getText().length());

        if (textWatcher != null) {
            // The unit TextView is also the watcher's tips view, so whatever the watcher writes
            // there shares space with the unit text.
            textWatcher.setTipsView(unitView);
            edittextView.addTextChangedListener(textWatcher);
        }
        
        // The field is made focusable and given focus so that the keyboard, once requested,
        // attaches to it.
        edittextView.setFocusable(true);  
        edittextView.setFocusableInTouchMode(true);  
        edittextView.requestFocus();  
        
        // The keyboard request is delayed 300 ms and runs on the Timer's background thread.
        Timer timer = new Timer();
        ShowKeyboardTask task = new ShowKeyboardTask(edittextView);
        timer.schedule(task, 300);
        
        // 设置按钮
        CustomButton okBtn = (CustomButton) view.findViewById(R.id.edittext_ok_btn);
        Button cancelBtn = (Button) view.findViewById(R.id.edittext_cancel_btn);
        
        okBtn.setText(okTitle);
        okBtn.setButtonListener(okBtnListener);
        okBtn.setOnClickListener(new SubmitClickListener3(okBtn, edittextView));
        
        cancelBtn.setText(cancelTitle);
        cancelBtn.setOnClickListener(cancelBtnListener);
        
        return dialog;
    }
    
    public static Dialog showFeeListDialog(
            Context ctx,
            List<PrivilegeInfo> fees,
            FeeListDialogPaySetListener ilistener
        ) {
        // List of pay options from fees, displayed by CoinToTimeInfosAdapter. A tap goes to
        // PayOptionClickListener, which holds the same list and the caller's
        // FeeListDialogPaySetListener. ctx must be an Activity.
        if (ctx == null) {
            return null;
        }

        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.fee_list_dialog, null);
        Dialog dialog = new Dialog(ctx, R.style.custom_msg_dialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        
        if (!((Activity)ctx).isFinishing()) {
            dialog.show();
        }
        ListView paySetListView = (ListView) view.findViewById(R.id.fee_list_dialog_listview);
        
        paySetListView.setAdapter(new CoinToTimeInfosAdapter(ctx, fees));
        // A cache color hint of 0 disables the solid scroll cache color, so the transparent
        // background set next stays visible while scrolling.
        paySetListView.setCacheColorHint(0);
        paySetListView.setBackgroundResource(R.drawable.transparent_bg);
        paySetListView.setOnItemClickListener(new PayOptionClickListener(fees, ilistener));
        
        return dialog;
    }
    
    
    public static Dialog showVideoAuthDialog(
            Context context,
            String title,
            String content,
            int gravity,
            String color,
            float size,
            float top,
            float bottom,
            String okBtnTitle,
            String cancelBtnTitle,
            View.OnClickListener okBtnListener,
            View.OnClickListener cancelBtnListener,
            BackKeyListener backKeyListener
        ) {

        // Variant of showMessageDialog with styling controls for the content: gravity, a color
        // string, an optional text size and optional vertical padding. Outside touches do not
        // close it.
        if (context == null) {
            return null;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.video_auth_dialog, null);
        Dialog dlg = new Dialog(context, R.style.custom_msg_dialog);
        dlg.setOnKeyListener(new DialogKeyListener(backKeyListener));
        dlg.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dlg.setCanceledOnTouchOutside(false);

        if (!((Activity)context).isFinishing()) {
            dlg.show();            
        }
        
        // 设置Title
        RelativeLayout titleLayout = (RelativeLayout)view.findViewById(R.id.title_view);
        if (title != null && !"".equals(title)) {
            TextView titleTV = (TextView) view.findViewById(R.id.title_textview);
            titleTV.setText(title);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
        
        // 设置处理内容
        LinearLayout contentLayout1 = (LinearLayout)view.findViewById(R.id.content_layout);
        contentLayout1.setGravity(Gravity.CENTER);
        
        TextView contentTV = (TextView) view.findViewById(R.id.show_content_textview);
        contentTV.setGravity(gravity);
        // color must be a string Color.parseColor accepts. A null or unparseable value throws
        // before the text is set.
        contentTV.setTextColor(Color.parseColor(color));
        // A size of 0 keeps the layout's text size. Any other value is applied in scaled-pixel
        // units.
        if(size != 0) {
            contentTV.setTextSize(size);
        }
        // Padding changes only when both top and bottom are non-zero. top 12 with bottom 0 keeps
        // the layout's padding, while top 12 with bottom 8 gives 21.5dp sides with 12dp and 8dp
        // vertically.
        if(bottom != 0 && top != 0) {
            contentTV.setPadding(ScreenUtils.dpToPx(21.5f), ScreenUtils.dpToPx(top), ScreenUtils.dpToPx(21.5f), ScreenUtils.dpToPx(bottom));
        }
        contentTV.setText(Html.fromHtml(content));
        LinearLayout contentLayout = (LinearLayout)view.findViewById(R.id.content_layout);
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(contentLayout, context));

        
        // 设置按钮
        LinearLayout operateLayout = (LinearLayout)view.findViewById(R.id.custom_msg_dialog_operate);
        Button oneBtn = (Button) view.findViewById(R.id.one_btn);
        Button okBtn = (Button) view.findViewById(R.id.ok_btn);
        Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
        LinearLayout twoBtnLayout = (LinearLayout)view.findViewById(R.id.two_btn_layout);
        twoBtnLayout.setVisibility(View.GONE);
        LinearLayout oneBtnLayout = (LinearLayout)view.findViewById(R.id.one_btn_layout);
        oneBtnLayout.setVisibility(View.GONE);
        
        // Same three-way button choice as showMessageDialog, except that the title divider is not
        // touched here.
        if (cancelBtnListener == null && okBtnListener == null) {
            titleLayout.setVisibility(View.GONE);
            operateLayout.setVisibility(View.GONE);
        } else if(cancelBtnListener == null){
            oneBtnLayout.setVisibility(View.VISIBLE);
            
            oneBtn.setText(okBtnTitle);
            oneBtn.setOnClickListener(okBtnListener);
        } else {
            twoBtnLayout.setVisibility(View.VISIBLE);
            
            okBtn.setText(okBtnTitle);
            okBtn.setOnClickListener(okBtnListener);
            cancelBtn.setText(cancelBtnTitle);
            cancelBtn.setOnClickListener(cancelBtnListener);
        }
        
        return dlg;
    }
    
    /**
     * 未完成UI提示
     */
    public static Dialog showUnfinishTipsDialog(
            Context context,
            String tips1,
            String tips2,
            String checkTips,
            View.OnClickListener okListener,
            int iconId, 
            BackKeyListener backKeyListener
    ) {

        // Fixed-width tips card with a close icon, an image, two tip lines and one action text.
        // The close icon is wired to CloseClickListener with the context and dialog. ctx must be
        // an Activity.
        if (context == null) {
            return null;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.unfinish_tips_dialog, null);
        Dialog dlg = new Dialog(context, R.style.custom_msg_dialog);
        dlg.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The window is set to 295dp wide with wrap-content height before show(), so the size is
        // in place when it appears.
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.width = ScreenUtils.dpToPx(295.0f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dlg.getWindow().setAttributes(lp);
        dlg.setCanceledOnTouchOutside(true);

        if (!((Activity)context).isFinishing()) {
            dlg.show();            
        }
        // 关闭按钮
        ImageView closeIV = (ImageView) view.findViewById(R.id.unfinish_tips_dialog_close_btn);
        closeIV.setOnClickListener(new CloseClickListener(context, dlg));
        
        //图标
        ImageView mTipIcon = (ImageView)view.findViewById(R.id.unfinish_tips_dialog_icon);
        mTipIcon.setImageResource(iconId);
        mTipIcon.setPadding(0,ScreenUtils.dpToPx(10.0f),0,0);
        
        // tips文本
        TextView tipsTV1 = (TextView) view.findViewById(R.id.unfinish_tips_dialog_tips_one);
        tipsTV1.setText(tips1);
        TextView tipsTV2 = (TextView) view.findViewById(R.id.unfinish_tips_dialog_tips_two);
        tipsTV2.setText(tips2);
        
        // 按钮
        TextView ok = (TextView) view.findViewById(R.id.unfinish_tips_dialog_check);
        ok.setText(checkTips);
        ok.setOnClickListener(okListener);
        return dlg;
    }
    
    /**
     * Reuses the profile options layout as a three-row menu. The order row is hidden, the
     * development row is forced visible, and the three rows are relabelled with their own
     * listeners. ctx must be an Activity.
     */
    public static Dialog showMineOptionsDialog(
            Context context,
            String option1,
            String option2,
            String option3,
            View.OnClickListener l1,
            View.OnClickListener l2,
            View.OnClickListener l3
    ) {

        if (context == null) {
            return null;
        }

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.default_dialog_mine, null);
        Dialog dialog = new Dialog(context, R.style.custom_msg_dialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ScreenUtils.screenWidth-ScreenUtils.dpToPx(40.0f),
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        
        LinearLayout developLayout = (LinearLayout)view.findViewById(R.id.dialog_developmen_dynamic);
        TextView developTitle = (TextView)view.findViewById(R.id.dialog_developmen_dynamic_title);
        LinearLayout doOrderLayout = (LinearLayout)view.findViewById(R.id.dialog_do_order);
        
        doOrderLayout.setVisibility(View.GONE);
        developLayout.setVisibility(View.VISIBLE);
        
        if (!((Activity)context).isFinishing()) {
            dialog.show();            
        }

        TextView editProfile = (TextView)view.findViewById(R.id.dialog_edit_profile);
        TextView cancelBtn = (TextView)view.findViewById(R.id.dialog_mine_cancel);
        
        developTitle.setText(option1);
        editProfile.setText(option2);
        cancelBtn.setText(option3);
        
        developTitle.setOnClickListener(l1);
        editProfile.setOnClickListener(l2);
        cancelBtn.setOnClickListener(l3);
        
        return dialog;
    }
    
    /**
     * Live-session end notice with the two-button row hidden and one confirm button labelled from
     * resources. The complaint entry also gets its label and listener, so it is shown or hidden as
     * the layout places it. ctx must be an Activity.
     */
    public static Dialog showLiveFinishDialog(
            Context context,
            String content,
            View.OnClickListener tousuListener,
            View.OnClickListener confirmListener) {
        if (context == null) {
            return null;
        }

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.video_live_finish_dialog, null);

        Dialog dialog = new Dialog(context, R.style.custom_msg_dialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ScreenUtils.screenWidth-ScreenUtils.dpToPx(40.0f),
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(false);
        
        //初始化控件
        TextView contentTV = (TextView)view.findViewById(R.id.video_live_finish_dialog_content);
        TextView tousuTV = (TextView)view.findViewById(R.id.video_live_finish_dialog_tousu);
        TextView confirmTV = (TextView)view.findViewById(R.id.video_live_finish_dialog_one_btn);
        
        LinearLayout twoBtnLayout = (LinearLayout)view.findViewById(R.id.video_live_finish_dialog_two_btn_view);
        twoBtnLayout.setVisibility(View.GONE);
        confirmTV.setVisibility(View.VISIBLE);
        
        //设置文字信息及监听器
        contentTV.setText(content);
        tousuTV.setText(context.getString(R.string.video_live_dialog_tousu_btn));
        confirmTV.setText(context.getString(R.string.video_live_dialog_confirm_btn));
        tousuTV.setOnClickListener(tousuListener);
        confirmTV.setOnClickListener(confirmListener);
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
    
    /**
     * Uses the same layout as showLiveFinishDialog but hides the single confirm button and the
     * complaint entry, and fills the left and right buttons from the arguments. The two-button row
     * keeps its visibility from the layout.
     */
    public static Dialog showLiveFinishTwoButtonDialog(
            Context context,
            String content,
            String btnLeft,
            String btnRight,
            View.OnClickListener leftListener,
            View.OnClickListener rightListener) {
        if (context == null) {
            return null;
        }

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.video_live_finish_dialog, null);

        Dialog dialog = new Dialog(context, R.style.custom_msg_dialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ScreenUtils.screenWidth-ScreenUtils.dpToPx(40.0f),
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(false);
        
        //初始化控件
        TextView contentTV = (TextView)view.findViewById(R.id.video_live_finish_dialog_content);
        TextView tousuTV = (TextView)view.findViewById(R.id.video_live_finish_dialog_tousu);
        TextView confirmTV = (TextView)view.findViewById(R.id.video_live_finish_dialog_one_btn);
        LinearLayout twoBtnLayout = (LinearLayout)view.findViewById(R.id.video_live_finish_dialog_two_btn_view);
        confirmTV.setVisibility(View.GONE);
        
        //设置文字信息及监听器
        contentTV.setText(content);
        tousuTV.setVisibility(View.GONE);
        TextView leftTV = (TextView)view.findViewById(R.id.video_live_finish_dialog_left_btn);
        TextView rightTV = (TextView)view.findViewById(R.id.video_live_finish_dialog_right_btn);
        leftTV.setText(btnLeft);
        rightTV.setText(btnRight);
        leftTV.setOnClickListener(leftListener);
        rightTV.setOnClickListener(rightListener);
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
    
    /**
     * Explicitly hides the complaint entry and the two-button row and shows only the single button
     * with caller text.
     */
    public static Dialog showLiveFinishOneButtonDialog(
            Context context,
            String content,
            String btnOne,
            View.OnClickListener listener) {
        if (context == null) {
            return null;
        }

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.video_live_finish_dialog, null);

        Dialog dialog = new Dialog(context, R.style.custom_msg_dialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ScreenUtils.screenWidth-ScreenUtils.dpToPx(40.0f),
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(false);
        
        //初始化控件
        TextView contentTV = (TextView)view.findViewById(R.id.video_live_finish_dialog_content);
        TextView tousuTV = (TextView)view.findViewById(R.id.video_live_finish_dialog_tousu);
        TextView confirmTV = (TextView)view.findViewById(R.id.video_live_finish_dialog_one_btn);
        LinearLayout twoBtnLayout = (LinearLayout)view.findViewById(R.id.video_live_finish_dialog_two_btn_view);
        confirmTV.setVisibility(View.VISIBLE);
        tousuTV.setVisibility(View.GONE);
        twoBtnLayout.setVisibility(View.GONE);
        
        
        //设置文字信息及监听器
        contentTV.setText(content);
        confirmTV.setText(btnOne);
        confirmTV.setOnClickListener(listener);
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
    
    /**
     * Recharge prompt that sets only the content text and the button listener. The button's label
     * comes from the layout. Outside touches do not close it.
     */
    public static Dialog showLiveRechargeDialog(
            Context context,
            String content,
            View.OnClickListener listener) {
        
        if (context == null) {
            return null;
        }
        
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.video_live_recharge_view, null);

        Dialog dialog = new Dialog(context, R.style.custom_msg_dialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ScreenUtils.screenWidth-ScreenUtils.dpToPx(40.0f),
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(false);
        
        //初始化控件
        TextView contentTV = (TextView)view.findViewById(R.id.video_live_recharge_view_content);
        TextView rechageBtnTV = (TextView)view.findViewById(R.id.video_live_recharge_view_btn);
       
        //设置文字信息及监听器
        contentTV.setText(content);
        rechageBtnTV.setOnClickListener(listener);
        
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
        
        return dialog;
    }
    /**
     * Countdown prompt for an empty balance. The bottom buttons and divider appear only when
     * leftListener is non-null, and in that case rightListener is attached as given, even if null.
     * The countdown starts before the dialog is shown and starts even when the Activity is
     * finishing.
     */
    public static Dialog showNoMoneyDialog(Context context,int leftSecond,String content,String leftBtnText, String rightBtnText,
            View.OnClickListener leftListener,
            View.OnClickListener rightListener,
            ClickCallback callback) {
        
        if (context == null) {
            return null;
        }
        
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.video_live_no_money_dialog, null);
        
        Dialog dialog = new Dialog(context, R.style.custom_msg_dialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ScreenUtils.screenWidth-ScreenUtils.dpToPx(40.0f),
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(false);
        
        TextView leftSecondTV = (TextView)view.findViewById(R.id.video_live_no_money_dialog_count_down_time);
        LinearLayout bottomLayout = (LinearLayout)view.findViewById(R.id.video_live_no_money_dialog_bottom_view);
        ImageView divider = (ImageView)view.findViewById(R.id.video_live_no_money_dialog_divider);

        TextView contentTextView = (TextView)view.findViewById(R.id.video_live_no_money_dialog_content);
        TextView leftBtnView = (TextView)view.findViewById(R.id.video_live_no_money_dialog_left_btn);
        TextView rightBtnView = (TextView)view.findViewById(R.id.video_live_no_money_dialog_right_btn);
        
        contentTextView.setText(content);
        leftBtnView.setText(leftBtnText);
        rightBtnView.setText(rightBtnText);
        
        // Only leftListener decides whether the button row is shown.
        if (null != leftListener) {
            leftBtnView.setOnClickListener(leftListener);
            rightBtnView.setOnClickListener(rightListener);
            bottomLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        
        // leftSecond * 1000 is int arithmetic, so 30 gives 30000 ms in 1000 ms ticks. Values above
        // 2147483 seconds overflow before being widened. The timer also gets the countdown
        // TextView and the callback.
        CountdownTimer countDownTimer = new CountdownTimer(leftSecond*1000, 1000L, leftSecondTV,callback);
        countDownTimer.start();
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
    
    /**
     * Callback handed to the countdown timer in showNoMoneyDialog, the only place in this class
     * that uses it.
     */
    public interface ClickCallback{
        public void onConfirm();
    }
    
    /**
     * Receives a pay option choice from showFeeListDialog through PayOptionClickListener as a
     * position with a key and an int value.
     */
    public static interface FeeListDialogPaySetListener {
        public void onItemSelected(int position,String key,int value);
    }
    
    /**
     * Wait dialog with a progress wheel, set to the screen width minus 40dp and sized to its
     * content in height. A null message keeps the layout's default text. Outside touches do not
     * close it, and ctx must be an Activity.
     */
    public static Dialog showWaitDialog(
       Context context,String message){
        
        if (context == null) {
            return null;
        }
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_wait_view, null);
        Dialog dialog = new Dialog(context,R.style.custom_msg_dialog);
        dialog.setContentView(dialogView,new ViewGroup.LayoutParams(ScreenUtils.screenWidth-ScreenUtils.dpToPx(40.0f),ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCanceledOnTouchOutside(false);
        
        ProgressWheel wheel = (ProgressWheel)dialogView.findViewById(R.id.progress_wheel);
        TextView tv = (TextView)dialogView.findViewById(R.id.progress_tips);
        if (message != null) {
            tv.setText(message);
        }
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
    
    
}
