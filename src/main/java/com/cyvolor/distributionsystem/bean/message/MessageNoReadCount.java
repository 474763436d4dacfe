package com.cyvolor.distributionsystem.bean.message;

public class MessageNoReadCount {
    private int DynamicCount;
    private int MessageCount;

    public int getDynamicCount() {
        return DynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        DynamicCount = dynamicCount;
    }

    public int getMessageCount() {
        return MessageCount;
    }

    public void setMessageCount(int messageCount) {
        MessageCount = messageCount;
    }
}
