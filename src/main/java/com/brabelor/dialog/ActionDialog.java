/*
 * A dialog that keeps an exit code and reports it to one optional listener when the dialog is
 * dismissed. Callers close it through exit, which stores the code and then dismisses. Any other
 * kind of dismissal reports the default cancel code.
 */
package com.brabelor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class ActionDialog extends Dialog
	implements DialogInterface.OnDismissListener {

	public static final int ACTION_CANCEL = -1;
	public static final int ACTION_OK = 0;
	
	public static interface OnActionListener {
		public void onExit(int exitCode);
	}
	
	private OnActionListener mOnActionListener;
	/**
	 * Starts as ACTION_CANCEL, so a dismissal that bypasses exit, such as Back, reports -1.
	 */
	private int mnExitCode = ACTION_CANCEL;
	
	public ActionDialog(Context context) {
		super(context);
	}
	
	public ActionDialog(Context context, int theme) {
		super(context, theme);
	}

	public void setOnActionListener(OnActionListener listener) {
		mOnActionListener = listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setOnDismissListener(this);
	}
	
	public void exit(int exitCode) {
		mnExitCode = exitCode;
		dismiss();
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		if ( mOnActionListener != null )
			mOnActionListener.onExit(mnExitCode);
	}
}
