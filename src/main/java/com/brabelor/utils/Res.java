/*
 * Looks up resource IDs by name and type in the calling context's own package, so callers reach
 * resources without compiled R constants.
 */
package com.brabelor.utils;

import android.content.Context;

public class Res {
	public static int getId(Context context, String name){
		return getIdentifier(context, name, "id");
	}

	public static String getString(Context context, String name){
		int id = getIdentifier(context, name, "string");
		// An unknown name gives ID 0 from getIdentifier, and getString then throws
		// Resources.NotFoundException.
		return context.getString(id);
	}
	public static int getStyleIdentifier(Context context, String name){
		return getIdentifier(context, name, "style");
	}
	public static int getLayoutIdentifier(Context context, String name){
		return getIdentifier(context, name, "layout");
	}
	
	public static int getIdentifier(Context context, String name, String type){
		String pkg = context.getPackageName();
		return context.getResources().getIdentifier(name, type, pkg);
	}
}
