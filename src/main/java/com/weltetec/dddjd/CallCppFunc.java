/*
 * Declares two static native hooks that hand a type and message string to native code.
 */
package com.weltetec.dddjd;

public class CallCppFunc {
    /**** 回调cpp函数 ****/
    public native static void sendMessage(String type, String msg);
    public native static void sendMessageLua(String type, String msg);
}
