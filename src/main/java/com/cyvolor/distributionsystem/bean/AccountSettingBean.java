package com.cyvolor.distributionsystem.bean;

/**
 * Reply of PersonManager.changeAccountInfo (the user after the change), also posted on RxBus so
 * that MainActivity refreshes the drawer header.
 */
public class AccountSettingBean {
    private String Name;
    private String AvatarUrl;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        AvatarUrl = avatarUrl;
    }
}
