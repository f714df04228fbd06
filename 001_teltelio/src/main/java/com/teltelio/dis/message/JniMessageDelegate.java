package com.teltelio.dis.message;

/**
 * Delegate handed to the native managed interface on initialization
 */


interface JniMessageDelegate {

}
