/*
 * Builds dialogs, and ListView contents for dialogs, from Android views and resources.
 * showMessageDialog and showViewMessageDialog both delegate to showCustomDialog. It inflates one
 * shared layout, shows the dialog, then turns the title, content and button areas on or off from
 * its arguments. The list builders return a ListView with the same divider styling and an adapter
 * that reports clicks to the caller's listener. They show nothing themselves, so callers place the
 * view in a dialog, for example through showViewDialog.
 */
package com.dorvimex.yueding.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.ShareContentView;
import com.dorvimex.yueding.ui.adapter.ExclusiveTextAdapter;
import com.dorvimex.yueding.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * 生成不同的对话框,展示不同的Dialog
 */
public class DialogFactory {
	
	/**
	 * Shows the caller's view at full size in a dialog styled custom_msg_dialog. Outside touches
	 * do not cancel it, and the returned Dialog lets the caller hide or dismiss it.
	 */
	public static Dialog showViewDialog(Context context,View view) {
		 Dialog menuWindow = new Dialog(context, R.style.custom_msg_dialog);
		 menuWindow.setContentView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		 menuWindow.setCanceledOnTouchOutside(false);
		 menuWindow.show();
		 return menuWindow;
	}
	
	/**
	 * Text variant: with a null content view, showCustomDialog renders content as HTML, so content
	 * must be non-null.
	 */
	public static Dialog showMessageDialog(Context context,
			String title, String content, String ok, String cancel,
			View.OnClickListener okListener, View.OnClickListener cancelListener) {
		return showCustomDialog(context, title, content, null, ok, cancel,
				okListener, cancelListener);
	}

	/**
	 * View variant: the empty text is ignored whenever contenView is non-null, because the view
	 * replaces the content area's children.
	 */
	public static Dialog showViewMessageDialog(Context context,
			String title, View contenView, String ok, String cancel,
			View.OnClickListener okListener, View.OnClickListener cancelListener) {
		return showCustomDialog(context, title, "", contenView, ok, cancel,
				okListener, cancelListener);
	}

