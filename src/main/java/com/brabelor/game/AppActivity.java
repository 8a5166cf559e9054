/*
 * Hosts the game. On create it starts the ads and social plugins and registers the ads, game, pay
 * and UmengActions dispatchers. Pause and resume are forwarded to the social plugin, and stop and
 * destroy to the ads plugin. Quitting goes through a confirmation dialog, reached from the one
 * options-menu item or by pressing Back twice within two seconds. Confirming kills the process.
 */
package com.brabelor.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import brfi.hdo.pat.d;

import com.brabelor.cocos.CocosActivity;
import com.brabelor.cocos.IAdsPulgin;
import com.brabelor.cocos.ISocialPlugin;
import com.brabelor.cocos.PluginManager;
import com.brabelor.cocos.UmengActions;
import com.brabelor.libbd.BaiduAd;
import com.brabelor.utils.Res;

public class AppActivity extends CocosActivity {

	private long __lastKeyBackTime = 0;
	
	@Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        d.o(this);

        PluginManager pmgr = PluginManager.getInstance(this);
        IAdsPulgin ads = (IAdsPulgin) pmgr.getPulginInstacne(this, "ads");
        ads.onCreate(this);
        addRequestDispatcher(new AdsActions(this, ads));
        addRequestDispatcher(new GameActions(this));
        addRequestDispatcher(new PayActions(this));
        
        ISocialPlugin social = (ISocialPlugin) pmgr.getPulginInstacne(this, "social");
        social.onCreate(this);
        addRequestDispatcher(new UmengActions(this));
        
    }

    @Override
    protected void onPause() {
        super.onPause();
        ISocialPlugin social = (ISocialPlugin)PluginManager.getInstance(this).getPulginInstacne(this, "social");
        social.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ISocialPlugin social = (ISocialPlugin)PluginManager.getInstance(this).getPulginInstacne(this, "social");
        social.onResume(this);
    }

    @Override
    protected void onStop() {
        // Each lifecycle method looks up its plugin again by name instead of keeping it in a
        // field. Here the ads plugin is cast to BaiduAd and notified before super.onStop.
        BaiduAd ads = (BaiduAd) PluginManager.getInstance(this).getPulginInstacne(this, "ads");
        ads.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        BaiduAd ads = (BaiduAd) PluginManager.getInstance(this).getPulginInstacne(this, "ads");
        ads.onDestroy(this);
        super.onDestroy();
    }
	
    private void showQuitPrompt() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);  
	    builder.setTitle(Res.getString(getContext(), "app_name"));  
	    // The message asks the player to confirm quitting. The positive button reads confirm and
	    // the neutral one reads cancel.
	    builder.setMessage("您确定要退出游戏吗？");  
	    builder.setIcon(android.R.drawable.ic_dialog_alert);  
	    builder.setPositiveButton("确定",  
	            new DialogInterface.OnClickListener() {  
	  
	                @Override  
	                public void onClick(DialogInterface dialog, int whichButton) {  
	                	android.os.Process.killProcess(android.os.Process.myPid());
	                    dialog.dismiss();  
	                }  
	            });  
	    // A null listener makes Cancel just close the dialog. setCancelable(false) stops Back or
	    // an outside tap from dismissing it.
	    builder.setNeutralButton("取消", null);  
	    builder.setCancelable(false);
	    builder.show();
    }
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Group, id and order are all Menu.FIRST, and onOptionsItemSelected matches this id.
        menu.add(Menu.FIRST, Menu.FIRST, Menu.FIRST, "退出游戏");
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        
        if ( Menu.FIRST == item.getItemId() )
        	showQuitPrompt();
        else
        	ret = super.onOptionsItemSelected(item);
        
        return ret;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean ret = true;
        
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            long thisTime = SystemClock.uptimeMillis();
            // Two presses less than 2000 ms apart open the prompt, e.g. at 10000 and 11500 ms (a
            // gap of 1500). Resetting to 0 makes a third quick press start a new pair.
            if ( thisTime - __lastKeyBackTime < 2000 ) {
            	__lastKeyBackTime = 0;
            	showQuitPrompt();
            }
            else {
            	__lastKeyBackTime = thisTime;
            }
        	// Back never reaches super.onKeyDown, so here the key only drives the double-press
        	// check.
        	ret = false;
        }
        else
        	ret = super.onKeyDown(keyCode, event);
        
        return ret;
    }
}
