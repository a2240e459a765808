/*
 * Pay order response holder that Gson fills from JSON, binding identity, order_no and the nested
 * pay_info object to fields read back through plain accessors.
 */
package com.camera.meng.network.bean;

import com.google.gson.annotations.SerializedName;

public class PayOrderBean {


    @SerializedName("identity")
    private int identity;


    @SerializedName("order_no")
    private String orderNo;


    /**
     * The field keeps the snake_case JSON name, so its accessors are getPay_info and setPay_info.
     */
    @SerializedName("pay_info")
    private PayBean pay_info;

    public int getIdentity() {
        return identity;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public PayBean getPay_info() {
        return pay_info;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPay_info(PayBean pay_info) {
        this.pay_info = pay_info;
    }

    @Override
    public String toString() {
        // Prints the nested pay_info under the label payBean through its own toString, and a null
        // value prints as null.
        return "PayBean{" +
                "identity=" + identity +
                ", orderNo='" + orderNo + '\'' +
                ", payBean=" + pay_info +
                '}';
    }
}
