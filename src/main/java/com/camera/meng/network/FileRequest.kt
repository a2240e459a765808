/*
 * Empty interface in the network package that declares no members at all.
 */
package com.camera.meng.network

interface FileRequest {

}
