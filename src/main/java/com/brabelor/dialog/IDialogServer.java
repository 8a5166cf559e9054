/*
 * Callbacks for item selection, refresh start and end, and closing with string data.
 */
package com.brabelor.dialog;

public interface IDialogServer {
	
	public abstract void onItemSelected(int position);

	public abstract void onRefreshBegin();
	
	public abstract void onRefreshEnd();
	
	public abstract void onClose(String data);
}
