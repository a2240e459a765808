/*
 * Response holder that Gson fills from JSON, mapping the is_ok key to a success flag and the user
 * key to a nested UserBean, which isOk and getUserBean hand back.
 */
package com.camera.meng.network.bean;

import com.google.gson.annotations.SerializedName;

public class OrderQueryBean2 {
    @SerializedName("is_ok")
    private boolean isOk;
    @SerializedName("user")
    private UserBean userBean;

    public UserBean getUserBean() {
        return userBean;
    }

    public boolean isOk() {
        return isOk;
    }

    public void setOk(boolean ok) {
        isOk = ok;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    @Override
    public String toString() {
        return "OrderQueryBean2{" +
                "isOk=" + isOk +
                ", userBean=" + userBean +
                '}';
    }
}
