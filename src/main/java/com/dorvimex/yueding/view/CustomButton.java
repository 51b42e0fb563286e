/*
 * Holds one listener and forwards two kinds of value to it: submit sends text into onConfirm and
 * submitRating sends a float into onProgressChanged. Each default method calls the next name in
 * its chain, so a value travels down until it reaches an overridden method, and that override ends
 * the chain unless it calls on itself. A chain with no override at all drops the value at its
 * last, empty method.
 */
package com.dorvimex.yueding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A dialog's confirm button: the dialog's click listener submits the typed text or the chosen
 * rating through it, and it hands them to its listener.
 */
public class CustomButton extends Button {

	/**
	 * What a dialog's confirm button hands over: a text, a value, or three texts. The button calls
	 * the first name of each shape; an implementer overrides the one spelling it uses.
	 */
	public interface CustomButtonListener {
		/**
		 * Text chain, from onConfirm through onSubmit and the other one-text names down to
		 * onClick; if two links are overridden, only the earlier one runs.
		 */
		default void onConfirm(String text) {
			onSubmit(text);
		}

		default void onSubmit(String text) {
			onInput(text);
		}

		default void onInput(String text) {
			onInputConfirmed(text);
		}

		default void onInputConfirmed(String text) {
			onNameConfirmed(text);
		}

		default void onNameConfirmed(String text) {
			onTextSubmitted(text);
		}

		default void onTextSubmitted(String text) {
			onTextInput(text);
		}

		default void onTextInput(String text) {
			onTextClick(text);
		}

		default void onTextClick(String text) {
			onResult(text);
		}

		default void onResult(String text) {
			onDialogConfirm(text);
		}

		default void onDialogConfirm(String text) {
			onTextChanged(text);
		}

		/**
		 * Shares its name with the three-text onTextChanged below; the argument count keeps the
		 * two chains apart.
		 */
		default void onTextChanged(String text) {
			onClick(text);
		}

		default void onClick(String text) {
		}

		/**
		 * Rating chain, entered by submitRating, running through the value and score names to the
		 * empty onRatingChanged.
		 */
		default void onProgressChanged(float value) {
			onValueChanged(value);
		}

		default void onValueChanged(float value) {
			onSlide(value);
		}

		default void onSlide(float value) {
			onProgress(value);
		}

		default void onProgress(float value) {
			onValueChange(value);
		}

		default void onValueChange(float value) {
			onValueInput(value);
		}

		default void onValueInput(float value) {
			onScoreSelected(value);
		}

		default void onScoreSelected(float value) {
			onScoreChanged(value);
		}

		default void onScoreChanged(float value) {
			onScale(value);
		}

		default void onScale(float value) {
			onRatingChanged(value);
		}

		default void onRatingChanged(float value) {
		}

		/**
		 * Three-text chain: submit and submitRating never enter it, so it runs only when code
		 * holding the listener calls one of these names directly.
		 */
		default void onTextsChanged(String first, String second, String third) {
			onExtraTextChanged(first, second, third);
		}

		default void onExtraTextChanged(String first, String second, String third) {
			onTextEvent(first, second, third);
		}

		default void onTextEvent(String first, String second, String third) {
			onTextChanged(first, second, third);
		}

		default void onTextChanged(String first, String second, String third) {
			onPartialInput(first, second, third);
		}

		default void onPartialInput(String first, String second, String third) {
			onMessage(first, second, third);
		}

		default void onMessage(String first, String second, String third) {
			onInputConfirm(first, second, third);
		}

		default void onInputConfirm(String first, String second, String third) {
			onExtra(first, second, third);
		}

		default void onExtra(String first, String second, String third) {
			onDialogResult(first, second, third);
		}

		default void onDialogResult(String first, String second, String third) {
			onDialogInput(first, second, third);
		}

		default void onDialogInput(String first, String second, String third) {
			onCustomAction(first, second, third);
		}

		default void onCustomAction(String first, String second, String third) {
			onDialogThreeArgs(first, second, third);
		}

		default void onDialogThreeArgs(String first, String second, String third) {
		}
	}

	/**
	 * Empty subinterfaces that add only a type name; an instance of either can be passed to
	 * setButtonListener.
	 */
	public interface OnActionListener extends CustomButtonListener {
	}

	public interface OnInputListener extends CustomButtonListener {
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
		// The listener starts as null, so both submit methods do nothing until one is set.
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
