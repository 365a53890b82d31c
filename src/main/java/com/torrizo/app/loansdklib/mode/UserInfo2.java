package com.torrizo.app.loansdklib.mode;

import java.io.Serializable;

/**
 * Serializable user profile of sixteen fields. Only userId and token have setters here; the other
 * fields are exposed through getters alone, so within this code they keep their defaults: null for
 * strings and 0 for sex and status.
 */
public class UserInfo2 implements Serializable {
	private String userId;
	private String token;
	private String userName;
	private String displayName;
	private String cnName;
	/**
	 * Plain ints with no range or meaning defined here; they default to 0.
	 */
	private int sex;
	private int status;
	private String figureUrl;
	private String faceUrl;
	private String outId;
	/**
	 * These times are kept as raw strings; nothing here parses or checks their format.
	 */
	private String loginTime;
	private String lastLoginTime;
	private String regTime;
	private String qq;
	private String mobile;
	private String from;

	/**
	 * Prints all sixteen fields in declaration order under the prefix UserInfo, not the class's
	 * own name.
	 */
	@Override
	public String toString() {
		return "UserInfo [userId=" + userId + ", token=" + token
				+ ", userName=" + userName + ", displayName=" + displayName
				+ ", cnName=" + cnName + ", sex=" + sex + ", status=" + status
				+ ", figureUrl=" + figureUrl + ", faceUrl=" + faceUrl
				+ ", outId=" + outId + ", loginTime=" + loginTime
				+ ", lastLoginTime=" + lastLoginTime + ", regTime=" + regTime
				+ ", qq=" + qq + ", mobile=" + mobile + ", from=" + from + "]";
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserName() {
		return userName;
	}

	public int getStatus() {
		return status;
	}

	public String getFigureUrl() {
		return figureUrl;
	}

	public String getOutId() {
		return outId;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public String getRegTime() {
		return regTime;
	}

	public String getQq() {
		return qq;
	}

	public String getMobile() {
		return mobile;
	}

	public String getFrom() {
		return from;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getFaceUrl() {
		return faceUrl;
	}

	public String getCnName() {
		return cnName;
	}

	public int getSex() {
		return sex;
	}
}
