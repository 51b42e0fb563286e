/*
 * Opens the rule dialog on a bare activity and checks that a click on its title bar closes it.
 */
package com.dorvimex.yueding.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorvimex.yueding.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rule dialog's title bar (its back arrow and title) closes the dialog. */
@RunWith(RobolectricTestRunner.class)
public class RuleDialogTest {

	@Test
	public void titleBarBackClosesTheDialog() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A type outside the two rule types sends no rule request.
		RuleDialog dialog = new RuleDialog(activity, -1);
		dialog.show();
		assertTrue(dialog.isShowing());
		// The whole title layout takes the click that closes the dialog.
		dialog.findViewById(R.id.action_title_layout).performClick();
		assertFalse(dialog.isShowing());
	}
}
