/*
 * Inflates a form entry row (title, edit box, help button, length-limit text) into this
 * RelativeLayout and acts as the click listener for the help button. A tap on that button opens an
 * image dialog through DialogHelper and keeps the returned Dialog in a field. The content string
 * is held separately from the edit box: getContent returns only what setContent last stored and
 * never reads editText.
 */
package com.dorvimex.yueding.itemview;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

public class InputEditItemView extends RelativeLayout implements View.OnClickListener{

    public View rootView;

    public TextView title;
    public EditText editText;
    public ImageView faqBtn;
    public TextView lengthLimit;
    Dialog dialog;

    Context context;

    /**
     * This starts as null and changes only through setContent.
     */
    private String content;

    public InputEditItemView(Context context) {
        this(context, null);
    }

    public InputEditItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = View.inflate(context,R.layout.book_form_input_edit, this);

        title = (TextView) rootView.findViewById(R.id.book_form_input_title);
        editText = (EditText) rootView.findViewById(R.id.book_form_input_edittext);
        faqBtn = (ImageView) rootView.findViewById(R.id.book_form_input_faq_btn);
        lengthLimit = (TextView) rootView.findViewById(R.id.book_form_input_length_limit);

        // This view registers itself, so onClick below receives the help-button taps.
        faqBtn.setOnClickListener(this);
    }

    public String getTitle() {
        // Reads the title TextView's current text, so the result reflects whatever the layout or a
        // caller last set.
        return title.getText().toString();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.book_form_input_faq_btn:
                // The returned dialog is kept in the field, and a later tap overwrites that
                // reference with the new dialog. The callback is built with this view.
                dialog = DialogHelper.showImageDialog(context, "功能介绍", R.drawable.faq_tips, new InputEditCallback(this));
                break;
        }
    }
}
