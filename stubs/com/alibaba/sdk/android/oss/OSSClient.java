// Stands in for Aliyun OSS's OSSClient (com.aliyun.dpa:oss-android-sdk): objects are stored as files under <root>/<bucket>/<objectKey>,
// where root is the stand-in backend's backend.ossRoot when set (so it serves them back), else the app's filesDir.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class OSSClient implements OSS {
    private final File storageDir;
    private final OSSCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        String ossRoot = System.getProperty("backend.ossRoot");
        // The endpoint is ignored and nothing goes over the network, unlike the SDK's client,
        // which uploads to that endpoint.
        this.storageDir = ossRoot != null ? new File(ossRoot) : context.getFilesDir();
        this.credentialProvider = credentialProvider;
    }

    @Override
    public void asyncPutObject(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        new Thread(() -> {
            String accessKeyId = credentialProvider.getAccessKeyId();
            // Only a null or empty key id fails; the secret and token are never checked, whereas
            // the real service authenticates each signed request.
            if (accessKeyId == null || accessKeyId.isEmpty()) {
                callback.onFailure(request, null, new ServiceException(403,
                        "The OSS Access Key Id you provided does not exist in our records.", "InvalidAccessKeyId"));
                return;
            }
            File target = new File(new File(storageDir, request.getBucketName()), request.getObjectKey());
            try {
                // The ETag is computed locally from the copied bytes rather than returned by the
                // service.
                callback.onSuccess(request, new PutObjectResult(store(new File(request.getUploadFilePath()), target)));
            } catch (IOException e) {
                callback.onFailure(request, new ClientException(e.getMessage(), e), null);
            }
        }).start();
    }

    /** Copies the file and returns its ETag (the upper-case MD5 of the content). */
    private static String store(File source, File target) throws IOException {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        File parent = target.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (InputStream in = new DigestInputStream(new FileInputStream(source), md5);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        StringBuilder eTag = new StringBuilder();
        for (byte b : md5.digest()) {
            eTag.append(String.format("%02X", b));
        }
        return eTag.toString();
    }
}
