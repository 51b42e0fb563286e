/*
 * Identity-authentication form: the user enters a name and an ID number and attaches a photo, and
 * submitting uploads the photo and then sends all three to the server. Text changes and setPhoto
 * both re-run the fill check. That check caches the trimmed name and ID number in fields and
 * switches the apply button between clickable and unclickable styles. On apply, submitAuth shows a
 * LoadingDialog and uploads the file at photoPath; AuthUploadCallback then passes the returned key
 * to requestApply, and AuthSubmitCallback closes the dialog and shows success or an error. Helper
 * listeners in this package read and write the package-private fields directly.
 */
package com.dorvimex.yueding.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.utils.BitmapUtils;
import com.dorvimex.yueding.utils.QiniuUploader;
import com.dorvimex.yueding.utils.UriUtil;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.io.File;

public class AuthView extends LinearLayout implements View.OnClickListener {

    Context context;

    private EditText nameEdit;

    private EditText idNumEdit;

    private TextView pictureText;

    private ImageView pictureImage;

    private Button applyButton;

    private LayoutInflater inflater;

    /**
     * The inflated layout root, which is this view itself because inflate attaches to it;
     * AuthSubmitCallback hides the keyboard through it.
     */
    View rootView;

    Dialog photoDialog;

    /**
     * Set only by setPhoto. checkInputsFilled requires it to be non-null, and the preview click
     * uses it in preference to authPhotoUrl.
     */
    private Uri photoUri;

    /**
     * Path of the file that submitAuth uploads; setPhoto stores it even when the Uri it receives
     * is null.
     */
    String photoPath;

    /**
     * Created anew on each submit. The upload and submit callbacks update and dismiss it, checking
     * for null first.
     */
    LoadingDialog progressDialog;

    Dialog successDialog;

    Dialog giveUpDialog;

    /**
     * Receives onGiveUp when the give-up dialog is confirmed.
     */
    AuthListener listener;

    /**
     * name and idNum are overwritten by every fill check or empty check, and they are the values
     * requestApply sends.
     */
    private String name;

    private String idNum;

    // 用于显示认证照片的url
    private String authPhotoUrl;

    /**
     * Holds the last result of checkInputsFilled, as stored by updateApplyButton.
     */
    private boolean canApply = false;

    private Handler handler;

    /**
     * Collects the image requests made by loadPreview so that release can cancel them all.
     */
    private ImageRequestQueue imageLoader = new ImageRequestQueue();

    private ImageViewerDialog photoChooser;

    public AuthView(Context context, String authPhotoUrl) {
        this(context, null, authPhotoUrl);

    }

