/*
 * Shows the signed-in user's profile (avatar, name, gender, birthday, comment) as tappable rows
 * and collects edits to it. Construction inflates the layout and binds from the profile cached in
 * MainApp's main model, or requests it through ApiManager when none is cached. Each row tap opens
 * a dialog or picker whose listener objects hold this view; the comment row instead hands its text
 * to the EditCallback set by the host. The displayed TextViews act as the working copy: isModified
 * compares them with userInfo, and getUserInfo writes them back into it.
 */
package com.dorvimex.yueding.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.UserTag;
import com.dorvimex.yueding.callback.SimpleTextWatcher;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.TimeUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyInfoEditView extends LinearLayout implements View.OnClickListener {
    private LayoutInflater inflater;
    private View rootView;
    private View photoItem;
    private ImageView avatarImage;
    private View nameItem;
    TextView nameText;
    private View genderItem;
    TextView genderText;
    private View birthdayItem;
    TextView birthdayText;
    private View commentItem;
    TextView commentText;

    /**
     * Host hook for edits this view does not make itself; onClick calls it only for the comment
     * row, passing TYPE_COMMENT and the trimmed current comment.
     */
    public interface EditCallback {
        void onEdit(int type, String value);
    }

    private EditCallback callback;

    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_NAME = 1;

    Context context;
    /**
     * Profile being edited; stays null until one is found in the main model, and getUserInfo
     * writes edited values into this same object.
     */
    UserProfile userInfo;
    Dialog photoDialog;
    Dialog nameDialog;
    Dialog commentDialog;

    private Dialog birthdayDialog;
    Dialog genderDialog;
    /**
     * Set from outside through setAvatarUrl; an empty value means no new avatar, which both
     * isModified and getUserInfo rely on.
     */
    private String avatarUrl = "";
    /**
     * Field initializers run after super() and before the constructor body, so this queue and the
     * other initialized fields already exist when initViews loads the avatar.
     */
    private ImageRequestQueue imageRequests = new ImageRequestQueue();

    /**
     * Date the birthday picker opens on; filled by bindUserInfo from the profile, or lazily by
     * showBirthdayPicker with a default.
     */
    Calendar calendar;
    private List<UserTag> userTags;

    public MyInfoEditView(Context context) {
        this(context, null);
    }

    public MyInfoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();
    }

    private void initViews() {
        rootView = inflater.inflate(R.layout.my_info_view, this);
        photoItem = rootView.findViewById(R.id.my_info_photo);
        nameItem = rootView.findViewById(R.id.my_info_name);
        genderItem = rootView.findViewById(R.id.my_info_gender);
        birthdayItem = rootView.findViewById(R.id.my_info_birthday);
        commentItem = rootView.findViewById(R.id.my_info_comment);

        photoItem.setOnClickListener(this);
        nameItem.setOnClickListener(this);
        genderItem.setOnClickListener(this);
        birthdayItem.setOnClickListener(this);
        commentItem.setOnClickListener(this);

        avatarImage = (ImageView) rootView.findViewById(R.id.my_info_photo_img);

        nameText = (TextView) rootView.findViewById(R.id.my_info_name_value);
        genderText = (TextView) rootView.findViewById(R.id.my_info_gender_value);
        birthdayText = (TextView) rootView.findViewById(R.id.my_info_birthday_value);
        commentText = (TextView) rootView.findViewById(R.id.my_info_comment_value);

        loadUserInfo();
    }

    /**
     * Pushes profile values into the rows. The birthday is expected as yyyy-MM-dd, for example
     * 1990-01-01, and is parsed so the picker can open on it; a null or empty birthday leaves both
     * the text and the calendar untouched. Tags are kept aside so getUserInfo can write them back.
     */
    void bindUserInfo(UserProfile userInfo) {
        loadAvatar(avatarImage, userInfo.getAvatarUrl());
        nameText.setText(userInfo.getName());
        genderText.setText(userInfo.getSexStr(context));
        if (userInfo.getBirthday() != null && !"".equals(userInfo.getBirthday())) {
            String ds = userInfo.getBirthday();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = null;
            try {
                d = sdf.parse(ds);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            calendar = Calendar.getInstance();
            calendar.setTime(d);
            birthdayText.setText(userInfo.getBirthday());
        }

        commentText.setText(userInfo.getComment());
        userTags = userInfo.getUserTagList();
    }

    /**
     * Prefers the cached profile; otherwise calls ApiManager.loadAll with a MyInfoEditCallback
     * holding this view, and the rows stay empty until that request answers.
     */
    private void loadUserInfo() {
        userInfo = MainApp.getInstance().getMainModel().getUserInfo();
        if (userInfo != null) {
            bindUserInfo(userInfo);
        } else {
            ApiManager.getInstance().loadAll(new MyInfoEditCallback(this));
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.my_info_photo:
                showPhotoDialog();
                break;
            case R.id.my_info_name:
                showNameDialog();
                break;
            case R.id.my_info_birthday:
                showBirthdayPicker();
                break;
            case R.id.my_info_gender:
                // Gender can only be changed for profiles whose type is 0; any other profile gets
                // a toast instead of the dialog.
                if (userInfo != null && userInfo.getType() == 0) {
                    showGenderDialog();
                } else {
                    AppUtils.showToast(context, context.getString(R.string.mine_edit_sex_error_tips), 0);
                }
                break;
            case R.id.my_info_comment:
                if (callback != null) {
                    callback.onEdit(TYPE_COMMENT, commentText.getText().toString().trim());
                }
                break;
        }
    }

    public void setCallback(EditCallback callback) {
        this.callback = callback;
    }

    private void showBirthdayPicker() {
        // With no birthday on record the picker opens at 1990-01-01, and the calendar is kept so
        // later opens reuse it. Calendar.MONTH is zero-based, which is also what DatePickerDialog
        // expects.
        if (calendar == null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = null;
            try {
                d = sdf.parse("1990-01-01");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            calendar = Calendar.getInstance();
            calendar.setTime(d);
        }
        birthdayDialog = new DatePickerDialog(context, new BirthdayPickListener(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        birthdayDialog.show();
    }

    /**
     * Null bitmaps are ignored, so the current image stays; once a real bitmap is shown the
     * background switches to transparent_bg.
     */
    public void setAvatarBitmap(Bitmap bitmap) {
        if (avatarImage != null && bitmap != null) {
            avatarImage.setImageBitmap(bitmap);
            avatarImage.setBackgroundResource(R.drawable.transparent_bg);
        }
    }

    private void showPhotoDialog() {
        photoDialog = DialogHelper.showMineOptionsDialog(context, context.getString(R.string.my_info_photo_by_pic), context.getString(R.string.my_info_photo_by_take_pic), context.getString(R.string.custom_dialog_cancel),
                new AvatarClickListener(this), new CameraClickListener(this), new SaveClickListener(this));
    }

    private void showGenderDialog() {
        GenderItemClickListener listener = new GenderItemClickListener(this);
        // Preselects index 1 when the row reads the female string, and 0 for anything else,
        // including an empty row.
        int select = genderText.getText().equals(context.getString(R.string.my_info_gender_female)) ? 1 : 0;
        genderDialog = DialogHelper.showGenderDialog(context, listener,
                new GenderCancelListener(this), new GenderClickListener(this), select);
    }

    private void showNameDialog() {
        nameDialog = DialogHelper.showNewEditTextDialog(context, context.getString(R.string.input_name_title), nameText.getText() + "",
                context.getString(R.string.custom_dialog_ok), context.getString(R.string.custom_dialog_cancel),
                new TextConfirmListener(this), new MyInfoEditAvatarClickListener(this), null, inputListener, 1, 20);
    }

    public void setComment(String comment) {
        commentText.setText(comment);
    }

    SimpleTextWatcher inputListener = new MyInfoNameWatcher(this);

    private void showCommentDialog() {
        commentDialog = DialogHelper.showEditTextDialog(context, context.getString(R.string.input_comment_title), commentText.getText() + "",
                context.getString(R.string.custom_dialog_ok), context.getString(R.string.custom_dialog_cancel),
                new MyInfoEditTextListener(this), new MyInfoEditFieldClickListener(this), null, inputListener, 1, 20);
    }

    /**
     * Stores the URL as the view's tag and queues the returned container so release can cancel the
     * request.
     */
    private void loadAvatar(ImageView v, String url) {
        v.setTag(url);
        ImageContainer cc = ImageLoader.getInstance().load(url, new AvatarLoadCallback2(this, v), true, false);
        imageRequests.add(cc);
    }

    public void release() {
        if (imageRequests != null) {
            imageRequests.cancelAll();
        }
    }

    /**
     * Derives age in whole years from the displayed birthday. Date.getYear is offset from 1900 on
     * both sides, so the difference is a plain year count; one is subtracted while this year's
     * month and day have not reached the birth month and day. Example: born 30 years back in March
     * and checked in February gives 30 - 1 = 29, while checked on the birthday itself gives 30. An
     * empty birthday, or a birth year not before the current one, gives 0.
     */
    public int getAge() {
        int age = 0;
        Date d = new Date();
        if (!"".equals(birthdayText.getText().toString().trim())) {
            Date birth = TimeUtils.parseDate(birthdayText.getText().toString(), "yyyy-MM-dd");
            if (d.getYear() > birth.getYear()) {
                age = d.getYear() - birth.getYear();
            }
            if (age > 0 && (d.getMonth() > birth.getMonth() || (d.getMonth() == birth.getMonth() && d.getDate() >= birth.getDate())))
                return age;
            else if (age > 0)
                return age - 1;
            else
                return age;
        } else {
            return age;
        }

    }

    /**
     * Writes every displayed value back into userInfo and returns it, or returns null when no
     * profile was loaded. The avatar URL is replaced only when a new one was set, and age is
     * recomputed from the birthday text through getAge.
     */
    public UserProfile getUserInfo() {
        if (userInfo != null) {
            if (avatarUrl != null && !"".equals(avatarUrl)) {
                userInfo.setAvatarUrl(avatarUrl);
            }
            userInfo.setName(nameText.getText().toString());
            userInfo.setSex(userInfo.getSexInt(context, genderText.getText().toString()));
            userInfo.setBirthday(birthdayText.getText().toString());
            userInfo.setComment(commentText.getText().toString());
            userInfo.setAge(getAge());
            userInfo.setUserTagList(userTags);
        }
        return userInfo;
    }

    /**
     * Maps the gender text to 1 for the male string and to 2 for anything else, including an empty
     * row.
     */
    public int getGenderValue() {
        return genderText.getText().toString().trim().equals(context.getString(R.string.my_info_gender_male)) ? 1 : 2;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Reports whether any row differs from the profile. A pending avatar URL counts on its own. A
     * null birthday or comment in the profile is compared as an empty string, so an untouched
     * empty row is not a change. Tags count only when this view holds a list and the profile's
     * list is missing or unequal.
     */
    public boolean isModified() {
        boolean modified = false;
        if (avatarUrl != null && !"".equals(avatarUrl)) {
            modified = true;
        }
        if (userInfo != null) {
            if (nameText.getText() != null && !nameText.getText().toString().equals(userInfo.getName())) {
                modified = true;
            }

            if (genderText.getText() != null && !genderText.getText().toString().equals(userInfo.getSexStr(context))) {
                modified = true;
            }

            if (birthdayText.getText() != null && !birthdayText.getText().toString().equals(userInfo.getBirthday() == null ? "" : userInfo.getBirthday())) {
                modified = true;
            }

            if (commentText.getText() != null && !commentText.getText().toString().equals(userInfo.getComment() == null ? "" : userInfo.getComment())) {
                modified = true;
            }

            if (userTags != null && userInfo.getUserTagList() == null) {
                modified = true;
            } else if (userTags != null && userInfo.getUserTagList() != null && !userTags.equals(userInfo.getUserTagList())) {
                modified = true;
            }
        }
        return modified;
    }
}