	/**
	 * Unlike showViewDialog, outside touches cancel this dialog. It is shown before its views are
	 * filled in. Lookups still work because mRootView is the inflated view given to
	 * setContentView.
	 */
	public static Dialog showCustomDialog(Context context, String title,
			String contentStr, View contenView, String ok, String cancel,
			View.OnClickListener okListener, View.OnClickListener cancelListener) {
		View mRootView =  LayoutInflater.from(context).inflate(R.layout.custom_msg_dialog, null);
		Dialog menuWindow = new Dialog(context, R.style.custom_msg_dialog);
		menuWindow.setContentView(mRootView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		menuWindow.setCanceledOnTouchOutside(true);

		menuWindow.show();
		final RelativeLayout title_view = (RelativeLayout) mRootView.findViewById(R.id.title_view);
		// A null or empty title hides the whole title bar, which also counts toward the compact
		// layout below.
		if (title != null && !"".equals(title)) {
			TextView title_back = (TextView) mRootView.findViewById(R.id.title_textview);
			title_back.setText(title);
		} else
			title_view.setVisibility(View.GONE);

		LinearLayout content_layout = (LinearLayout) mRootView.findViewById(R.id.content_layout);
		// Text is trimmed and parsed as HTML, so contentStr must be non-null on this path. A
		// supplied view instead replaces everything in content_layout.
		if (contenView == null) {
			TextView contentTextView = (TextView) mRootView.findViewById(R.id.show_content_textview);
			contentTextView.setText(Html.fromHtml(contentStr.trim()));
		} else {
			content_layout.removeAllViews();
			content_layout.addView(contenView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}

		final View operate_ori = (View) mRootView.findViewById(R.id.custom_msg_dialog_operate);
		Button button1 = (Button) mRootView.findViewById(R.id.one_btn);
		Button ok_btn = (Button) mRootView.findViewById(R.id.ok_btn);
		Button cancel_btn = (Button) mRootView.findViewById(R.id.cancel_btn);
		LinearLayout two_btn_layout = (LinearLayout) mRootView.findViewById(R.id.two_btn_layout);
		// Both button rows start hidden, and at most one is made visible below.
		two_btn_layout.setVisibility(View.GONE);
		LinearLayout one_btn_layout = (LinearLayout) mRootView.findViewById(R.id.one_btn_layout);
		one_btn_layout.setVisibility(View.GONE);

		// With only an ok listener, one button shows the ok text. With neither listener, the whole
		// operate area is hidden. With both, ok and cancel buttons appear. A cancel listener
		// without an ok listener matches no branch, so the operate area stays visible with both
		// rows hidden.
		if (cancelListener == null && okListener != null) {
			one_btn_layout.setVisibility(View.VISIBLE);
			button1.setText(ok);
			button1.setOnClickListener(okListener);
		} else if (cancelListener == null && okListener == null) {
			operate_ori.setVisibility(View.GONE);
		} else if (cancelListener != null && okListener != null) {
			two_btn_layout.setVisibility(View.VISIBLE);
			ok_btn.setText(ok);
			ok_btn.setOnClickListener(okListener);
			cancel_btn.setText(cancel);
			cancel_btn.setOnClickListener(cancelListener);
		}

		// Without title and buttons the dialog shows only its content in a narrow box
		if (operate_ori.getVisibility() == View.GONE && title_view.getVisibility() == View.GONE) {
			content_layout.setBackgroundResource(R.drawable.custom_msg_dlg_bg);

			ImageView show_content_divider = (ImageView) mRootView.findViewById(R.id.title_content_dividing);
			show_content_divider.setVisibility(View.GONE);

			// The cast requires the layout's root to be a LinearLayout. Its width becomes 200dp
			// converted to pixels.
			ViewGroup.LayoutParams params = ((LinearLayout) mRootView).getLayoutParams();
			params.width = ScreenUtils.dpToPx(200);
			mRootView.setLayoutParams(params);
		}
		return menuWindow;
	}
	
	// Keeps the content height between a minimum and what fits on the screen
	private static void adjustDialogHeight(Context context, int height,
			LinearLayout layout) {
		// Nothing changes if the screen size is null, has fewer than two entries, or has a second
		// entry below 1.
		int[] dm = ScreenUtils.getScreenSize(context);

		if (dm == null || dm.length < 2)
			return;

		if (dm[1] < 1)
			return;

		// The 62dp value is doubled before subtracting. Example: if dpToPx gave 124 for 62dp and
		// 48 for 24dp, a second entry of 1280 gives 1280 - 248 - 1 - 0.5 - 48 = 982.5. A taller
		// height then becomes 982.
		float maxContentHeight = (float) (dm[1]
				- ScreenUtils.dpToPx(62.0f)
				* 2 - 1 - 0.5f - ScreenUtils.dpToPx(24));
		float minContentHeight = ScreenUtils.dpToPx(66.75f);

		if ((float) height > maxContentHeight)
			height = (int) maxContentHeight;
		else if ((float) height < minContentHeight)
			height = (int) minContentHeight;

		// With a null layout, the clamped height is computed but never applied.
		if (layout != null) {
			ViewGroup.LayoutParams params = layout
					.getLayoutParams();
			params.height = height;

			layout.setLayoutParams(params);
		}
	}

	public static View createGenderListView(final Context context,
			final AdapterView.OnItemClickListener listener, int selected) {
		// Two fixed options come from string resources. Icons are null, and selected is passed to
		// GenderListAdapter unchanged.
		ListView dialog = new ListView(context);
		dialog.setDivider(new ColorDrawable(context.getResources().getColor(R.color.default_divider_color)));
		dialog.setDividerHeight(ScreenUtils.dpToPx(0.5f));
		dialog.setBackgroundResource(R.drawable.default_item_bg_color_selector);
		final String titles[] = {
				context.getString(R.string.my_info_gender_male),
				context.getString(R.string.my_info_gender_female) };
		dialog.setAdapter(new GenderListAdapter(context, titles, null, selected,
				listener));
		return dialog;
	}

	public static View createStringListView(final Context context,
			String[] contentStr,
			final AdapterView.OnItemClickListener listener) {
		ListView dialog = new ListView(context);
		dialog.setDivider(new ColorDrawable(context.getResources().getColor(R.color.default_divider_color)));
		dialog.setDividerHeight(ScreenUtils.dpToPx(0.5f));
		dialog.setBackgroundResource(R.drawable.default_item_bg_color_selector);

		// contentStr goes straight to ListAdapter2, and clicks reach listener through the
		// adapter's setter. createSimpleListView builds the same view.
		ListAdapter2 adapter = new ListAdapter2(context, contentStr);
		adapter.setOnItemClickListener(listener);

		dialog.setAdapter(adapter);
		return dialog;
	}

	public static View createSimpleListView(Context context,
			final String[] contentStr,
			final AdapterView.OnItemClickListener listener) {
		ListView dialog = new ListView(context);
		dialog.setDivider(new ColorDrawable(context.getResources().getColor(R.color.default_divider_color)));
		dialog.setDividerHeight(ScreenUtils.dpToPx(0.5f));
		dialog.setBackgroundResource(R.drawable.default_item_bg_color_selector);

		ListAdapter2 adapter = new ListAdapter2(context, contentStr);
		adapter.setOnItemClickListener(listener);
		dialog.setAdapter(adapter);
		return dialog;
	}

	public static View createPhotoListView(Context context,
			final AdapterView.OnItemClickListener listener) {
		ListView dialog = new ListView(context);
		dialog.setDivider(new ColorDrawable(context.getResources().getColor(R.color.default_divider_color)));
		dialog.setDividerHeight(ScreenUtils.dpToPx(0.5f));
		dialog.setBackgroundResource(R.drawable.default_item_bg_color_selector);

		final String titles[] = {
				context.getString(R.string.my_info_photo_by_pic),
				context.getString(R.string.my_info_photo_by_take_pic) };
		// Two options come from string resources, and -1 is passed as selected, where the gender
		// list passes the caller's index.
		PhotoListAdapter adapter = new PhotoListAdapter(context, titles, null,
				-1, listener);
		dialog.setAdapter(adapter);
		return dialog;
	}

	public static View createShareContentView(Context context, View.OnClickListener click) {
		ShareContentView shareContenView = new ShareContentView(context);
		// The click listener is set on the ShareContentView itself, not on any list item.
		shareContenView.setOnClickListener(click);
		return shareContenView;
	}

	public static ListView createDropDownListView(Context context,
			ArrayList<String> stringList,
			ExclusiveTextAdapter.OnItemClickListener listener) {
		ListView dialog = new ListView(context);
		dialog.setDivider(new ColorDrawable(context.getResources().getColor(R.color.default_divider_color)));
		dialog.setDividerHeight(ScreenUtils.dpToPx(0.5f));
		// Returns a ListView rather than a View and uses drop_list_bg as background. Clicks come
		// through ExclusiveTextAdapter's own listener type.
		dialog.setBackgroundResource(R.drawable.drop_list_bg);

		ExclusiveTextAdapter adapter = new ExclusiveTextAdapter(context,
				stringList);
		adapter.setOnItemClickListener(listener);
		dialog.setAdapter(adapter);
		return dialog;
	}

	public static View createDeleteListView(Context context,
			final AdapterView.OnItemClickListener listener) {
		ListView dialog = new ListView(context);
		dialog.setDivider(new ColorDrawable(context.getResources().getColor(R.color.default_divider_color)));
		dialog.setDividerHeight(ScreenUtils.dpToPx(0.5f));
		dialog.setBackgroundResource(R.drawable.default_item_bg_color_selector);

		// Builds a one-item list from the menu_dlg_del string, with -1 passed as selected.
		final String titles[] = { context.getString(R.string.menu_dlg_del) };
		DeleteListAdapter adapter = new DeleteListAdapter(context, titles, null, -1,
				listener);
		dialog.setAdapter(adapter);
		return dialog;
	}

}
