package com.dorvimex.yueding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A dialog's confirm button: the dialog's click listener submits the typed text or the chosen
 * rating through it, and it hands them to its listener.
 */
public class CustomButton extends Button {

	/** What a dialog's confirm button hands over: a text, a value, or three texts. */
	public interface CustomButtonListener {
		default void onConfirm(String text) {
		}

		default void onProgressChanged(float value) {
		}

		default void onTextsChanged(String first, String second, String third) {
		}
	}

	private CustomButtonListener listener;

	public CustomButton(Context context) {
		super(context);
	}

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setButtonListener(CustomButtonListener listener) {
		this.listener = listener;
	}

	/** Hands the text to the listener. */
	public void submit(String text) {
		if (listener != null) {
			listener.onConfirm(text);
		}
	}

	/** Hands the rating to the listener. */
	public void submitRating(float rating) {
		if (listener != null) {
			listener.onProgressChanged(rating);
		}
	}
}
