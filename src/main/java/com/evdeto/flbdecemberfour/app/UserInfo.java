/*
 * Holds one user's profile, login token and account fields, all as strings. iid is the primary
 * key. It is set only by the constructor, as are token, type, remark and phone. nick, sex,
 * introduce and picUri also have setters, and these four are the only fields that UserInfoDao's
 * refresh copies back.
 */
package com.evdeto.flbdecemberfour.app;

/**
 * The logged-in user, stored by UserInfoDao under its id.
 */
public class UserInfo {
    private String iid;
    private String nick;
    private String sex;
    private String introduce;
    private String picUri;
    /**
     * Read by screens that call the server. SimulationActivity, for example, sends it with each
     * positions request.
     */
    private String token;
    private String type;
    private String remark;
    private String phone;

    /**
     * The argument order matches the column order UserInfoDao reads and writes, from IID first to
     * PHONE last.
     */
    public UserInfo(String iid, String nick, String sex, String introduce, String picUri, String token,
                    String type, String remark, String phone) {
        this.iid = iid;
        this.nick = nick;
        this.sex = sex;
        this.introduce = introduce;
        this.picUri = picUri;
        this.token = token;
        this.type = type;
        this.remark = remark;
        this.phone = phone;
    }

    public String getIid() {
        return iid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getPicUri() {
        return picUri;
    }

    public void setPicUri(String picUri) {
        this.picUri = picUri;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public String getPhone() {
        return phone;
    }
}
