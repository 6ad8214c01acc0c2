/*
 * Static helpers for the app. They make a random six-digit code, run loose checks on arrays, lists
 * and strings, turn seconds into minutes and strip whitespace. They also map numeric hazard codes
 * to Chinese labels, check for the Alipay and WeChat apps, and hold constants for payment results
 * and pay types. The methods share no state and can be called in any order. Most public static
 * fields are not final, so any code can reassign them for every reader. Each label map returns an
 * empty string for both an empty code and an unknown one, so callers cannot tell those cases
 * apart.
 */
package com.base.emergency_bureau.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.StringUtils;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    public static String PhoneNum = "13900000000";


    /**
     * 生成随机6位验证码
     *
     * @return
     */
    public static String getMessageCodeStr() {
        // SecureRandom picks each of the six digits on its own, in 0..9, and the digits are joined
        // as text so leading zeros survive; for example 0,4,7,1,9,2 gives "047192".
        Random ran = new SecureRandom();
        String code = "";
        for (int i = 0; i < 6; i++) {
            code += String.valueOf(ran.nextInt(10));
        }
        return code;
    }

    /**
     * 判断两个数组中元素是否相同
     *
     * @param src
     * @param desc
     * @return
     */
    public static boolean isSameArray(String[] src, String[] desc) {
        // The lengths must match first; then each src entry must appear somewhere in desc, in any
        // order. Counts are not compared, so {"a","a"} against {"a","b"} returns true. Both arrays
        // must be non-null.
        int srcLength = src.length;
        int descLength = desc.length;
        if (descLength != srcLength) {
            return false;
        }
        for (int i = 0; i < srcLength; i++) {
            if (!contain(src[i], desc)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A linear search that calls equals on each desc entry, so a null entry in desc throws
     * NullPointerException, while a null str never matches and gives false.
     */
    private static boolean contain(String str, String[] desc) {
        for (int i = 0; i < desc.length; i++) {
            if (desc[i].equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断list是否可用，
     *
     * @param mlist
     * @return
     */
    public static boolean isListCanUse(List mlist) {
        // A null list and an empty list both count as unusable; any list with at least one element
        // passes.
        if (mlist == null || mlist.size() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * 判断字符串是否可用
     *
     * @param orgStr
     * @return
     */
    public static boolean isStrCanUse(String orgStr) {
        // Only null and the empty string fail; a string of spaces still counts as usable.
        if (orgStr == null || "".equals(orgStr)) {
            return false;
        }
        return true;
    }

    /**
     * 把秒转成分
     *
     * @param second
     * @return
     */
    public static int minutes(int second){
        // second/60 is integer division done before BigDecimal sees the value, so it is already
        // whole and the rounding step changes nothing. For example 119 gives 1, 59 gives 0, and
        // -90 gives -1 because division truncates toward zero.
        BigDecimal bigDecimal = new BigDecimal(second/60);
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.intValue();
    }

    /**
     * 去掉空格换行
     *
     * @param str
     * @return
     */
    public static String replaceBlank(String str) {
        // Starts empty so that a null input returns "" rather than null.
        String dest = "";
        if (str != null) {
            // \s* also matches empty strings, which are replaced with nothing, so the net effect
            // is to remove every whitespace run; for example "a b\n c" becomes "abc".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 隐患等级转换
     *
     * @param levelCode
     * @return
     */
    public static String rtLevelSt(String levelCode){
        // Null and empty codes return early. Only "0" and "1" have labels; anything else,
        // including " 0" with a space, falls through to the empty string.
        if (StringUtils.isEmpty(levelCode)){
            return "";
        }
        if ("0".equals(levelCode)){
            return "一般";
        } else if ("1".equals(levelCode)){
            return "重大";
        }
        return "";
    }

    /**
     * 隐患来源
     *
     * @param sourceCode
     * @return
     */
    public static String rtTypeSt(String sourceCode){
        // Three source codes, "0" to "2", are recognised, and matching is exact string equality.
        if (StringUtils.isEmpty(sourceCode)){
            return "";
        }
        if ("0".equals(sourceCode)){
            return "自查自纠";
        } else if ("1".equals(sourceCode)){
            return "政法下发隐患";
        } else if ("2".equals(sourceCode)){
            return "三方机构";
        }
        return "";
    }

    /**
     * 组织级别
     *
     * @param organizationCode
     * @return
     */
    public static String rtOrganizationSt(String organizationCode){
        // Organisation levels start at "1", not "0", so "0" gives the empty string here.
        if (StringUtils.isEmpty(organizationCode)){
            return "";
        }
        if ("1".equals(organizationCode)){
            return "公司级";
        } else if ("2".equals(organizationCode)){
            return "车间级";
        } else if ("3".equals(organizationCode)){
            return "班组级";
        }
        return "";
    }

    /**
     * 隐患普通状态
     *
     * @param statusCode
     * @return
     */
    public static String rtStatusSt(String statusCode){
        // Eight states, "0" through "7", each map to one fixed label; codes such as "8" or "07"
        // give the empty string.
        if (StringUtils.isEmpty(statusCode)){
            return "";
        }
        if ("0".equals(statusCode)){
            return "未整改待安全管理人员核实";
        } else if ("1".equals(statusCode)){
            return "待整改";
        } else if ("2".equals(statusCode)){
            return "已整改待审核";
        }else if ("3".equals(statusCode)){
            return "整改审核通过";
        }else if ("4".equals(statusCode)){
            return "审核不通过";
        }else if ("5".equals(statusCode)){
            return "重大待政府用户核实";
        }else if ("6".equals(statusCode)){
            return "政府核实不通过";
        }
        else if ("7".equals(statusCode)){
            return "安全管理人员核实不通过";
        }
        return "";
    }

    /**
     * 整改措施
     *
     * @param rtCorrectType
     * @return
     */
    public static String rtCorrectTypeSt(String rtCorrectType){
        if (StringUtils.isEmpty(rtCorrectType)){
            return "";
        }
        // Same pattern as rtLevelSt: only "0" and "1" have labels.
        if ("0".equals(rtCorrectType)){
            return "立即整改";
        } else if ("1".equals(rtCorrectType)){
            return "期限整改";
        }
        return "";
    }

    //判断是否安装了阿里支付宝
    public static boolean hasInstalledAlipayClient(Context context) {
        boolean isInstalled = false;
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when no package of that name is visible.
            // The catch then leaves the result false, so a returned info is the only path to true.
            PackageInfo info = pm.getPackageInfo("com.eg.android.AlipayGphone", 0);
            isInstalled = info != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return isInstalled;
    }

    /**
     * 判断当前手机是否已安装微信 并且支持微信支付
     *
     * @param mContext
     * @param payRequest
     * @return
     */
    public static boolean isWxAppInstalledAndSupported(Context mContext, UnifyPayRequest payRequest) {
        IWXAPI msgApi;
        JSONObject data;
        try {
            // payData must be a JSON object string; if parsing fails, the method returns false
            // without checking the device at all.
            data = new JSONObject(payRequest.payData);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        // Only channel "01" builds the WeChat API, using the appid read from payData, and a
        // missing appid key returns false. Other channels leave msgApi null and go straight to the
        // package scan. payChannel must be non-null.
        if (payRequest.payChannel.equals("01")) {
            try {
                msgApi = WXAPIFactory.createWXAPI(mContext, data.getString("appid"));
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            msgApi = null;
        }
        boolean installed = msgApi != null && msgApi.isWXAppInstalled();
        // If the SDK check failed or was skipped, the installed packages are scanned for the
        // WeChat package name. This means a channel other than "01" can still return true.
        if (!installed) {
            PackageManager pm = mContext.getPackageManager();
            List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
            if (null != packageInfos) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    String pn = packageInfos.get(i).packageName;
                    if (pn.equals("com.tencent.mm")) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }

    //检查位置权限
    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };


    //记录微信支付回调标示
    public static String WX_PAYRESULT_BROADCASTRECEIVER = "zhongxin_wx_pay_result_notify_handle";
    //支付结果
    //订单未支付
    public static String WX_PAY_RESULT_ASYNCCODE_NOTPAY = "NOTPAY";
    //已退款
    public static String WX_PAY_RESULT_ASYNCCODE_REFUND = "REFUND";
    //已撤销（付款码支付）
    public static String WX_PAY_RESULT_ASYNCCODE_REVOKED = "REVOKED";
    //已关闭
    public static String WX_PAY_RESULT_ASYNCCODE_CLOSED = "CLOSED";
    //支付成功
    public static String WX_PAY_RESULT_ASYNCCODE_SUCCESS = "SUCCESS";
    //支付异常
    public static String WX_PAY_RESULT_ASYNCCODE_PAYERROR = "PAYERROR";
    //用户支付中（付款码支付）
    public static String WX_PAY_RESULT_ASYNCCODE_USERPAYING = "USERPAYING";
    //支付成功
    public static int WX_PAY_RESULT_CODE_SUCCESS = 0;
    //支付失败
    public static int WX_PAY_RESULT_CODE_ERROE = -1;
    //用户取消
    public static int WX_PAY_RESULT_CODE_CANCEL = -2;

    //阿里支付结果标示
    public static String ALI_PAY_RESULT_SUCCESS_CODE = "9000";
    /**
     * Like the other constants here, these are public and not final, so an assignment anywhere
     * changes them for every reader.
     */
    public static String ALI_PAY_RESULT_CANCEL_CODE = "6001";
    public static String ALI_PAY_RESULT_FLAG1 = "WAIT_BUYER_PAY";
    public static String ALI_PAY_RESULT_FLAG2 = "TRADE_CLOSED";
    public static String ALI_PAY_RESULT_FLAG3 = "TRADE_SUCCESS";
    public static String ALI_PAY_RESULT_FLAG4 = "TRADE_FINISHED";

    /**
     * The pay-type flags are strings and jump from "2" to "4", so "3" matches none of them.
     */
    public static String PAY_TYPE_WEIXIN_FLAG = "1";
    public static String PAY_TYPE_ZHIFUBAO_FLAG = "2";
    public static String PAY_TYPE_YUNSHANFU_FLAG = "4";
}
