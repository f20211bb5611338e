// Stands in for Aliyun OSS's OSSCredentialProvider (com.aliyun.dpa:oss-android-sdk).
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
    /**
     * The SDK's interface offers getFederationToken instead of this method.
     */
    String getAccessKeyId();
}
