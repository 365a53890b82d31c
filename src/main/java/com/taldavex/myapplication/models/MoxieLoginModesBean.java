/*
 * Holds the strings that describe one login mode: descriptions, tips and regex patterns for a
 * username, a second username field and a password. It also holds URLs for login, help,
 * registration and recovery, a notice and a status. Every field is a String with a plain getter
 * and setter and no validation, so any field left unset reads as null. The regex fields are stored
 * as text only; nothing here compiles or applies them.
 */
package com.taldavex.myapplication.models;

public class MoxieLoginModesBean {

    private String usernameDesc;
    private String loginUrl;
    /**
     * Pattern text for the username. A caller that compiles it with java.util.regex must handle a
     * null or malformed value, because this class checks neither.
     */
    private String usernameRegex;
    private String helpUrl;
    /**
     * Login type is stored as text; the class does not restrict it to known values.
     */
    private String loginType;
    private String forgetUsernameUrl;
    private String usernameTips;
    /**
     * The mx-prefixed URLs are kept apart from forgetUsernameUrl, forgetPasswordUrl and
     * registerUrl, and the class never falls back from one set to the other.
     */
    private String mxForgetUsernameUrl;
    private String registerUrl;
    private String notice;
    private String forgetPasswordUrl;
    /**
     * Status is free text, not an enum, so callers must compare it as a string.
     */
    private String status;
    /**
     * Like usernameRegex, this is raw pattern text that is never validated here.
     */
    private String passwordRegex;
    private String mxForgetPasswordUrl;
    private String mxRegisterUrl;
    private String passwordDesc;
    private String passwordTips;

    /**
     * The username1 group mirrors the username group for a second field. The two groups are
     * independent, so setting one leaves the other untouched.
     */
    private String username1Desc;
    private String username1Regex;
    private String username1Tips;

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getUsernameDesc() {
        return usernameDesc;
    }

    public void setUsernameDesc(String usernameDesc) {
        this.usernameDesc = usernameDesc;
    }

    public String getUsernameRegex() {
        return usernameRegex;
    }

    public void setUsernameRegex(String usernameRegex) {
        this.usernameRegex = usernameRegex;
    }

    public String getUsernameTips() {
        return usernameTips;
    }

    public void setUsernameTips(String usernameTips) {
        this.usernameTips = usernameTips;
    }

    public String getUsername1Desc() {
        return username1Desc;
    }

    public void setUsername1Desc(String username1Desc) {
        this.username1Desc = username1Desc;
    }

    public String getUsername1Regex() {
        return username1Regex;
    }

    public void setUsername1Regex(String username1Regex) {
        this.username1Regex = username1Regex;
    }

    public String getUsername1Tips() {
        return username1Tips;
    }

    public void setUsername1Tips(String username1Tips) {
        this.username1Tips = username1Tips;
    }

    public String getPasswordDesc() {
        return passwordDesc;
    }

    public void setPasswordDesc(String passwordDesc) {
        this.passwordDesc = passwordDesc;
    }

    public String getPasswordRegex() {
        return passwordRegex;
    }

    public void setPasswordRegex(String passwordRegex) {
        this.passwordRegex = passwordRegex;
    }

    public String getPasswordTips() {
        return passwordTips;
    }

    public void setPasswordTips(String passwordTips) {
        this.passwordTips = passwordTips;
    }


    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public void setRegisterUrl(String registerUrl) {
        this.registerUrl = registerUrl;
    }


    public String getForgetUsernameUrl() {
        return forgetUsernameUrl;
    }

    public void setForgetUsernameUrl(String forgetUsernameUrl) {
        this.forgetUsernameUrl = forgetUsernameUrl;
    }

    public String getForgetPasswordUrl() {
        return forgetPasswordUrl;
    }

    public void setForgetPasswordUrl(String forgetPasswordUrl) {
        this.forgetPasswordUrl = forgetPasswordUrl;
    }

    public String getMxRegisterUrl() {
        return mxRegisterUrl;
    }

    public void setMxRegisterUrl(String mxRegisterUrl) {
        this.mxRegisterUrl = mxRegisterUrl;
    }

    public String getMxForgetUsernameUrl() {
        return mxForgetUsernameUrl;
    }

    public void setMxForgetUsernameUrl(String mxForgetUsernameUrl) {
        this.mxForgetUsernameUrl = mxForgetUsernameUrl;
    }

    public String getMxForgetPasswordUrl() {
        return mxForgetPasswordUrl;
    }

    public void setMxForgetPasswordUrl(String mxForgetPasswordUrl) {
        this.mxForgetPasswordUrl = mxForgetPasswordUrl;
    }


    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
