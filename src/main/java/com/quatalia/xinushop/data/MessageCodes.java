/*
 * Defines message kinds whose ordinals act as codes: ERROR is 0, ERRORSEND is 1 and BACK is 2.
 */
package com.quatalia.xinushop.data;

/**
 * Handler 消息类型，msg.what 取其序号
 */
public class MessageCodes {

    public enum MessageType {
        ERROR,
        ERRORSEND,
        BACK
    }
}
