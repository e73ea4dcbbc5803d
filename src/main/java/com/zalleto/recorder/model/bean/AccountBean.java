/*
 * Plain account record with getters and setters, which fastjson uses to read and write it,
 * including as the JSON stored under ConfigManager's "accounts" key. A field missing from the JSON
 * stays null for the strings and 0 for the two int fields.
 */
package com.zalleto.recorder.model.bean;

import java.io.Serializable;

public class AccountBean implements Serializable {

    /**
     * sn : 登录会话标识
     * accounts : 账号（邮箱或手机号）
     * password : 密码（本地保存，用于自动登录）
     * monicker : 昵称
     * sex : 性别 1 : 男 ， 0女
     * age : 年龄
     * avatarUrl : 头像地址
     */

    private String sn;
    private String accounts;
    private String password;
    private String monicker;
    /**
     * Being an int, a sex value missing from the JSON reads as 0, which the mapping above treats
     * as female.
     */
    private int sex;
    /**
     * Also defaults to 0 when absent, so 0 cannot be told apart from an age that was never sent.
     */
    private int age;
    private String avatarUrl;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAccounts() {
        return accounts;
    }

    public void setAccounts(String accounts) {
        this.accounts = accounts;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMonicker() {
        return monicker;
    }

    public void setMonicker(String monicker) {
        this.monicker = monicker;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
