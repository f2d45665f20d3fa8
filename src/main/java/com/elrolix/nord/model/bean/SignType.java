/*
 * Three account flow constants: sign-up, login and password reset.
 */
package com.elrolix.nord.model.bean;

import java.io.Serializable;

public enum SignType implements Serializable {
    Signup, // 注册
    Login, // 登录
    Reset // 重置密码
}
