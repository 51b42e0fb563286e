/*
 * Keeps the remaining-character counter of the comment view current on every text change, and
 * forwards each change to the view's listener when one is set.
 */
package com.dorvimex.yueding.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorvimex.yueding.R;

class CommentTextWatcher implements TextWatcher
{
	final EditMyCommentView view;
	
	CommentTextWatcher(EditMyCommentView editmycommentview)
	{
		view = editmycommentview;
	}

	@Override
	public void afterTextChanged(Editable editable)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	/**
	 * The count is maxLength minus the full current length of inputText, not the changed range.
	 * With maxLength 140 and 20 characters typed it shows 120, and text longer than maxLength
	 * gives a negative number.
	 */
	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
		// Shows how many characters are still left
		view.countView.setText((new StringBuilder())
				.append(view.context.getString(R.string.input_comment_tips_left))
				.append(view.maxLength - view.inputText.getText().length())
				.append(view.context.getString(R.string.input_comment_tips_right))
				.toString());
		if (view.listener != null)
			view.listener.onTextChanged(charsequence, i, j, k);
	}
}
