/*
 * Password-change form with three fields. Callers read the raw text through the getters and check
 * it with validateInput, which toasts the first problem found. They then submit with
 * modifyPassword, which hands the old and new passwords to ApiManager with a callback bound to
 * this view.
 */
package com.dorvimex.yueding.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.utils.AppUtils;

public class ModifyPasswordView extends LinearLayout {
	
	Context context;
	private LayoutInflater inflater;
	private View view;
	
	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText confirmEdit;
	
	Dialog dialog;
	
	public ModifyPasswordView(Context context) {
		this(context, null);
	}
	
	public ModifyPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initViews();
	}
	
	/**
	 * The getters return the text untrimmed, while validateInput compares trimmed text.
	 */
	public String getOldPassword() {
		return oldPwdEdit.getText().toString();
	}
	
	public String getNewPassword() {
		return newPwdEdit.getText().toString();
	}
	
	public String getConfirmPassword() {
		return confirmEdit.getText().toString();
	}
	
	public boolean validateInput() {
		boolean isSuccess = false;
		// Checks run in order and stop at the first failure, so only one toast shows; a field
		// holding only spaces counts as empty.
		if("".equals(oldPwdEdit.getText().toString().trim())) {
			AppUtils.showToast(context, context.getString(R.string.modify_password_no_old_pwd), Toast.LENGTH_SHORT);
		} else if("".equals(newPwdEdit.getText().toString().trim())) {
			AppUtils.showToast(context, context.getString(R.string.modify_password_no_new_pwd), Toast.LENGTH_SHORT);	
		} else if(!newPwdEdit.getText().toString().trim().equals(confirmEdit.getText().toString().trim())) {
			AppUtils.showToast(context, context.getString(R.string.modify_password_no_the_same_new_pwd), Toast.LENGTH_SHORT);	
		} else {
			isSuccess = true;
		}
		return isSuccess;
	}
	
	private void initViews() {
		view = inflater.inflate(R.layout.modify_password_view, this);
		oldPwdEdit = (EditText) view.findViewById(R.id.modify_password_pwd);
		newPwdEdit = (EditText) view.findViewById(R.id.modify_password_new_pwd);
		confirmEdit = (EditText) view.findViewById(R.id.modify_password_new_pwd_confirm);
	}
	
	public void focusOldPassword() {
		// The field is made focusable first because requestFocus does nothing on a view that
		// cannot take focus.
		oldPwdEdit.setFocusable(true);
		oldPwdEdit.requestFocus();
		AppUtils.showSoftKeyboard((View) oldPwdEdit);
	}
	
	public void modifyPassword(String oldPasswd, String newPasswd) {
		// The result is delivered to ModifyPasswordCallback; the arguments are sent as given, with
		// no trimming or validation here.
		ApiManager.getInstance().loadPair(new ModifyPasswordCallback(this), oldPasswd, newPasswd);
	}
}
