/*
 * Builds every server endpoint by appending a path name to BASE_URL, and also holds the
 * face-comparison address, two fixed application strings and the SMS domain. All fields are static
 * and are filled once, when the class is first loaded. For that reason the system properties must
 * be set before any code touches Config. Reassigning BASE_URL later leaves every endpoint string
 * that was already built unchanged, because each was concatenated at load time.
 */
package com.base.emergency_bureau.base;

/**
 * Server addresses and keys. The base address is a setting: the system property "bureau.server",
 * by default the server on this machine.
 */
public class Config {
    /**
     * The value is used as a plain prefix, so it must end with a slash. For example, a value
     * ending in ":9000" with no slash turns UserLogin into "...:9000UserLogin".
     */
    public static String BASE_URL = System.getProperty("bureau.server", "http://127.0.0.1:8686/");

    // 课程视频接口返回内容的AES密钥
    public static String AES_PS = "Bureau2020AesKey";
    // 人脸比对服务
    public static String FaceUrl = BASE_URL + "face/compare";
    public static String Appkey = "bureau_face_app";
    public static String AppScreat = "bureau_face_secret";
    // 阿里云短信服务的域名，设置项 "bureau.sms"
    public static String SmsDomain = System.getProperty("bureau.sms", "127.0.0.1:8687");

    /**
     * Each endpoint is BASE_URL followed by the path exactly as written, and case matters:
     * getEntDailyPromiseRecordInfo keeps its lowercase first letter in the path.
     */
    public static String UserLogin = BASE_URL + "UserLogin";
    public static String UserRegistered = BASE_URL + "UserRegistered";
    public static String UpdatePassword = BASE_URL + "UpdatePassword";
    public static String RealName = BASE_URL + "RealName";
    public static String GetEnterprise = BASE_URL + "GetEnterprise";
    public static String GetEntDepartAll = BASE_URL + "GetEntDepartAll";
    public static String GetEntPostAll = BASE_URL + "GetEntPostAll";
    public static String UpdateEntUser = BASE_URL + "UpdateEntUser";
    public static String ImgUpload = BASE_URL + "ImgUpload";
    public static String DelPic = BASE_URL + "DelPic";
    public static String GetTrainingCourse = BASE_URL + "GetTrainingCourse";
    public static String GetCourseVideo = BASE_URL + "GetCourseVideo";
    public static String UpdateStatus = BASE_URL + "UpdateStatus";
    public static String AddWatchTime = BASE_URL + "AddWatchTime";
    public static String GetTrainingQuestionDetailList = BASE_URL + "GetTrainingQuestionDetailList";
    public static String VerifyFormalExam = BASE_URL + "VerifyFormalExam";
    public static String FormalExam = BASE_URL + "FormalExam";
    public static String FindMockExam = BASE_URL + "FindMockExam";
    public static String GetSysCertificateList = BASE_URL + "GetSysCertificateList";
    public static String QuestionLoad = BASE_URL + "QuestionLoad";
    public static String UserQuestionAnswer = BASE_URL + "UserQuestionAnswer";
    public static String GetSysEntSpecialOperationAll = BASE_URL + "GetSysEntSpecialOperationAll";
    public static String AddEntDailyPromiseRecord = BASE_URL + "AddEntDailyPromiseRecord";
    public static String getEntDailyPromiseRecordInfo = BASE_URL + "getEntDailyPromiseRecordInfo";
    public static String AddEntDailyLogRecord = BASE_URL + "AddEntDailyLogRecord";
    public static String LurkingPerilTypeByParentId = BASE_URL + "LurkingPerilTypeByParentId";
    public static String AddLurkingPerilCheck = BASE_URL + "AddLurkingPerilCheck";
    public static String LurkingPerilCheckList = BASE_URL + "LurkingPerilCheckList";
    public static String GetEntUserList = BASE_URL + "GetEntUserList";
    public static String UpdateCheckLurkingPerilCheck = BASE_URL + "UpdateCheckLurkingPerilCheck";
    /**
     * The fields are public and not final, so code elsewhere can overwrite one endpoint without
     * affecting the others.
     */
    public static String GetPost = BASE_URL + "GetPost";
    public static String GetMemberInfo = BASE_URL + "GetMemberInfo";
    public static String MemberOrder = BASE_URL + "MemberOrder";
    public static String ThirdQuery = BASE_URL + "ThirdQuery";
    public static String GetThirdOrderList = BASE_URL + "GetThirdOrderList";

    // 模拟考试：试卷与提交成绩
    public static String GetMockExam = BASE_URL + "GetMockExam";
    public static String AddMockExam = BASE_URL + "AddMockExam";
    // 每日答题、承诺、日志的记录列表
    public static String GetUserQuestionAnswerList = BASE_URL + "GetUserQuestionAnswerList";
    public static String GetEntDailyPromiseRecordList = BASE_URL + "GetEntDailyPromiseRecordList";
    public static String GetEntDailyLogRecordList = BASE_URL + "GetEntDailyLogRecordList";
    // 我的课程与正式考试成绩
    public static String GetUserCourseList = BASE_URL + "GetUserCourseList";
    public static String AddFormalExamRecord = BASE_URL + "AddFormalExamRecord";
}
