package com.taldavex.myapplication.models.bean;

/**
 * @ClassName: LoginOutEvent
 * @Description: 退出登录事件
 *
 */
public class LoginOutEvent {
}
