/*
 * Holds helpers the goods tests share. They read and fill dialog fragments by tag, open a module
 * from the main screen's home grid, and tap the top bar's right button. Each dialog lookup drains
 * the main looper first, so a dialog whose showing was only posted is found.
 */
package com.pelvabex.pos.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.misatec.cs.define.Module_Code;
import com.misatec.cs.ui.entity.Module;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.MainActivity;

import org.robolectric.Robolectric;

/** What the goods tests share: dialogs the screens open, the top bar, a sync run. */
final class GoodsTests {
	private GoodsTests() {
	}

	/** The view of the dialog the activity shows under tag. */
	static View dialog(FragmentActivity activity, String tag) {
		// Draining first lets a pending fragment transaction commit; if no dialog is under the
		// tag, the cast result is null and `getView()` throws.
		shadowOf(Looper.getMainLooper()).idle();
		return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
	}

	/** Types text into the edit dialog under tag and taps its OK button. */
	static void enterInDialog(FragmentActivity activity, String tag, String text) {
		View dialog = dialog(activity, tag);
		((EditText) dialog.findViewById(R.id.dialog_edit_edtContent)).setText(text);
		dialog.findViewById(R.id.dialog_edit_btnOk).performClick();
	}

	/** The main screen's home grid: taps the tile of the module; returns the intent it starts. */
	static Intent homeTile(Module_Code code) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Pending requests are waited for before the grid is read, so its tiles are in place.
		JobTestSupport.waitForRequests();
		GridView grid = (GridView) main.findViewById(R.id.business_gridview);
		// Every tile whose module code matches is clicked; if none matches, no activity is started
		// and the method returns null.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((Module) grid.getAdapter().getItem(i)).getModule_Code() == code) {
				grid.performItemClick(null, i, i);
			}
		}
		return shadowOf(main).getNextStartedActivity();
	}
	static void tapTopBarRight(Activity activity) {
		activity.findViewById(R.id.widget_topnavbar_btnRight).performClick();
	}
}
