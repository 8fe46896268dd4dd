/*
 * Sends phone-verification requests to the server and turns each numeric reply into a Chinese
 * message for the caller. Each public request method builds a GET RequestParameter from an
 * AppConfig URL template and hands it to the shared HttpHandler. Its callback posts the reply
 * string to the handler under a method-specific message id. The handler picks the matching decode
 * method and then reports the success flag, the text and a numeric code to the registered
 * OnSentListener. The listener set through setOnSentListener is the only outlet for results, so it
 * has to be in place before any reply arrives.
 */
package com.soldanix.action;

import android.os.Handler;
import android.os.Message;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AesCipher;
import com.soldanix.simulatetrade.utils.MyUtil;

public class SendMessageCode {

    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs this object, and that thread must have one. Decoding and the listener call
     * therefore run there, not on the HTTP callback thread.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String showWords = "";
            // The message id tells which request the reply belongs to: 4098 bound-phone send, 4099
            // verify send, 4105 bound-phone code check, 4101 code check. Any other id leaves
            // showWords empty.
            if (msg.what == 4098) {
                showWords = decodeYzm((String) msg.obj);
            }else if (msg.what == 4099) {
                    showWords = decodeVerify((String) msg.obj);
            }  else if (msg.what == 4105) {
                showWords = decodeVBC((String) msg.obj);
            } else if (msg.what == 4101) {
                showWords = decodePhone_CheckCode((String) msg.obj);
            }
            boolean isSuccess = false;
            try {
                // Success means the reply is exactly "1". A null reply makes equals throw, the
                // catch swallows that, and isSuccess stays false.
                if (((String) msg.obj).equals("1")) {
                    isSuccess = true;
                } else {
                    isSuccess = false;
                }
            } catch (Exception e) {

            }
            int errorCode = 0;
            try {
                // For a reply of "-15" the listener gets errorCode -15 together with the decoded
                // text. If MyUtil.toInteger throws, the catch leaves errorCode at 0, the same as
                // its initial value.
                errorCode = MyUtil.toInteger((String) msg.obj);
            } catch (Exception e) {

            }
            // No null check is done here, so setOnSentListener must have been called before the
            // first reply is handled.
            onSentListener.onSent(isSuccess, showWords, errorCode);
        }
    };

    /** The phone number encrypted with the app's AES key (AesCipher), as the server expects it. */
    private static String encrypt(String value) {
        try {
            return new AesCipher().encrypt(value);
        } catch (Exception e) {
            // A cipher failure is rethrown unchecked, so the calling send method stops before it
            // builds or sends any request.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 手机绑定发送验证码
     */
    public void sendMessageBound(int uid,String userPwd, String phoneNum) {
        // Of the four request methods, only this one and sendMessageVerify encrypt the number. The
        // two code-check methods put the phone string into the URL as given.
        phoneNum = encrypt(phoneNum);
        RequestParameter mRequestParameter = new RequestParameter();
        mRequestParameter.postParams = null;
        mRequestParameter.requestType = RequestType.GET;
        mRequestParameter.responseDataType = ResponseDataType.TEXT;
        mRequestParameter.serverResponseType = ServerResponseType.DYNAMIC;
        // The arguments fill the template's placeholders in order: uid, then userPwd, then the
        // encrypted phone.
        mRequestParameter.url = String.format(AppConfig.Phone_GetCode_Bound,
        		uid,  userPwd, phoneNum);
        mRequestParameter.responseNotify = new IResponseNotify() {

            @Override
            public void dataNotify(RequestParameter requestParameter,
                    byte[] data, int len, String realUrl) {

                // The callback reads only the string it receives as realUrl and treats it as the
                // reply text; data and len are ignored.
                String result = realUrl;
                sendMessage(4098, result);
            }
        };
        // The request runs asynchronously, and its result comes back only through dataNotify
        // above.
        HttpHandler.getInstance().requestData(mRequestParameter);
    }

    private String decodeYzm(String resCon) {
        synchronized (new byte[0]) {
            try {
                String showWords = "";
                // A null or empty reply returns the generic failure text without reaching the
                // switch.
                if (resCon == null || resCon.length() == 0) {
                    showWords = "请求失败";
                    return showWords;
                }
                // For example, "-19" maps to the number-already-registered message, "1" to the
                // sent-successfully text, and an unlisted value such as "-7" to the failure prefix
                // followed by "-7".
                switch (MyUtil.toInteger(resCon)) {
                case -19:
                    showWords = "此手机号码已经注册，请更换其他手机号!";
                    break;
                case -18:
                    showWords = "该手机号码不允许使用,请返回修改。";
                    break;
                case -17:
                    showWords = "您提交的手机号有误，请重新填写";
                    break;
                case -16:
                    showWords = "提交失败，请稍后再试";
                    break;
                case -15:
                    showWords = "验证码已经发送。";
                    break;
                case 1:
                    showWords = "发送成功";
                    break;
                default:
                    showWords = "请求失败:" + resCon;
                    break;
                }
                return showWords;
            } catch (Exception e) {
                // If MyUtil.toInteger throws, the raw reply is still shown after the failure
                // prefix.
                return "请求失败:" + resCon;
            }

        }
    }

    public void sendMessageVerify(int uid, String userPwd, String phoneNum, int stype) {
        phoneNum = encrypt(phoneNum);
        RequestParameter mRequestParameter = new RequestParameter();
        mRequestParameter.postParams = null;
        mRequestParameter.requestType = RequestType.GET;
        mRequestParameter.responseDataType = ResponseDataType.TEXT;
        mRequestParameter.serverResponseType = ServerResponseType.DYNAMIC;
        // The send type stype fills the fourth placeholder, after uid, password and the encrypted
        // phone.
        mRequestParameter.url = String.format(AppConfig.Phone_GetCode,uid,  userPwd, phoneNum,stype);
        mRequestParameter.responseNotify = new IResponseNotify() {

            @Override
            public void dataNotify(RequestParameter requestParameter,
                    byte[] data, int len, String realUrl) {

                String result = realUrl;
                sendMessage(4099, result);
            }
        };
        HttpHandler.getInstance().requestData(mRequestParameter);
    }

    /**
     * 解析手机验证的返回结果
     */
    private String decodeVerify(String resCon) {
        synchronized (new byte[0]) {
            try {
                String action = "";
                if (resCon == null || resCon.length() == 0) {
                    action = "请求失败";
                    return action;
                }
                // The verify codes run from -6 (phone differs from the account's verified phone)
                // to -1 (number empty), with 1 meaning sent. Values outside these fall to the
                // default case.
                switch (MyUtil.toInteger(resCon)) {
                case -6:
                        action = "您输入的手机号与您账户的认证手机号不一致!";
                        break;
                case -5:
                    action = "您账户没有认证手机号";
                    break;
                case -4:
                    action = "发送失败,稍后重试";
                    break;
                case -3:
                    action = "超过当天发送数量";
                    break;
                case -2:
                    action = "发送太频繁,稍后重试";
                    break;
                case -1:
                    action = "号码不能为空";
                    break;
                case 1:
                    action = "发送成功";
                    break;
                default:
                    action = "请求失败:" + resCon;
                    break;
                }
                return action;
            } catch (Exception e) {
                return "请求失败:" + resCon;
            }

        }
    }

     public void Phone_CheckCode_Bound(int uid,String userPwd,String phoneNum, String code){
    
        RequestParameter mRequestParameter=new RequestParameter();
        mRequestParameter.postParams=null;
        mRequestParameter.requestType=RequestType.GET;
        mRequestParameter.responseDataType = ResponseDataType.TEXT;
        mRequestParameter.serverResponseType=ServerResponseType.DYNAMIC;
        // The phone goes into the URL unencrypted, followed by the user-entered code as the fourth
        // argument.
        mRequestParameter.url=String.format(AppConfig.Phone_CheckCode_Bound, uid,userPwd,phoneNum,code);
       
        mRequestParameter.responseNotify=new IResponseNotify() {
            
            @Override
            public void dataNotify(RequestParameter requestParameter, byte[] data, int len,
                    String realUrl) {
                String result=realUrl;
                // Id 4105 routes the reply to decodeVBC, which reads it as a binding result.
                sendMessage(4105, result);
            }
        };
        HttpHandler.getInstance().requestData(mRequestParameter);
    }
    /**
     * 解析手机绑定的返回结果
     */
    private String decodeVBC(String resCon) {
        synchronized (new byte[0]) {
            try {
                String action = "";
                if (resCon == null || resCon.length() == 0) {
                    action = "请求失败";
                    return action;
                }
                // Here -3 means a wrong code and -4 a number already bound, so the same value
                // reads differently than in decodeVerify.
                switch (MyUtil.toInteger(resCon)) {
                case -5:
                    action = "手机号绑定失败，请稍后再试。";
                    break;
                case -4:
                    action = "此手机号码已经绑定，请更换其他手机号。";
                    break;
                case -3:
                    action = "验证码不正确。";
                    break;
                case -2:
                    action = "手机号码不能为空。";
                    break;
                case -1:
                    action = "未登录，请登录后再进行绑定。";
                    break;
                case 1:
                    action = "绑定成功";
                    break;
                default:
                    action = "请求失败:" + resCon;
                    break;
                }
                return action;
            } catch (Exception e) {
                return "请求失败:" + resCon;
            }

        }
    }
    public void Phone_CheckCode(int userId, String phone, String vCode) {
        RequestParameter mRequestParameter = new RequestParameter();
        mRequestParameter.postParams = null;
        mRequestParameter.requestType = RequestType.GET;
        mRequestParameter.responseDataType = ResponseDataType.TEXT;
        mRequestParameter.serverResponseType = ServerResponseType.DYNAMIC;
        // The template takes the user id, the phone as passed and the code, in that order.
        mRequestParameter.url = String.format(AppConfig.Phone_CheckCode, userId, phone,
                vCode);
        mRequestParameter.responseNotify = new IResponseNotify() {

            @Override
            public void dataNotify(RequestParameter requestParameter, byte[] data,
                    int len, String realUrl) {
                String result = realUrl;
                sendMessage(4101, result);
            }
        };
        HttpHandler.getInstance().requestData(mRequestParameter);
    }

    /**
     * 解析手机验证码校验返回
     */
    private String decodePhone_CheckCode(String resCon) {
        synchronized (new byte[0]) {
            try {
                String action = "";
                // Unlike the other decoders, this one uses the verification-failed wording for
                // empty, unknown and unparsable replies.
                if (resCon == null || resCon.length() == 0) {
                    action = "验证失败";
                    return action;
                }
                switch (MyUtil.toInteger(resCon)) {
                case -2:
                        action = "验证码不正确";
                        break;
                    
                case -1:
                    action = "您输入的手机号与您账户的认证手机号不一致!";
                    break;

                case 1:
                    action = "验证成功";
                    break;
                default:
                    action = "验证失败:" + resCon;
                    break;
                }
                return action;
            } catch (Exception e) {
                return "验证失败:" + resCon;
            }

        }
    }

    /**
     * Posting through the handler moves the decode and listener call onto the handler's thread.
     * The reply string travels in obj.
     */
    protected void sendMessage(int msgId, String res) {
        Message message = new Message();
        message.what = msgId;
        message.obj = res;
        handler.sendMessage(message);
    }

    /**
     * Holds one listener at a time, and a later setOnSentListener replaces the previous one.
     */
    private OnSentListener onSentListener;

    /**
     * errorCode carries the parsed server code, which is 0 when the reply cannot be parsed.
     */
    public interface OnSentListener {
        public void onSent(boolean isSuccess, String showWords, int errorCode);
    }

    public void setOnSentListener(OnSentListener onSentListener) {
        this.onSentListener = onSentListener;
    }

    public OnSentListener getOnSentListener() {
        return onSentListener;
    }
}
