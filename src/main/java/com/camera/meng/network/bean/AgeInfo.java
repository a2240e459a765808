/*
 * Plain data holder for one integer age, with a getter, a setter and a toString for logging.
 */
package com.camera.meng.network.bean;

public class AgeInfo {
    private int Age;

    public int getAge() {
        return Age;
    }

    public void setAge(int age) {
        Age = age;
    }

    @Override
    public String toString() {
        return "AgeInfo{" +
                "Age=" + Age +
                '}';
    }
}
