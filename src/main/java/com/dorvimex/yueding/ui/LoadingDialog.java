/*
 * Shows a full-screen loading dialog with a rotating image and tip text. Views are built in the
 * constructor, so setTipText and setRotateImage work before showLoading is called. A back press
 * either notifies the CancelListener and dismisses the dialog, or, after setBackLocked(true),
 * keeps the dialog open and toasts the title text instead.
 */
package com.dorvimex.yueding.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.view.RotateView;

public class LoadingDialog extends Dialog implements View.OnClickListener{
    private static final String TAG = LoadingDialog.class.getSimpleName();
    private Context context;
    /**
     * True means the back key is locked: onBackPressed toasts the title instead of dismissing.
     */
    private boolean cancelable = false;
    private View contentView;

    private TextView tipView;
    private RotateView rotateView;
    /**
     * Used only as the toast text on a locked back press; initViews fills it from a string
     * resource by default.
     */
    public String title;
    private RotateView auxRotateView;
    /**
     * 按返回键取消时回调
     */
    private CancelListener cancelListener;

    /**
     * 取消监听
     */
    public interface  CancelListener{
        public void onCancel();
    }

    public LoadingDialog(Context context){
        super(context,R.style.GuideMaskDialog);
        this.context = context;
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
    }

    private void initViews(){
        this.contentView = getLayoutInflater().inflate(R.layout.loading_view2, null);
        // The content also uses MATCH_PARENT in both directions, so the layout covers the whole
        // window.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        this.contentView.setLayoutParams(layoutParams);
        setContentView(this.contentView, layoutParams);
        this.tipView = ((TextView)this.contentView.findViewById(R.id.loading_view_two_txt));
        this.rotateView = ((RotateView)this.contentView.findViewById(R.id.loading_rotate));
        this.title = this.context.getString(R.string.meger_ing_tips);
    }

    public void setTipText(String text){
        if(this.tipView != null){
            this.tipView.setText(text);
        }
    }

    public void setRotateImage(int resId){
        this.rotateView.setImageResource(resId);
    }

    public void setTitleText(String text){
        // Changes only the toast text shown on a locked back press, not anything drawn in the
        // dialog.
        this.title = text;
    }

    public void setBackLocked(boolean locked){
        this.cancelable = locked;
    }

    public void showLoading(){
        // The spinner is made visible each time, just before show().
        if(this.rotateView != null)
            this.rotateView.setVisibility(View.VISIBLE);
        show();
    }

    @Override
    public void onBackPressed(){
        if(this.cancelable){
            AppUtils.showToast(this.context, this.title, 0);
        }else {
            // The listener runs before dismiss, and only when the back key is not locked.
            if (cancelListener!=null){
                cancelListener.onCancel();
            }
            dismiss();
        }
    }

    @Override
    public void onClick(View view){
        switch(view.getId()){
            default:
                return;
        }
    }

    /**
     * 设置取消监听
     */
    public void setCancelListener(CancelListener listener){
        this.cancelListener = listener;
    }
}
