/*
 * Abstract callback that receives a Login model; subclasses supply the handling.
 */
package com.sybetro.pubmodle.Interface;

import com.sybetro.pubmodle.Model.Login;

/**
 * 登录成功接口
 */

public abstract class LoginSuccessInterface  {
    public abstract void loginSuccess(Login login);
}
