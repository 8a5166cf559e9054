/*
 * Handles three requests from the game: showing a WebViewDialog with given content, opening the
 * system share chooser for text, and opening this app's store page. Each sets RET_SUCCESS once its
 * action is started.
 */
package com.brabelor.game;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.brabelor.cocos.ActionDispatcher;
import com.brabelor.dialog.WebViewDialog;

import org.json.JSONException;

public class GameActions extends ActionDispatcher {

	public GameActions(Activity activity) {
		super(activity);
	}

	// showWebView
	public boolean showWebView(final ActionRequest req, final ActionResponse res) throws JSONException {
		Log.d("zzm", "showAd");
		
		// Both keys are read before posting, so a missing type or content throws JSONException
		// here and no dialog is created.
		final int _type = req.data.getInt("type");
		final String _content = req.data.getString("content");
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Type 0 shows content as HTML and type 1 loads it as a URL.
				WebViewDialog.create(getActivity(), _type, _content).show();
			}
		});

		res.code = RET_SUCCESS;
		return true;
    }
	
	// showNormalShare
	public boolean showNormalShare(final ActionRequest req, final ActionResponse res)  throws JSONException {
		final String _title = req.data.getString("title");
		final String _content = req.data.getString("content");
		
		Intent intent=new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT,_content);
		// The title is used only as the chooser caption.
		getActivity().startActivity(Intent.createChooser(intent, _title));
		res.code = RET_SUCCESS;
		
		return true;
	}
	
	// showMarket
	public boolean showMarket(final ActionRequest req, final ActionResponse res) throws JSONException {
		Activity act = getActivity();
		// The market: scheme with this package's own name targets the store listing of the running
		// app.
		Uri uri = Uri.parse("market://details?id=" + act.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		act.startActivity(intent);  
		res.code = RET_SUCCESS;
		return true;
	}
}
