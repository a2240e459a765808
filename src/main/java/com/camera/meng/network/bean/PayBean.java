/*
 * Declares a type with no fields or methods of its own.
 */
package com.camera.meng.network.bean;

public class PayBean {
}
