/*
 * Static helpers that read app and device facts from Build, PackageManager, TelephonyManager and
 * ConnectivityManager and return them as strings. The helpers that take a Context never return
 * null. They fall back to "", 未知 or NONE when a service, permission or value is missing. The Build
 * getters return the platform fields directly.
 */
package io.itit.yixiang.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

/**
 * Device and app facts sent with login and the session check.
 */
public class SystemUtil {

    /**
     * Private so the class is used only through its static methods.
     */
    private SystemUtil() {
    }

    /**
     * The app's versionName ("" if unknown).
     */
    public static String packageName(Context context) {
        try {
            // Flags 0 load only basic package info, which is enough for versionName; a null
            // versionName becomes "".
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * The device id, or "" when the phone-state permission is missing or the system refuses it.
     */
    public static String getIMEI(Context context) {
        // From Android 6 the permission is granted at runtime, and getDeviceId throws a
        // SecurityException without it, so it is checked before calling.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * SIM carrier: 中国移动, 中国联通, 中国电信, otherwise the network operator name or "未知".
     */
    public static String getOperators(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator gives the SIM's MCC followed by its MNC, so a SIM reporting 46001 matches
        // the second branch; a null manager or no SIM skips all three checks.
        String op = tm == null ? null : tm.getSimOperator();
        if (op != null) {
            if (op.startsWith("46000") || op.startsWith("46002") || op.startsWith("46004") || op.startsWith("46007")) {
                return "中国移动";
            } else if (op.startsWith("46001") || op.startsWith("46006") || op.startsWith("46009")) {
                return "中国联通";
            } else if (op.startsWith("46003") || op.startsWith("46005") || op.startsWith("46011")) {
                return "中国电信";
            }
        }
        // Used when no SIM code matched or no SIM is present; a null or empty operator name ends
        // as 未知.
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null || name.isEmpty() ? "未知" : name;
    }

    /**
     * Connection type: "WIFI", "2G", "3G", "4G", "MOBILE" (other cellular), "OTHER" or "NONE".
     */
    public static String getNetWorkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one that is still connecting, both count as NONE.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any connected type besides Wi-Fi and mobile, such as Ethernet or Bluetooth, reports
        // OTHER.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "OTHER";
        }
        // Maps the radio subtype into a generation; only LTE counts as 4G, and any subtype not
        // listed, including newer ones, falls to MOBILE.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "MOBILE";
        }
    }
}
