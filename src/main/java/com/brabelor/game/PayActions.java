/*
 * Answers pay requests without making any payment. Each call sets result code -2 and returns true.
 */
package com.brabelor.game;

import android.app.Activity;

import com.brabelor.cocos.ActionDispatcher;

import org.json.JSONException;

public class PayActions extends ActionDispatcher {

	public PayActions(Activity activity) {
		super(activity);
	}

	public boolean pay(final ActionRequest req, final ActionResponse res) throws JSONException {
		res.code = -2;
		
		return true;
	}
}
