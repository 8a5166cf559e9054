/*
 * Static Android helpers: a hashed device identifier, hex and MD5 encoding, network type, a cached
 * debuggable check, starting an APK install and a repeating-key XOR on strings. genUserDeviceID
 * builds on xOrString, UUID and toMD5, which in turn relies on toHexString to encode the bytes
 * from MD5.makeMd5. The debuggable flag is the only shared state, a static cache filled on the
 * first successful lookup.
 */
package com.brabelor.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class Utils {
    

    /**
     * app No network.
     */
    public static final int NETWORK_STATE_NONE = 0x00;
    /**
     * app Network as Mobile
     */
    public static final int NETWORK_STATE_MOBILE = 0x01;
    /**
     * app Network as Wifi
     */
    public static final int NETWORK_STATE_WIFI = 0x02;
    /**
     * app Other Network
     */
    public static final int NETWORK_STATE_OTHER = 0x03;
    
    /**
     * Builds an ID from the ANDROID_ID setting and the telephony device ID, then hashes the
     * combined string once more with toMD5, so the result is null when toMD5 fails. Reading the
     * device ID needs the platform's phone-state permission.
     */
    public static String genUserDeviceID(final Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceid = tm.getDeviceId();
        
        String udid = null;
        // Only when both identifiers are missing, with an empty ANDROID_ID counting as missing, is
        // the ID made from two random UUIDs, so it then changes on every call.
        if (deviceid == null && (androidId == null || "".equals(androidId))) {
            udid = toMD5(xOrString(UUID.randomUUID().toString(), "")) + toMD5(xOrString(UUID.randomUUID().toString(), ""));
        } else {
            // A null value is replaced before getBytes so that one missing identifier still yields
            // a UUID.
            deviceid = deviceid == null ? xOrString("", "") : deviceid;
            androidId = androidId == null ? xOrString("", "") : androidId;
            UUID uuid1 = UUID.nameUUIDFromBytes(androidId.getBytes());
            UUID uuid2 = UUID.nameUUIDFromBytes(deviceid.getBytes());
            // The ANDROID_ID UUID stays readable while the device-ID UUID is hashed before being
            // appended.
            udid = uuid1.toString() + toMD5(uuid2.toString());
        }

        return toMD5(udid);
    }

    public static String xOrString(String s, String key) {
        // An empty key leaves the text as it is.
        if (key.length() == 0)
            return s;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // The key repeats: with a 3-character key, text index 3 uses key index 0, since 3 % 3
            // = 0.
            sb.append((char) (s.charAt(i) ^ key.charAt(i % key.length())));
        }

        return sb.toString();
    }

    public static final char[] DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public static char[] toHexString(byte b) {
        // The byte is promoted to int with sign extension, and >>> binds tighter than &, so the
        // mask keeps just the high nibble: (byte)0xA3 gives 0xA and 0x3, hence "a3".
        return new char[] { DIGITS[b >>> 4 & 0xf], DIGITS[b & 0xf] };
    }

    public static String toHexString(byte bytes[]) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(Utils.toHexString(bytes[i]));
        }

        return sb.toString();
    }

    public static String toMD5(String str) {
        String des = null;
        try {
            byte[] bytes = MD5.makeMd5(str);
            des = toHexString(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Stays null when the MD5 algorithm is unavailable, after the stack trace is printed.
        return des;
    }
    
    public static String toMD5(File file) {
        String des = null;
        try {
            byte[] bytes = MD5.makeMd5(file);
            des = toHexString(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return des;
    }
    
    public static int getNetworkState(Context context) {

        // Starts as OTHER so an active network that is neither mobile nor Wi-Fi keeps that code.
        int state_code = Utils.NETWORK_STATE_OTHER;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
        if (netWorkInfo == null || !netWorkInfo.isAvailable()) {
            return Utils.NETWORK_STATE_NONE;
        }


        if (netWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            state_code = Utils.NETWORK_STATE_MOBILE;
        }


        if (netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

            state_code = Utils.NETWORK_STATE_WIFI;

        }

        return state_code;
    }
    
    /**
     * -1 means not yet known, 1 debuggable, 2 not debuggable.
     */
    private static int sIsApplicationDebuggable = -1;

    /***
     * 是否应用属于debug版本
     * 
     * @param context
     *            上下文
     * @return true：应用属于debug版本；false：应用属于非debug版本
     */
    public static boolean isApplicationDebuggable(Context context) {
        if (sIsApplicationDebuggable < 0) {
            // A failed lookup leaves the cache at -1, so this call returns false and the next call
            // retries.
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                sIsApplicationDebuggable = ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE) ? 1 : 2;
            } catch (Exception ex) {
            }
        }

        return (sIsApplicationDebuggable == 1);
    }
    
    /**
     * 安装apk.
     * 
     * @param packPath
     *            apk文件所在路径.
     * @return 已发起安装返回true，文件不存在返回false.
     */
    public static boolean installPackage(Context context, String packPath) {
        boolean result = false;
        File file = new File(packPath);
        // A missing path or a directory returns false without starting anything.
        if (file.exists() && file.isFile()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
            result = true;
        }
        return result;
    }

}
