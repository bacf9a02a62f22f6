/*
 * Builds a dialog from a map: an image read from the asset named by "headerImage" above the
 * "description" text, stacked vertically.
 */
package com.belratix.base.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belratix.base.StormHashMap;

import java.io.IOException;

public class MessageDialogView extends Dialog {
	public MessageDialogView(Context context) {
		super(context);
	}

	public static MessageDialogView getView(Context context, StormHashMap info) {
		MessageDialogView dialog = new MessageDialogView(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		ImageView header = new ImageView(context);
		try {
			// A missing asset is rethrown unchecked, so getView fails instead of showing a dialog
			// with no header.
			header.setImageDrawable(Drawable.createFromStream(context.getAssets().open(info.getString("headerImage")), null));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		layout.addView(header);
		TextView description = new TextView(context);
		// This id lets callers find the text with findViewById(android.R.id.message), as the tests
		// do.
		description.setId(android.R.id.message);
		description.setText(info.getString("description"));
		layout.addView(description);
		dialog.setContentView(layout);
		return dialog;
	}
}
