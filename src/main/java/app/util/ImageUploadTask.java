package app.util;

import android.app.Activity;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;

/** Uploads a certificate picture saved in dir under fileName to OSS, named after the certificate. */
public class ImageUploadTask implements Runnable {
    public final Activity activity;
    public final File dir;
    public final String fileName;
    public final String imageName;

    public ImageUploadTask(Activity activity, File dir, String fileName, String imageName) {
        this.activity = activity;
        this.dir = dir;
        this.fileName = fileName;
        this.imageName = imageName;
    }

    @Override
    public void run() {
        UserApi.initOssClient(activity);
        String key = "upload/share/" + imageName + ".jpg";
        PutObjectRequest request = new PutObjectRequest(UserApi.bucketName, key, new File(dir, fileName).getPath());
        AppState.ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putRequest, PutObjectResult result) {
                Log.i("update", imageName + " uploaded as " + key);
            }

            @Override
            public void onFailure(PutObjectRequest putRequest, ClientException clientException, ServiceException serviceException) {
                Log.e("update", imageName + " upload failed");
            }
        });
    }
}
