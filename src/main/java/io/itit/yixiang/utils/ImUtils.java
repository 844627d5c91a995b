/*
 * Formats chat timestamps for display, maps message content types to preview text and checks
 * whether a message was sent by the current user. Chat actions go to RcCloudUtil only when
 * MyApplication reports a login; otherwise a toast is shown. The groupId overload opens a group
 * chat through RongIM directly, without that check.
 */
package io.itit.yixiang.utils;

import android.content.Context;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.domain.Message;
import io.itit.yixiang.widget.toasty.Toasty;
import io.rong.imkit.RongIM;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ImUtils {

    static String[] dayNames={"周日","周一","周二","周三","周四","周五","周六"};

    /**
     * The same calendar day gives HH:mm, another day in the same year gives M/d HH:mm, and another
     * year gives the full date with a period-of-day word before the time. Example: 14:05 today
     * shows "14:05", and 14:05 on March 2 of this year shows "3/2 14:05". The day check compares
     * day-of-month only within the same month, so a future day also falls to the M/d form.
     */
    public static String getNewChatTime(long timesamp) {
        String result;
        Calendar todayCalendar = Calendar.getInstance();
        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTimeInMillis(timesamp);

        String timeFormat="M/d HH:mm";
        String am_pm="";
        int hour=otherCalendar.get(Calendar.HOUR_OF_DAY);
        // The period words split the hour into 0–5, 6–11, 12, 13–17 and 18–23; only the other-year
        // format uses them.
        if(hour>=0 && hour <6)
            am_pm="凌晨";
        else if(hour>=6 && hour <12)
            am_pm="早上";
        else if(hour==12)
            am_pm="中午";
        else if(hour >12 && hour <18)
            am_pm="下午";
        else if(hour>=18)
            am_pm="晚上";
        // Non-Latin characters in a SimpleDateFormat pattern are copied literally, so the Chinese
        // year, month, day and period words need no quoting.
        String yearTimeFormat="yyyy年M月d日 " + am_pm+ "HH:mm";

        boolean yearTemp = todayCalendar.get(Calendar.YEAR) == otherCalendar.get(Calendar.YEAR);
        if (yearTemp) {
            int todayMonth = todayCalendar.get(Calendar.MONTH);
            int otherMonth = otherCalendar.get(Calendar.MONTH);
            if (todayMonth == otherMonth) {
                int temp = todayCalendar.get(Calendar.DAY_OF_MONTH) - otherCalendar.get(Calendar.DAY_OF_MONTH);
                switch (temp) {
                    case 0:
                        result = getHourAndMin(timesamp);
                        break;
                    default:
                        result = getTime(timesamp, timeFormat);
                        break;
                }
            } else {
                result = getTime(timesamp, timeFormat);
            }
        } else {
            result = getYearTime(timesamp, yearTimeFormat);
        }

        return result;
    }

    public static String getHourAndMin(long time) {
        // Each call creates its own SimpleDateFormat in the device's default time zone, so no
        // formatter is shared between calls.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(time));
    }

    public static String getTime(long time, String timeFormat) {
        SimpleDateFormat format = new SimpleDateFormat(timeFormat);
        return format.format(new Date(time));
    }

    public static String getYearTime(long time, String yearTimeFormat) {
        SimpleDateFormat format = new SimpleDateFormat(yearTimeFormat);
        return format.format(new Date(time));
    }

    /**
     * Code 1 returns the message text itself; 2 to 6 give image, voice, address, order and system
     * labels; any other code gives the unknown label.
     */
    public static String getLastMsg(Message message) {
        return message.contentType == 2 ? "[图片]" :
                message.contentType == 1 ? message.content :
                        message.contentType == 3 ? "[语音]" :
                                message.contentType == 5 ? "[订单]" :
                                        message.contentType == 4 ? "[收货地址]" :
                                                message.contentType == 6 ? "[系统消息]"
                                                        : "[未知类型]";
    }


    public static boolean isMyMessage(Message message) {
        // True when the sender id equals the id MyApplication reports for the current user.
        return message.fromId == MyApplication.getInstance().GetUserInfoId();
    }


    public static void startChat(Context activity, int id) {
        if (!MyApplication.getInstance().hasLogin) {
            Toasty.info(MyApplication.getInstance(), "您尚未登录,请先登录").show();
        } else {
            RcCloudUtil.getInstance().startGroupChat(activity, id);
        }
    }

    public static void startChat(Context activity, ArrayList<String> images, int id) {
        if (!MyApplication.getInstance().hasLogin) {
            Toasty.info(MyApplication.getInstance(), "您尚未登录,请先登录").show();
        } else {
            RcCloudUtil.getInstance().sendImageMessage(activity, images, id);
        }
    }

    public static void startChat(Context activity, File voiceFile, int duration, int id) {
        if (!MyApplication.getInstance().hasLogin) {
            Toasty.info(MyApplication.getInstance(), "您尚未登录,请先登录").show();
        } else {
            RcCloudUtil.getInstance().sendVoice(activity, voiceFile, duration, id);
        }
    }

    public static void startChat(Context activity, String text, int id) {
        if (!MyApplication.getInstance().hasLogin) {
            Toasty.info(MyApplication.getInstance(), "您尚未登录,请先登录").show();
        } else {
            RcCloudUtil.getInstance().sendTextMessage(activity, text, id);
        }
    }

    /**
     * Unlike the other overloads, this opens the group chat even when no login is recorded.
     */
    public static void startChat(Context activity, String groupId, String name) {
        RongIM.getInstance().startGroupChat(activity, groupId, name);
    }


}
