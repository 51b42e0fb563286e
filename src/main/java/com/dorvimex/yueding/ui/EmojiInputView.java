/*
 * Builds a chat-style input bar from the default_input_edit layout: a left button, a text field, a
 * commit button and, on API 16 and later, an emoji button with an emoji grid. Helper classes in
 * this package receive this view and use its package-private fields directly. The text watcher
 * toggles the commit button, the touch and click listeners show or hide the grid, and a
 * global-layout listener added by bindKeyboardListener tracks the soft keyboard. keyboardVisible
 * and emojiGridVisible are state shared with that layout listener. Clicks go through onClick,
 * which reports to the Listener set by setListener.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.ui.adapter.EmojiAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.NetworkUtils;

public class EmojiInputView extends RelativeLayout implements View.OnClickListener {
    private LayoutInflater inflater;
    private RelativeLayout leftView;
    private ImageView leftButton;
    /**
     * Package-private so the watcher and listener classes in this package can reach these views
     * directly.
     */
    TextView commitButton;
    EditText inputEdit;
    private View rootView;
    private ImageView emojiButton;
    /**
     * Stays null below API 16 because the emoji views are never looked up there, so each method in
     * this class that uses the grid checks it for null first.
     */
    GridView emojiGrid;
    View divider;

    private EmojiAdapter emojiAdapter;
    private String[] emojiNames;

    /**
     * Optional: every call through it is null-checked here and in KeyboardLayoutListener2, so
     * events are dropped until setListener is called.
     */
    Listener listener;

    private Context context;
    /**
     * Set once the grid has taken its first height, so later keyboard openings do not resize it
     * again.
     */
    private boolean emojiGridSized = false;

    private ImageView inputLine;

    /**
     * Also read and written by KeyboardLayoutListener2 to choose which keyboard-toggle callback to
     * send; emojiGridVisible otherwise follows setEmojiVisibility.
     */
    boolean keyboardVisible = false;
    boolean emojiGridVisible = false;

    public EmojiInputView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        initViews();
    }

    private void initViews() {
        // Passing this view as the root attaches the inflated layout's children directly to this
        // RelativeLayout.
        rootView = inflater.inflate(R.layout.default_input_edit, this);
        inputEdit = (EditText) rootView.findViewById(R.id.default_input_edit_edittext);
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);

        inputLine = (ImageView) rootView.findViewById(R.id.default_input_edit_line);

        commitButton = (TextView) rootView.findViewById(R.id.default_input_edit_commit_btn);

        // 左侧
        leftView = (RelativeLayout) rootView.findViewById(R.id.default_input_left_view);
        leftButton = (ImageView) rootView.findViewById(R.id.default_input_edit_left_btn);
        leftView.setOnClickListener(this);

        commitButton.setOnClickListener(this);

        // Emoji support is wired up only on API 16 and later; below that, emojiButton, emojiGrid
        // and divider stay null.
        if (Build.VERSION.SDK_INT >= 16) {

            emojiButton = (ImageView) rootView.findViewById(R.id.default_input_edit_emoji_btn);
            emojiGrid = (GridView) rootView.findViewById(R.id.default_input_edit_gridview);
            divider = rootView.findViewById(R.id.default_input_edit_divider);

            emojiButton.setOnClickListener(this);
            emojiButton.setVisibility(View.VISIBLE);

            // Starts disabled because the field starts empty; the watcher added at the end enables
            // it once text appears.
            commitButton.setEnabled(false);
            inputEdit.setOnTouchListener(new EmojiGridHideTouchListener(this));


            // Fills the grid from the emoji string array, and tapping a cell inserts that cell's
            // text at the cursor through EmojiItemClickListener2.
            if (emojiAdapter == null) {
                emojiNames = getResources().getStringArray(R.array.emoji);
                emojiAdapter = new EmojiAdapter(emojiNames, context);
                emojiGrid.setAdapter(emojiAdapter);
                emojiAdapter.setOnItemClickListener(new EmojiItemClickListener2(this));
            }
        }

        inputEdit.addTextChangedListener(new CommitButtonTextWatcher(this));
    }


    /**
     * Swaps the underline drawable: it is pressed while the keyboard or the grid is open, and
     * unpressed when the emoji button closes the grid.
     */
    void setInputLinePressed(boolean isPress) {
        if (isPress) {
            inputLine.setBackgroundResource(R.drawable.edit_layer_list_press);
        } else {
            inputLine.setBackgroundResource(R.drawable.edit_layer_list);
        }
    }

    public void setHintText(String text) {
        inputEdit.setHint(text);
    }

    public void setInputText(String text) {
        inputEdit.setText(text);
    }

    public void focusInput() {
        inputEdit.requestFocus();
        inputEdit.requestFocusFromTouch();
    }

    public EditText getInputEdit() {
        return inputEdit;
    }

    /**
     * Reports GONE when there is no grid, as happens below API 16.
     */
    public int getEmojiVisibility() {
        return emojiGrid == null ? View.GONE : emojiGrid.getVisibility();
    }

    /**
     * Gives the grid and the divider the same visibility and mirrors it into emojiGridVisible,
     * where INVISIBLE counts as not visible. With no grid nothing changes, including the flag.
     */
    public void setEmojiVisibility(int visibility) {
        if (emojiGrid != null) {
            emojiGrid.setVisibility(visibility);
            divider.setVisibility(visibility);

            if (visibility == View.VISIBLE) {
                emojiGridVisible = true;
            } else {
                emojiGridVisible = false;
            }
        }
    }

    /**
     * Needs the context to be an Activity that has a focused view. A failed cast or a missing
     * focus throws, and the exception is only printed, so the keyboard stays as it was.
     */
    private void hideSoftKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) ((Activity) context)
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus()
                    .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        String content;
        switch (view.getId()) {
            case R.id.default_input_left_view:
                if (listener != null) {
                    listener.onLeftClick();
                }
                break;
            // Sending requires a network connection and a logged-in user. If either is missing,
            // the code shows a toast or opens LoginActivity and returns without calling onSend, so
            // the text stays in the field.
            case R.id.default_input_edit_commit_btn:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    AppUtils.showToast(context, context.getString(R.string.net_unconnect_no_send),
                            Toast.LENGTH_SHORT);
                    return;
                }
                if (!AppUtils.isUserLoggedIn(context)) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    if (context instanceof Activity) {
                        AppUtils.overridePendingTransitionByType((Activity) context, 1);
                    }
                    return;
                }
                // The text is passed on unchanged and this method does not clear the field.
                content = inputEdit.getText().toString();
                if (listener != null) {
                    listener.onSend(content);
                }
                inputEdit.requestFocus();
                break;
            // When the grid is hidden, the keyboard is closed first and the grid appears 200 ms
            // later through EmojiShowRunnable. In any other state, INVISIBLE included, the grid is
            // closed and the underline reset.
            case R.id.default_input_edit_emoji_btn:
                if (emojiGrid != null && emojiGrid.getVisibility() == View.GONE) {
                    // 显示表情之前 隐藏键盘
                    hideSoftKeyboard();

                    new Handler().postDelayed(new EmojiShowRunnable(this), 200);
                } else {
                    setEmojiVisibility(View.GONE);
                    setInputLinePressed(false);
                }
                inputEdit.requestFocus();
                break;
        }
    }

    public void setLeftViewVisibility(int visibe) {
        leftView.setVisibility(visibe);
    }

    /**
     * Only the first height is applied. With no grid the call does nothing and does not mark the
     * grid as sized. KeyboardLayoutListener2 passes in the measured keyboard height.
     */
    final void setEmojiGridHeight(int height) {
        if (!emojiGridSized && emojiGrid != null) {
            emojiGridSized = true;
            LayoutParams params = (LayoutParams) emojiGrid.getLayoutParams();
            params.height = height;
            emojiGrid.setLayoutParams(params);
        }
    }

    /**
     * @param rootView      根布局
     * @param scrollToBelow 需要滚动到底的view
     */
    public void bindKeyboardListener(final View rootView, View scrollToBelow) {
        // rootView is watched for layout changes to detect the keyboard, and scrollToBelow is
        // scrolled so that its bottom sits at the top of the keyboard. The listener is never
        // removed here.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener2(this, rootView, scrollToBelow));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * onKeyboardToggled(true) is also sent when the emoji grid is showing with no keyboard
     * recorded, not only for the real keyboard.
     */
    public static interface Listener {
        void onLeftClick();

        void onSend(String text);

        void onKeyboardToggled(boolean isShow);
    }

    public void setLeftIcon(int icon) {
        leftButton.setImageResource(icon);
    }
}
