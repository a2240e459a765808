/*
 * Plain data holder for one integer gender value, with a getter, a setter and a toString that
 * prints it.
 */
package com.camera.meng.network.bean;

public class GenderInfo {
    private int Gender;

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    @Override
    public String toString() {
        return "GenderInfo{" +
                "Gender=" + Gender +
                '}';
    }
}
