/*
 * Holds three editable text fields exposed as the first, second and third word, each with a getter
 * returning its current text as a String and a setter replacing it.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

public class EditBlessWordView extends RelativeLayout {
    private Context context;
    
    private LayoutInflater inflater;
    
    private View             contentView;
    private EditText firstEdit;
    private EditText secondEdit;
    private EditText thirdEdit;

    public EditBlessWordView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private void initViews()
    {
    }
    
    public String getFirstWord()
    {
        // toString copies the current Editable content, so later edits don't change the returned
        // String.
        return firstEdit.getText().toString();
    }

    public String getSecondWord()
    {
        return secondEdit.getText().toString();
    }

    public String getThirdWord()
    {
        return thirdEdit.getText().toString();
    }

    public void setFirstWord(String text)
    {
        // setText replaces the whole field content rather than appending to it.
        firstEdit.setText(text);
    }

    public void setSecondWord(String text)
    {
        secondEdit.setText(text);
    }

    public void setThirdWord(String text)
    {
        thirdEdit.setText(text);
    }
}
