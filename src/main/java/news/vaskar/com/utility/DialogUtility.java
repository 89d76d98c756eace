package news.vaskar.com.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtility {

	/**
	 * Shows the message in a dialog whose OK button dismisses it.
	 */
	public static void showMessegeWithOkDismis(String message, Context context) {
		// The context must be an activity's, because an application context has no window for the
		// dialog.
		new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}
}
