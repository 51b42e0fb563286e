/*
 * Collects an Alipay name, account and amount for a withdrawal and submits them. All three inputs
 * share one TextWatcher bound to this view, and construction requests archive status through
 * ApiManager at once. Tapping the drawing button runs checkInput and then checkMoney; if both
 * pass, the cached values go to ApiManager.loadSearch. The rule button shows a RuleDialog that is
 * created on first use. showResultDialog and showAuthDialog turn a response code into a message
 * dialog whose buttons and dismiss callbacks are helper objects holding this view, and the latest
 * dialog is kept in the dialog field.
 */
package com.dorvimex.yueding.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

/**
 * 申请提现界面
 * 
 */
public class ApplyDrawingView extends LinearLayout implements View.OnClickListener {

	public interface DrawingListener {
		public void onApplySuccess();

		public void onDismiss();

		public void onConfirm(final String drawingCash);
	}

	private LayoutInflater inflater;
	Context context;

	View rootView;

	private EditText alipayNameEdit;
	private EditText alipayAccountEdit;
	private EditText moneyEdit;
	Button drawingButton;
	private Button ruleButton;

	private RuleDialog ruleDialog;

	private String alipayName;
	private String alipayAccount;
	private String moneyText;
	private int moneyValue;
	String dialogMessage;

	Dialog dialog;
	boolean submitting = false;

	TextWatcher textWatcher = new InputTextWatcher(this);

	DrawingListener listener;

	public ApplyDrawingView(Context context) {
		this(context, null);
	}

	public ApplyDrawingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		initViews();
	}

	private void initViews() {
		rootView = this.inflater.inflate(R.layout.apply_drawing_view, this);

		alipayNameEdit = (EditText) rootView.findViewById(R.id.edit_text_alipay_name);
		alipayAccountEdit = (EditText) rootView.findViewById(R.id.edit_text_alipay_account);
		moneyEdit = (EditText) rootView.findViewById(R.id.edit_text_alipay_money);
		drawingButton = (Button) rootView.findViewById(R.id.button_drawing);
		ruleButton = (Button) rootView.findViewById(R.id.button_rule);

		alipayNameEdit.addTextChangedListener(textWatcher);
		alipayAccountEdit.addTextChangedListener(textWatcher);
		moneyEdit.addTextChangedListener(textWatcher);
		drawingButton.setOnClickListener(this);
		ruleButton.setOnClickListener(this);

		loadInfo();
	}


	private void loadInfo() {
		ApiManager.getInstance().loadArchive(new DrawingStatusCallback(this));
	}

	/**
	 * Code 1 opens the auth dialog with the ID-auth message. Codes 2 and 3 show the server message
	 * with a single "i know" button and an empty second label, and differ only in click listener
	 * and dismiss callback. Any other code shows nothing, and actionTitle is not read.
	 */
	final void showResultDialog(final int responseCode, final String actionTitle, final String responseMessage) {
		switch (responseCode) {
		case 1:
			showAuthDialog(context.getString(R.string.apply_drawing_view_id_auth));
			break;
		case 2:
			dialog = DialogHelper.showMessageDialog(context, null, responseMessage, context.getString(R.string.custom_dialog_i_know), "",
					new DismissRetryClickListener(this), null, new DismissRetryCallback(this));
			break;
		case 3:
			dialog = DialogHelper.showMessageDialog(context, null, responseMessage, context.getString(R.string.custom_dialog_i_know), "",
					new AuthClickListener(this), null, new DismissCallback(this));
			break;
		}
	}

	void showAuthDialog(final String message) {
		// Unlike the code 2 and 3 dialogs, this one has two buttons, auth and cancel, each with
		// its own click listener, plus a confirm callback.
		dialog = DialogHelper.showMessageDialog(context, null, message, context.getString(R.string.custom_dialog_auth),
				context.getString(R.string.custom_dialog_cancel), new ShareClickListener(this), new ConfirmClickListener(this),
				new ConfirmCallback(this));
	}

	/**
	 * Checks the trimmed name, account and amount in that order and returns false at the first
	 * empty one. Each value read is cached in its field, so checkMoney must run only after this
	 * returns true, because it parses the cached moneyText.
	 */
	final boolean checkInput() {
		boolean ok = false;
		this.alipayName = this.alipayNameEdit.getText().toString().trim();
		if (this.alipayName.isEmpty()) {
			return ok;
		}

		this.alipayAccount = this.alipayAccountEdit.getText().toString().trim();
		if (this.alipayAccount.isEmpty()) {
			return ok;
		}

		this.moneyText = this.moneyEdit.getText().toString().trim();

		if (this.moneyText.isEmpty()) {
			return ok;
		}

		ok = true;
		return ok;
	}

	private boolean checkMoney() {
		boolean ok = false;
		// parseInt throws NumberFormatException for text that is not a whole number, such as
		// "12.5", or for one above Integer.MAX_VALUE. Nothing here catches it. An amount of 99
		// shows the hint toast and returns false; 100 returns true.
		this.moneyValue = Integer.parseInt(this.moneyText);
		if (this.moneyValue < 100) {
			AppUtils.showToast(context, context.getString(R.string.apply_drawing_view_hit_alipay_money), Toast.LENGTH_SHORT);
		} else {
			ok = true;
		}

		return ok;
	}

	/**
	 * A failed checkInput returns without any message. Only a too-small amount produces a toast.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_drawing:

			if (!checkInput()) {
				return;
			}

			if (checkMoney()) {
				submitDrawing();
			}

			break;
		case R.id.button_rule:
			// The rule dialog is built once with argument 0 and reused on later taps.
			if (this.ruleDialog == null) {
				this.ruleDialog = new RuleDialog(context, 0);
			}

			this.ruleDialog.show();

			break;
		}
	}

	/**
	 * Sends the cached name, account and integer amount in that order, with a
	 * DrawingResultCallback holding this view to receive the result.
	 */
	private void submitDrawing() {
		ApiManager.getInstance().loadSearch(new DrawingResultCallback(this), this.alipayName, this.alipayAccount, this.moneyValue);
	}

	public void setListener(DrawingListener listener) {
		this.listener = listener;
	}
	
	public void reset() {
		
	}

}
