/*
 * Wraps a single MemberMsgInfo, stored and returned as given and null until set.
 */
package com.taldavex.myapplication.models;

public class UserMemberInfo {
		private MemberMsgInfo	memberInfoBO;

	public MemberMsgInfo getMemberInfoBO() {
		return memberInfoBO;
	}

	public void setMemberInfoBO(MemberMsgInfo memberInfoBO) {
		this.memberInfoBO = memberInfoBO;
	}

	


	
}