    /**
     * authPhotoUrl is stored before initViews because initViews loads it into the preview.
     */
    public AuthView(Context context, AttributeSet attrs, String authPhotoUrl) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.authPhotoUrl = authPhotoUrl;
        initData();
        initViews();
    }

    private void initData() {
    }

    private void initViews() {
        rootView = inflater.inflate(R.layout.apply_drawing_id_auth_view, this);
        nameEdit = (EditText) rootView.findViewById(R.id.edit_text_authentic_name);
        idNumEdit = (EditText) rootView.findViewById(R.id.edit_text_id_num);
        pictureText = (TextView) rootView.findViewById(R.id.textview_picture);
        pictureImage = (ImageView) rootView.findViewById(R.id.imageView_picture);
        applyButton = (Button) rootView.findViewById(R.id.button_apply);

        // Shows the photo at authPhotoUrl, or the launcher icon when the load fails or returns no
        // bitmap.
        loadPreview(pictureImage, authPhotoUrl, R.drawable.ic_launcher, false);

        nameEdit.addTextChangedListener(textWatcher);
        idNumEdit.addTextChangedListener(textWatcher);

        pictureImage.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        pictureText.setOnClickListener(this);
        // On press and release, the touch listener toggles whether both text fields can take
        // focus, and it returns false so the click still reaches onClick.
        pictureText.setOnTouchListener(new PasswordFocusTouchListener(this));
    }

    /**
     * Both focus flags are set on both fields, so with false they can take focus neither normally
     * nor in touch mode.
     */
    void setInputEnabled(boolean enable) {
        nameEdit.setFocusable(enable);
        idNumEdit.setFocusable(enable);
        nameEdit.setFocusableInTouchMode(enable);
        idNumEdit.setFocusableInTouchMode(enable);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int s1, int s2, int s3) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int s1, int s2, int s3) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit to either field re-evaluates whether apply is allowed.
            updateApplyButton();
        }
    };

    /**
     * Example: with the name and ID number filled but no photo picked, the check gives false, so
     * the button stays unclickable on the red background until setPhoto supplies a Uri.
     */
    final void updateApplyButton() {
        canApply = checkInputsFilled();
        if (canApply) {
            applyButton.setClickable(true);
            applyButton.setBackgroundResource(R.drawable.btn_black_selector);
        } else {
            applyButton.setClickable(false);
            applyButton.setBackgroundResource(R.drawable.red_btn_bg_fifity);
        }
    }

    /**
     * All three must be present: the trimmed name, the trimmed ID number and a non-null photoUri,
     * and whitespace-only text counts as empty. idNum is re-read only when the name is non-empty,
     * so with an empty name it keeps its earlier value.
     */
    private boolean checkInputsFilled() {
        boolean filled = false;
        name = nameEdit.getText().toString().trim();
        if (!name.isEmpty()) {
            idNum = idNumEdit.getText().toString().trim();
            if (!idNum.isEmpty() && photoUri != null) {
                filled = true;
            }
        }

        return filled;
    }

    /**
     * True only when the name, the ID number and the photo are all missing. Here idNum is re-read
     * only when the name is empty.
     */
    public boolean isFormEmpty() {
        boolean isEmpty = false;
        name = nameEdit.getText().toString().trim();
        if (name.isEmpty()) {
            idNum = idNumEdit.getText().toString().trim();
            if (idNum.isEmpty() && photoUri == null) {
                isEmpty = true;
            }
        }
        return isEmpty;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_picture:
                showPhotoChooser();
                break;
            case R.id.imageView_picture:
                // A newly picked photo is shown from its local Uri with mode 2; otherwise the
                // earlier authPhotoUrl is shown with mode 1.
                if (photoUri != null) {
                    photoChooser = new ImageViewerDialog(context, photoUri, 2);
                } else {
                    photoChooser = new ImageViewerDialog(context, authPhotoUrl, 1);
                }

                photoChooser.show();
                break;
            case R.id.button_apply:
                // Re-running the check refreshes the cached name and idNum just before the upload,
                // so the values sent match the fields at the time of the click.
                if (checkInputsFilled()) {
                    submitAuth();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uploads first. AuthUploadCallback then calls requestApply with the returned key.
     */
    private void submitAuth() {
        progressDialog = new LoadingDialog(context);
        progressDialog.setTipText(context.getString(R.string.is_upload));
        progressDialog.setRotateImage(R.drawable.login_loading2);
        progressDialog.setTitle(context.getString(R.string.is_upload_tips));
        progressDialog.setCancelable(true);

        progressDialog.showLoading();

        // Relies on photoPath having been set by setPhoto. From here AuthUploadCallback drives the
        // next step.
        QiniuUploader.getInstance(context).uploadImage(context, new File(photoPath), new AuthUploadCallback(this));
    }

    /**
     * Sends the name and ID number cached by the last check, with the uploaded photo's key.
     */
    final void requestApply(String photoKey) {
        ApiManager.getInstance().submitTrace(new AuthSubmitCallback(this), name, idNum, photoKey);
    }

    private void showPhotoChooser() {
        // Offers picking a picture, taking a photo, or cancelling. The pick button's listener
        // starts photo picking with 480 and 480 and closes this dialog.
        photoDialog = DialogHelper.showMineOptionsDialog(context, context.getString(R.string.my_info_photo_by_pic), context.getString(R.string.my_info_photo_by_take_pic),
                context.getString(R.string.custom_dialog_cancel), new PhotoPickClickListener(this), new ActivityClickListener(this), new SubmitClickListener(this));
    }

    final void showSuccessDialog() {

        // Shown by AuthSubmitCallback after a submit that returns status 1.
        successDialog = DialogHelper.showVideoAuthDialog(context, null, context.getString(R.string.auth_upload_success_tips), 3, "#000000", 18, 32, 40, context
                .getString(R.string.custom_dialog_i_know), "", new ShowOptionsClickListener(this), null, new OptionsDialogCallback(this));
    }

    /**
     * With a null Uri only photoPath changes and photoUri keeps its previous value. The preview is
     * decoded from the path that UriUtil resolves, and the apply state is refreshed only when
     * decoding gives a bitmap.
     */
    public void setPhoto(Uri photo, String compressFilePath) {
        this.photoPath = compressFilePath;
        if (photo != null) {
            this.photoUri = photo;
            String filePath = UriUtil.getPath(context, photo);
            File photoFile = new File(filePath);
            Uri uri = Uri.fromFile(photoFile);
            Bitmap bitmap = BitmapUtils.decodeUri(context, uri, 1);
            if (pictureImage != null && bitmap != null) {
                pictureImage.setImageBitmap(bitmap);
                pictureImage.setBackgroundResource(R.drawable.transparent_bg);
                updateApplyButton();
            }
        }
    }

    private void loadPreview(ImageView imageView, final String coverUrl, final int defaultResource, boolean needClip) {
        imageView.setTag(coverUrl);

        ImageLoadListener listener = new PreviewImageLoadListener(this, imageView, defaultResource);

        ImageContainer imageContainer = ImageLoader.getInstance().load(coverUrl, listener, true, false);

        // The request is kept so that release can cancel it.
        imageLoader.add(imageContainer);
    }

    public void showGiveUpDialog() {
        // Cancel only closes the dialog. Give up also closes it and then calls listener.onGiveUp.
        giveUpDialog = DialogHelper.showVideoAuthDialog(context, null, context.getString(R.string.give_up_establish_competition_tips), 3, "#000000", 18, 32, 40, context
                .getString(R.string.custom_dialog_cancel), context.getString(R.string.custom_dialog_give_up), new GiveUpDialogCancelListener(this), new GiveUpDialogConfirmListener(this),
                new GiveUpDialogCallback(this));
    }

    public void setListener(AuthListener listener) {
        this.listener = listener;
    }

    public interface AuthListener {

        void onConfirm();

        void onGiveUp();
    }

    /**
     * Cancels every pending preview image request and clears the progress dialog reference.
     */
    public void release() {
        if (imageLoader != null) {
            imageLoader.cancelAll();
        }

        if (progressDialog != null) {
            progressDialog = null;
        }
    }
}
