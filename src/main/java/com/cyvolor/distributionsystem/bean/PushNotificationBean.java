/*
 * Models a push message as an integer type code plus a nested content object. The content object
 * carries counts of orders, the company id, text, creation time, sender, message id and type, and
 * order references. It uses fastjson only for the receive flag, whose accessors are annotated so
 * that flag maps to the JSON name IsReceive. Every other field is a plain private field with an
 * unannotated getter and setter.
 */
package com.cyvolor.distributionsystem.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class PushNotificationBean {

    private int PushType;//类型
    private PushContentBean PushContent;//信息内容

    public PushContentBean getPushContent() {
        return PushContent;
    }

    public void setPushContent(PushContentBean pushContent) {
        PushContent = pushContent;
    }

    public int getPushType() {
        return PushType;
    }

    public void setPushType(int pushType) {
        PushType = pushType;
    }

    /**
     * Declared static, so it can be created without an enclosing PushNotificationBean, which is
     * what lets a JSON library build it on its own when filling PushContent.
     */
    public static class PushContentBean{
        private boolean IsReceive;
        private int NoDone;//未完成订单数
        private int NewOrder;//当日新增订单数
        private int CompanyId;//商家ID
        private String Contents;//通知内容
        private String CreationTime;//创建时间
        private String FromName;//发送人名称
        private int Id;//消息ID
        private String MessageType;//消息类型
        private String OrderCode;//订单编号
        private String OrderId;//订单ID
        private String Title;//消息标题

        /**
         * The bean rule for a boolean getter named isReceive gives the property name "receive";
         * the annotation pins it to "IsReceive" instead.
         */
        @JSONField(name = "IsReceive")
        public boolean isReceive() {
            return IsReceive;
        }

        /**
         * The setter carries the same name as the getter so that reading and writing agree on one
         * JSON key.
         */
        @JSONField(name = "IsReceive")
        public void setReceive(boolean receive) {
            IsReceive = receive;
        }

        public int getNoDone() {
            return NoDone;
        }

        public void setNoDone(int noDone) {
            NoDone = noDone;
        }

        public int getNewOrder() {
            return NewOrder;
        }

        public void setNewOrder(int newOrder) {
            NewOrder = newOrder;
        }

        public int getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(int companyId) {
            CompanyId = companyId;
        }

        public String getContents() {
            return Contents;
        }

        public void setContents(String contents) {
            Contents = contents;
        }

        public String getCreationTime() {
            return CreationTime;
        }

        public void setCreationTime(String creationTime) {
            CreationTime = creationTime;
        }

        public String getFromName() {
            return FromName;
        }

        public void setFromName(String fromName) {
            FromName = fromName;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getMessageType() {
            return MessageType;
        }

        public void setMessageType(String messageType) {
            MessageType = messageType;
        }

        public String getOrderCode() {
            return OrderCode;
        }

        public void setOrderCode(String orderCode) {
            OrderCode = orderCode;
        }

        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String orderId) {
            OrderId = orderId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }
}
