/*
 * Shows an HTML string or a URL in a WebView dialog, with a loading panel and a close button,
 * sized from the screen width. setContent or the create factory stores the content, and onCreate
 * loads it, so the content must be set before the dialog is first shown. The nested client swaps
 * the loading panel and the WebView as each page starts and finishes, and hides both after a load
 * error.
 */
package com.brabelor.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.brabelor.utils.Res;

import java.nio.charset.StandardCharsets;

public class WebViewDialog extends BaseDialog
	implements View.OnClickListener {

	/**
	 * These are the background image's design size, scaled against a reference width of 600 in
	 * onCreate.
	 */
	static final int BG_IMG_WIDTH = 587;
	static final int BG_IMG_HEIGHT = 879;
	
	public class MyWebViewClient extends WebViewClient {
		/**
		 * onReceivedError sets this and each page start clears it. onPageFinished reads it to
		 * decide whether to show the WebView.
		 */
		boolean mError = false;
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.d("zzm", "onPageStarted");
			mWebView.setVisibility(View.GONE);
			mLoading.setVisibility(View.VISIBLE);
			mError = false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.d("zzm", "onPageFinished");
			if ( mError ) {
				mWebView.setVisibility(View.INVISIBLE);
				mLoading.setVisibility(View.INVISIBLE);
			} else {
				mWebView.setVisibility(View.VISIBLE);
				mLoading.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Log.d("zzm", "onReceivedError");
			mError = true;
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any certificate error cancels the load instead of proceeding with it.
			handler.cancel();
			Log.d("zzm", "onReceivedSslError");
		}
	}

	WebView mWebView = null;
	MyWebViewClient mClient = null;
	
	String mContent = null;
	int mnContentType = 0;
	
	RelativeLayout mLoading = null;
	
	public WebViewDialog(Context context) {
		super(context, Res.getStyleIdentifier(context, "NoBackDialog"));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		// Width is 587/600 of the screen width. Height is 879/600 of the width, capped at the
		// screen height. On a 1080x1920 screen this gives 1056 (truncated) by min(1920, 1582) =
		// 1582.
		int maxWidth = dm.widthPixels * BG_IMG_WIDTH / 600;
		int maxHeight = Math.min(dm.heightPixels, dm.widthPixels * BG_IMG_HEIGHT / 600);

		ViewGroup.LayoutParams lay = new ViewGroup.LayoutParams(maxWidth, maxHeight);
		int layoutId = Res.getLayoutIdentifier(getContext(), "dlg_webview");
		setContentView(LayoutInflater.from(getContext()).inflate(layoutId, null), lay);

		Context context = getContext();
		// The view with id main gets the same width and height as the window content.
		View bg = findViewById(Res.getId(context, "main"));
		ViewGroup.LayoutParams layoutParam = bg.getLayoutParams();
		layoutParam.width = maxWidth;
		layoutParam.height = maxHeight;
		bg.setLayoutParams(layoutParam);

		mWebView = findViewById(Res.getId(context, "web_view"));
		mLoading = findViewById(Res.getId(context, "ctn_loading"));

		bindViewClickEvent(Res.getId(context, "btn_close"), this);

		initWebView();
		
		// Type 0 loads mContent as HTML and type 1 loads it as a URL. Any other type leaves the
		// WebView empty.
		if ( mnContentType == 0 )
			showData(mContent);
		else if ( mnContentType == 1 )
			showUrl(mContent);
	}
	
	protected void showUrl(String url) {
		if ( url != null )
			mWebView.loadUrl(url);
	}
	
	protected void showData(String data) {
		Log.d("webview", "showdata:"+data);
		// A null string loads nothing and leaves the loading view hidden. The page goes in as base64,
		// as loadData reads any other data as URL-encoded and stops at '#' or garbles '%'.
		if ( data != null )
			mWebView.loadData(Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING),
					"text/html; charset=UTF-8", "base64");
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	protected void initWebView() {
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setVerticalScrollBarEnabled(false);
		// A transparent background lets the dialog's own background show through pages that set
		// none.
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		
		mClient = new MyWebViewClient();
		
		mWebView.setWebChromeClient(new WebChromeClient());
		mWebView.setWebViewClient(mClient);
		
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
	}
	
	@Override
	public void onClick(View v) {
		Context context = getContext();
		// Ids are resolved by name at run time, so each click looks up btn_close again.
		if ( v.getId() == Res.getId(context, "btn_close") ) {
			exit(ACTION_CANCEL);
		}
	}
	
	/**
	 * Takes effect only if called before onCreate, since that is where the content is loaded.
	 */
	public void setContent(int contentType, String content) {
		mnContentType = contentType;
		mContent = content;
	}
	
	public static WebViewDialog create(Context context, int contentType, String content) {
		WebViewDialog dlg = new WebViewDialog(context);
		dlg.setContent(contentType, content);
		return dlg;
	}
}
