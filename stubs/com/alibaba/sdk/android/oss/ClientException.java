// Stands in for Aliyun OSS's ClientException (com.aliyun.dpa:oss-android-sdk): a failure on the client side.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
