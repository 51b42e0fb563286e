/*
 * Collects a new user's avatar, name and sex after a first login and submits them as a
 * UserProfile. The user id, token and any profile already known arrive through
 * PhoneLoginActivity's intent extras and are shown on the form; each row opens a DialogHelper
 * dialog whose listener classes are built with this activity and can use its package-private
 * fields and public setters. A picked photo passes through onActivityResult to a crop step, and
 * the cropped file is shown and uploaded through QiniuUploader. Confirm needs a name and a sex,
 * then sends the profile through ApiManager and finishes; saveLoginAndFinish stores the login
 * session and broadcasts the code that closes LoginActivity. Back shows a confirmation dialog
 * instead of leaving.
 */
package com.dorvimex.yueding.login.phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.callback.SimpleTextWatcher;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.model.igetui.MsgDispatcher;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.BitmapUtils;
import com.dorvimex.yueding.utils.KeyboardUtils;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.QiniuUploader;
import com.dorvimex.yueding.utils.UriUtil;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.RoundImageView;

import java.io.File;

public class PhoneLoginFirstActivity extends Activity implements View.OnClickListener
{
    private TextView confirmButton;
    private View setPhotoView;
    private RoundImageView photoView;
    private RelativeLayout nameRow;
    /**
     * Package-private, like sexValue, gender and nameSet, so the dialog listeners built with this
     * activity can read and update the form.
     */
    TextView nameValue;
    private RelativeLayout sexRow;
    TextView sexValue;
    /**
     * Read from the intent, 0 when the extra is absent; written into the profile on confirm and
     * into the saved session.
     */
    private long userId;
    private String token;
    private UserProfile userInfo;
    /**
     * 0 means not chosen, 1 male and 2 female, as fillUserInfo maps them; confirm refuses to
     * submit while it is 0.
     */
    int gender = 0;

