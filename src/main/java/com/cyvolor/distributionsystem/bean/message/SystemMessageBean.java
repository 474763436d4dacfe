package com.cyvolor.distributionsystem.bean.message;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SystemMessageBean implements Serializable {

    private int Id;
    private String Contents;
    private String CreationTime;
    private String ImgUrl;
    private boolean IsRead; //true == 已读，false == 未读
    private int ReadCount;
    private String Title;
    private String Type;

    @JSONField(name = "IsRead")
    public boolean isRead() {
        return IsRead;
    }
    @JSONField(name = "IsRead")
    public void setRead(boolean read) {
        IsRead = read;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public void setReadCount(int readCount) {
        ReadCount = readCount;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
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

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
