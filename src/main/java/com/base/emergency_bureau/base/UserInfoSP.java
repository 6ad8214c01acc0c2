/*
 * Stores the logged-in user's fields as strings in one app-private preferences file, one key per
 * field, through a shared put and get. Every setter writes with apply, so the call returns at once
 * and the disk write finishes later. A getter called right after a setter already sees the new
 * value from memory. The anu keys hold the course last opened from MainActivity's list, and all
 * three are written together each time a row is tapped.
 */
package com.base.emergency_bureau.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user's profile, one preference key per value. Getters give "" for a value never set.
 */
public class UserInfoSP {
    /**
     * These are the two flag strings this class defines; setLoginOut stores whichever one it is
     * given under the key loginOut.
     */
    public static final String LOGIN_IN_FLAG = "1";
    public static final String LOGIN_OUT_FLAG = "0";
    /**
     * Every key below lives in this one file, so removing the file removes the whole profile at
     * once.
     */
    private static final String FILE_NAME = "user_info";

    private static SharedPreferences sp(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app. Android caches the
        // SharedPreferences object per file name, so calling this on every get and put does not
        // reread the file each time.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        // A null value removes the key, as SharedPreferences defines it, so the matching getter
        // returns the empty string again.
        sp(context).edit().putString(key, value).apply();
    }

    private static String get(Context context, String key) {
        // Because the default is an empty string, a key that was never written and a key stored as
        // an empty string read back the same.
        return sp(context).getString(key, "");
    }

    public static void setLoginOut(Context context, String flag) {
        // This writes only; nothing in this class reads the loginOut key back.
        put(context, "loginOut", flag);
    }

    public static void setId(Context context, String value) {
        // MainActivity posts this id as userId when it requests the course list.
        put(context, "id", value);
    }

    public static String getId(Context context) {
        return get(context, "id");
    }

    public static void setRealName(Context context, String value) {
        put(context, "realName", value);
    }

    public static String getRealName(Context context) {
        return get(context, "realName");
    }

    public static void setLoginName(Context context, String value) {
        put(context, "loginName", value);
    }

    public static String getLoginName(Context context) {
        return get(context, "loginName");
    }

    public static void setLoginPassword(Context context, String value) {
        put(context, "loginPassword", value);
    }

    public static String getLoginPassword(Context context) {
        return get(context, "loginPassword");
    }

    public static void setDepartId(Context context, String value) {
        put(context, "departId", value);
    }

    public static String getDepartId(Context context) {
        return get(context, "departId");
    }

    public static void setDepartName(Context context, String value) {
        put(context, "departName", value);
    }

    public static String getDepartName(Context context) {
        return get(context, "departName");
    }

    public static void setIdCard(Context context, String value) {
        put(context, "idCard", value);
    }

    public static String getIdCard(Context context) {
        return get(context, "idCard");
    }

    public static void setImgPath(Context context, String value) {
        put(context, "imgPath", value);
    }

    public static String getImgPath(Context context) {
        return get(context, "imgPath");
    }

    public static void setPostId(Context context, String value) {
        put(context, "postId", value);
    }

    public static String getPostId(Context context) {
        return get(context, "postId");
    }

    public static void setPostName(Context context, String value) {
        put(context, "postName", value);
    }

    public static String getPostName(Context context) {
        return get(context, "postName");
    }

    public static void setRank(Context context, String value) {
        put(context, "rank", value);
    }

    public static String getRank(Context context) {
        return get(context, "rank");
    }

    public static void setRole(Context context, String value) {
        put(context, "role", value);
    }

    public static String getRole(Context context) {
        return get(context, "role");
    }

    public static void setEntId(Context context, String value) {
        put(context, "entId", value);
    }

    public static String getEntId(Context context) {
        return get(context, "entId");
    }

    public static void setEntName(Context context, String value) {
        put(context, "entName", value);
    }

    public static String getEntName(Context context) {
        return get(context, "entName");
    }

    public static void setEducationId(Context context, String value) {
        put(context, "educationId", value);
    }

    public static String getEducationId(Context context) {
        return get(context, "educationId");
    }

    public static void setManager(Context context, String value) {
        put(context, "manager", value);
    }

    public static String getManager(Context context) {
        return get(context, "manager");
    }

    /**
     * The method name ends in ID, but it writes the key managerId, which is the same key
     * getManagerId reads.
     */
    public static void setManagerID(Context context, String value) {
        put(context, "managerId", value);
    }

    public static String getManagerId(Context context) {
        return get(context, "managerId");
    }

    public static void setIsReal(Context context, String value) {
        put(context, "isReal", value);
    }

    public static String getIsReal(Context context) {
        return get(context, "isReal");
    }

    public static void setIndustryName(Context context, String value) {
        put(context, "industryName", value);
    }

    public static String getIndustryName(Context context) {
        return get(context, "industryName");
    }

    public static void setSetListingStandardUrl(Context context, String value) {
        put(context, "setListingStandardUrl", value);
    }

    public static String getSetListingStandardUrl(Context context) {
        return get(context, "setListingStandardUrl");
    }

    /**
     * MainActivity writes this together with the course id and the course key on every course-row
     * tap, and each tap overwrites all three.
     */
    public static void setAnuQuestionId(Context context, String value) {
        put(context, "anuQuestionId", value);
    }

    public static String getAnuQuestionId(Context context) {
        return get(context, "anuQuestionId");
    }

    public static void setAnuCourseId(Context context, String value) {
        put(context, "anuCourseId", value);
    }

    public static String getAnuCourseId(Context context) {
        return get(context, "anuCourseId");
    }

    public static void setAnuEntUserCourseKey(Context context, String value) {
        put(context, "anuEntUserCourseKey", value);
    }

    /**
     * This key is also sent to the details screen as the extra anuEntUserCourseKey.
     */
    public static String getAnuEntUserCourseKey(Context context) {
        return get(context, "anuEntUserCourseKey");
    }
}