    Dialog photoDialog;
    /**
     * Set once a real name is known, so the name row's layout text is never submitted or used to
     * prefill the name dialog.
     */
    boolean nameSet = false;
    /**
     * Empty means no avatar; confirm copies it into the profile only when it is non-null and
     * non-empty.
     */
    private String avatarUrl = "";
    SimpleTextWatcher callback = new PhoneLoginFirstNameWatcher(this);
    /**
     * Holds every image load started by loadAvatar so cancelImageLoad can cancel them together.
     */
    private ImageRequestQueue imageRequest = new ImageRequestQueue();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.perfect_information);

        // Keys are the constants PhoneLoginActivity defines.
        userId = getIntent().getLongExtra(PhoneLoginActivity.EXTRA_USER_ID, 0);
        token = getIntent().getStringExtra(PhoneLoginActivity.EXTRA_TOKEN);
        userInfo = (UserProfile) getIntent().getSerializableExtra(PhoneLoginActivity.EXTRA_USER_INFO);
        initViews();
    }

    private void initViews()
    {
        // Without a profile extra, a blank profile is created carrying the client id from
        // MsgDispatcher.
        if (null == userInfo)
        {
            userInfo = new UserProfile();
            userInfo.setClientId(MsgDispatcher.getInstance().getClientId());
        }

        setPhotoView = findViewById(R.id.perfect_information_setphoto);
        photoView = (RoundImageView) findViewById(R.id.perfect_information_photo);

        nameValue = (TextView) findViewById(R.id.perfect_information_name_value);
        nameRow = (RelativeLayout) findViewById(R.id.perfect_information_name);
        confirmButton = (TextView) findViewById(R.id.perfect_information_confirm);

        sexRow = (RelativeLayout) findViewById(R.id.perfect_information_sex);
        sexValue = (TextView) findViewById(R.id.perfect_information_sex_value);
        fillUserInfo();

        setPhotoView.setOnClickListener(this);
        nameRow.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        sexRow.setOnClickListener(this);
    }

    /**
     * 判断 userInfo中是否有信息，如果有，则回显到界面中
     * userInfo 中的信息为 In: login in OK, Out : submit to server.
     */
    private void fillUserInfo()
    {
        if (userInfo.getAvatarUrl() != null)
        {
            avatarUrl = userInfo.getAvatarUrl();
            loadAvatar(photoView, avatarUrl, R.drawable.default_book_type_bg, true);
        }

        if (userInfo.getName() != null)
        {
            nameSet = true;
            nameValue.setText(userInfo.getName());
        }

        // Any value other than 1 or 2 leaves gender at 0 and the sex text as the layout sets it.
        switch (userInfo.getSex())
        {
            case 1:
                sexValue.setText(getString(R.string.my_info_gender_male));
                gender = 1;
                break;

            case 2:
                sexValue.setText(getString(R.string.my_info_gender_female));
                gender = 2;
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.perfect_information_setphoto:
                showPhotoDialog();
                break;

            case R.id.perfect_information_name:
                showNameDialog();
                break;

            case R.id.perfect_information_sex:
                showSexDialog();
                break;

            case R.id.perfect_information_confirm:
                if (null == userInfo)
                    userInfo = new UserProfile();
                // The id from the intent always overwrites whatever id the received profile held.
                userInfo.setUserId(userId);
                if (avatarUrl != null && !"".equals(avatarUrl))
                    userInfo.setAvatarUrl(avatarUrl);
                // Name is checked before sex: a blank name shows the name toast whatever the sex,
                // and a name with gender 0 shows the sex toast, so nothing is sent in either case.
                if (nameSet && !"".equals(nameValue.getText().toString().trim()))
                {
                    userInfo.setName(nameValue.getText().toString());
                    if (gender == 0)
                    {
                        AppUtils
                                .showToast(PhoneLoginFirstActivity.this, getString(R.string.first_login_sex_is_null),
                                        Toast.LENGTH_SHORT);
                    } else
                    {
                        userInfo.setSex(gender);
                        // finish() follows the submit call at once, so the activity does not wait
                        // for the update result.
                        submitInfo();
                        finish();
                    }
                } else
                {
                    AppUtils.showToast(PhoneLoginFirstActivity.this, getString(R.string.first_login_name_is_null),
                            Toast.LENGTH_SHORT);
                }
                break;

            default:
                break;
        }
    }

    private void showNameDialog()
    {
        String oldName = "";
        // The dialog is prefilled with the current name only when one has been set; otherwise it
        // opens empty.
        if (nameSet)
        {
            oldName = nameValue.getText().toString();
        }
        nameDialog = DialogHelper.showEditTextDialog(this, getString(R.string.input_name_title), oldName,
                getString(R.string.custom_dialog_ok), getString(R.string.custom_dialog_cancel),
                new PhoneLoginFirstNameButtonListener(this), new PhoneLoginFirstKeyboardClick(this), null,
                callback, InputType.TYPE_CLASS_TEXT, 20);
    }

    Dialog sexDialog;
    Dialog nameDialog;
    Dialog exitDialog;

    private void showSexDialog()
    {
        PhoneLoginFirstGenderListener listener = new PhoneLoginFirstGenderListener(this);
        // Position 1 only when the female label is shown; male and unset both map to 0.
        int checkedPos = sexValue.getText().equals(getString(R.string.my_info_gender_female)) ? 1 : 0;
        sexDialog = DialogHelper.showGenderDialog(this, listener, new PhoneLoginFirstCancelListener(this),
                new PhoneLoginFirstPopupClick(this), checkedPos);
    }

    public void submitInfo()
    {
        ApiManager.getInstance().updateUserInfo(new PhoneLoginFirstUpdateCallback(this), userInfo);
    }

    final void saveLoginAndFinish()
    {
        // 存储并设置Session
        PreferenceUtil.saveLoginSession(PhoneLoginFirstActivity.this, userId, token);

        // The session is read back from preferences after saving, so ApiManager and QiniuUploader
        // get the stored values rather than the raw fields.
        LoginSession session = PreferenceUtil.getLoginInfo(this);
        ApiManager.getInstance().setLoginSession(session);
        QiniuUploader.getInstance(PhoneLoginFirstActivity.this).setUserInfo(session);

        // 100001 is the code LoginActivityHandler treats as the end of the login flow, so a
        // registered LoginActivity finishes on it; this method itself does not finish this
        // activity.
        MessageCenter.getInstance().sendMessage(100001, 0, 0, null);
    }

    private void showPhotoDialog()
    {
        String title = getString(R.string.my_info_photo_by_pic);
        String line1 = getString(R.string.my_info_photo_by_take_pic);
        String line2 = getString(R.string.custom_dialog_cancel);
        photoDialog = DialogHelper.showMineOptionsDialog(this, title, line1, line2,
                new PhoneLoginFirstPhotoClick(this), new PhoneLoginFirstClickListener(this),
                new PhoneLoginFirstAvatarClick(this));
    }

    public void setAvatarUrl(String avatarUrl)
    {
        this.avatarUrl = avatarUrl;
    }

    public void setPhoto(Bitmap photo)
    {
        // The transparent background replaces whatever drawable sat behind the round image, so
        // only the picked photo shows.
        photoView.setImageBitmap(photo);
        photoView.setBackgroundResource(R.drawable.transparent_bg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked only for request 30000; the other two branches rely on data
        // being non-null instead.
        if (resultCode == RESULT_OK && requestCode == 30000)
        {
            // This branch crops the URI kept by KeyboardUtils.getCaptureUri() and does not read
            // data at all.
            Uri uri = KeyboardUtils.getCaptureUri();
            KeyboardUtils.cropImage(this, uri);

        } else if (requestCode == 30002 && data != null)
        {
            Uri uri = data.getData();
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            // With no cursor or no rows, the path is resolved from the URI through UriUtil;
            // otherwise the DATA column of the first row is used, and a missing column gives null
            // and no crop.
            if (cursor == null || cursor.getCount() == 0)
            {
                if (uri != null && uri.toString() != null)
                {
                    String path = UriUtil.getPath(PhoneLoginFirstActivity.this, uri);
                    String fullPath = KeyboardUtils.normalizePath(path);
                    File image = new File(fullPath);
                    Uri imge_uri = Uri.fromFile(image);
                    KeyboardUtils.cropImage(this, imge_uri);
                }

            } else
            {

                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String s = idx >= 0 ? cursor.getString(idx) : null;
                cursor.close();

                if (s != null)
                {
                    String printName = KeyboardUtils.normalizePath(s);
                    Uri imge_uri = Uri.fromFile(new File(printName));
                    KeyboardUtils.cropImage(this, imge_uri);
                }

            }
        } else if (data != null && requestCode == 30001)
        {
            final Uri uri = data.getData();
            if (uri != null)
            {
                String path = UriUtil.getPath(PhoneLoginFirstActivity.this, uri);
                File resizeIconFile = new File(path);
                final Uri finalUri = Uri.fromFile(resizeIconFile);
                // The decoded bitmap is shown at once, before the upload finishes, and the file
                // itself is what gets uploaded.
                Bitmap b = BitmapUtils.decodeUri(getApplicationContext(), finalUri, 1);
                setPhoto(b);
                QiniuUploader.getInstance(PhoneLoginFirstActivity.this)
                        .uploadImage(PhoneLoginFirstActivity.this, resizeIconFile, new PhoneLoginFirstPhotoListener(this));
            }

        }
    }

    private void showExitDialog()
    {
        // Built once and reused; later back presses reshow the same dialog when it is not already
        // visible.
        if (exitDialog == null)
        {
            exitDialog = DialogHelper.showMessageDialog(PhoneLoginFirstActivity.this,
                    "", "确定退出注册？", "取消","确定", new PhoneLoginFirstGenderClick(this),
                    new PhoneLoginFirstDoneClick(this), null);
        } else if (!exitDialog.isShowing())
            exitDialog.show();
    }

    private void loadAvatar(ImageView iconView, String iconUrl, int defIconRes, boolean useCache)
    {
        // The view is tagged with the URL it is waiting for, and the listener receives both the
        // view and the fallback drawable.
        iconView.setTag(iconUrl);
        ImageContainer request = ImageLoader.getInstance().load(iconUrl,
                new PhoneLoginFirstImageLoadListener(this, iconView, defIconRes), true, false);
        // Queued so that cancelImageLoad can cancel this request later.
        imageRequest.add(request);
    }

    public void cancelImageLoad()
    {
        if (imageRequest != null)
        {
            // The queue is set to null afterwards, so a second call skips this block.
            imageRequest.cancelAll();
            imageRequest = null;
        }
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed() is not called, so back only shows the exit confirmation and does
        // not finish the activity here.
        showExitDialog();
    }

}
