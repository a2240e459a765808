/*
 * Carries a phone number and a token through plain getters and setters; toString quotes both, so
 * an unset field prints as 'null'.
 */
package com.camera.meng.network.bean;

public class UserBean {
    private String phone;
    private String token;

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "UserBean{" +
                "phone='" + phone + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
