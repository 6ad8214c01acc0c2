/*
 * Builds a new client on each call, registers the endpoint, and sends one templated SMS carrying
 * the code to the given phone. It returns the service's reply so the caller can compare its code
 * with the constants below.
 */
package com.base.emergency_bureau.utils;

import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.dysmsapi.model.v20170525.SendSmsRequest;
import com.aliyuncs.dysmsapi.model.v20170525.SendSmsResponse;
import com.aliyuncs.http.FormatType;
import com.aliyuncs.http.MethodType;
import com.aliyuncs.http.ProtocolType;
import com.aliyuncs.profile.DefaultProfile;
import com.aliyuncs.profile.IClientProfile;
import com.base.emergency_bureau.base.Config;

/**
 * Sends the verification code by Aliyun SMS (dysms) at Config.SmsDomain. The codes below are the
 * service's reply codes.
 */
public class SendMessageUtil {
    public static String SendSuccessFlag = "OK";
    public static String Error_OUT_OF_SERVICE = "isv.OUT_OF_SERVICE";
    public static String Error_ACCOUNT_ABNORMA = "isv.ACCOUNT_ABNORMAL";
    public static String Error_SYSTEM_ERROR = "isp.SYSTEM_ERROR";
    public static String Error_AMOUNT_NOT_ENOUGH = "isv.AMOUNT_NOT_ENOUGH";
    public static String Error_BUSINESS_LIMIT_CONTROL = "isv.BUSINESS_LIMIT_CONTROL";
    public static String Error_MOBILE_NUMBER_ILLEGALL = "isv.MOBILE_NUMBER_ILLEGAL";

    private static final String REGION = "cn-hangzhou";
    private static final String ACCESS_KEY_ID = "bureau_sms_key";
    private static final String ACCESS_KEY_SECRET = "bureau_sms_secret";
    private static final String SIGN_NAME = "应急安全培训";
    private static final String TEMPLATE_CODE = "SMS_0001";

    public static SendSmsResponse getMessage(String code, String phone) throws Exception {
        // Registers the endpoint for the region at Config.SmsDomain before the profile is built,
        // so the client calls that host; this runs again on every send.
        DefaultProfile.addEndpoint(REGION, REGION, "Dysmsapi", Config.SmsDomain);
        IClientProfile profile = DefaultProfile.getProfile(REGION, ACCESS_KEY_ID, ACCESS_KEY_SECRET);
        IAcsClient client = new DefaultAcsClient(profile);
        SendSmsRequest request = new SendSmsRequest();
        request.setProtocol(ProtocolType.HTTP);
        request.setMethod(MethodType.POST);
        request.setAcceptFormat(FormatType.JSON);
        request.setPhoneNumbers(phone);
        request.setSignName(SIGN_NAME);
        request.setTemplateCode(TEMPLATE_CODE);
        // The code is pasted into the JSON without escaping, so it must not contain quotes or
        // backslashes; for example, 123456 gives {"code":"123456"}.
        request.setTemplateParam("{\"code\":\"" + code + "\"}");
        // Network or client failures reach the caller as the thrown Exception.
        return client.getAcsResponse(request);
    }
}
