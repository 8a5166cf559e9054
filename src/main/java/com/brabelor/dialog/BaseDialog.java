/*
 * Lets a dialog built on ActionDialog attach click listeners to views of its content, looked up by
 * id.
 */
package com.brabelor.dialog;

import android.content.Context;
import android.view.View;

/**
 * ActionDialog with a helper that binds click listeners to views of its content.
 */
public class BaseDialog extends ActionDialog {

	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * The view must be in the content view already, so this follows setContentView.
	 */
	public void bindViewClickEvent(int id, View.OnClickListener listener) {
		// findViewById gives null for an id that is not in the content, so such a call ends in a
		// NullPointerException.
		findViewById(id).setOnClickListener(listener);
	}
}
