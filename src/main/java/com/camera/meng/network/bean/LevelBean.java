/*
 * Plain data holder for a level entry: an integer identity, a fee, a description and a level
 * string, each read and written through paired accessors and printed together by toString.
 */
package com.camera.meng.network.bean;

public class LevelBean {
    private int identity;
    /**
     * Fee is a double, so sums or comparisons on it can show binary rounding, and toString prints
     * it in Java's default double form.
     */
    private double fee;
    private String desc;
    private String level;

    public String getDesc() {
        return desc;
    }

    public double getFee() {
        return fee;
    }

    public int getIdentity() {
        return identity;
    }

    public String getLevel() {
        return level;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return "LevelBean{" +
                "identity=" + identity +
                ", fee=" + fee +
                ", desc='" + desc + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
