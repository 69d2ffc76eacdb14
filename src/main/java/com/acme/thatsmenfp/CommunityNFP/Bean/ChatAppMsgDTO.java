package com.acme.thatsmenfp.CommunityNFP.Bean;

/**
 * One chat bubble. msgType is "MSG_TYPE_RECEIVED" or "MSG_TYPE_SENT"; ChatAppMsgAdapter picks the
 * side by it.
 */
public class ChatAppMsgDTO {

    private String msgType;
    private String msgContent;

    public ChatAppMsgDTO(String msgType, String msgContent) {
        this.msgType = msgType;
        this.msgContent = msgContent;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgContent() {
        return msgContent;
    }
}
