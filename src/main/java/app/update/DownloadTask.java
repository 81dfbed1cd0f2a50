/*
 * Streams the APK body from the shared UpdateHttp request into the target file, appending after
 * whatever bytes the file already holds, and reports percent progress to the dialog after each
 * chunk. run only enqueues the call, so the work happens on OkHttp's callback thread. The callback
 * must be a DialogUpdateCallback, because the interface it is typed as declares no methods. The
 * task owns fileAccess and closes it once a response has been handled, whether it succeeded or
 * failed.
 */
package app.update;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadTask implements Runnable {
    public final File targetFile;
    public final RandomAccessFile fileAccess;
    public final UpdateHttp.UpdateCallback callback;
    public InputStream stream;
    public final double totalSize;

    public DownloadTask(UpdateHttp.UpdateCallback callback, RandomAccessFile fileAccess, File targetFile, double totalSize) {
        this.callback = callback;
        this.fileAccess = fileAccess;
        this.targetFile = targetFile;
        this.totalSize = totalSize;
    }

    @Override
    public void run() {
        // Sends the static client and request that UpdateHelper.downloadApk stores just before
        // starting this task. The request already carries a range header that matches the file's
        // current length.
        UpdateHttp.client.newCall(UpdateHttp.request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ((DialogUpdateCallback) callback).onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    ResponseBody requestBody = response.body();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    response.body().contentLength();
                    // Seeking to the current length pairs with that range header. For example,
                    // 300000 bytes on disk give bytes=300000-, and the new data is written from
                    // offset 300000.
                    fileAccess.seek(targetFile.length());
                    //文件流
                    stream = requestBody.byteStream();
                    byte[] buffer = new byte[2048];
                    int len;
                    // len = byteStream.read(buffer) 返回读入的字节数，-1为遇到文件尾
                    while ((len = stream.read(buffer)) != -1) {
                        fileAccess.write(buffer, 0, len);
                        double localLength = targetFile.length();
                        Log.i("itast", "已下载字节：" + localLength + "文件大小：" + totalSize);
                        // Percent is based on bytes on disk, so earlier partial data counts:
                        // 512000 of a 1024000 totalSize gives 50. The double division does not
                        // throw when totalSize is 0.
                        int percent = (int) (localLength / totalSize * 100);
                        DialogUpdateCallback owner = (DialogUpdateCallback) callback;
                        Log.i("itcast", percent + "进程");
                        owner.activity.runOnUiThread(new ProgressUpdate(owner, percent));
                    }
                    ((DialogUpdateCallback) callback).onDownloaded(targetFile);
                    if (stream != null) {
                        stream.close();
                    }
                    Log.i("itast", "文件下载完毕：" + fileAccess.getFilePointer());
                } catch (IOException e) {
                    try {
                        if (stream != null) {
                            stream.close();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    Log.e("itcast", "Reconnect: " + e.getMessage() + " times");
                    ((DialogUpdateCallback) callback).onError(e);
                    e.printStackTrace();
                } finally {
                    try {
                        // Runs after both success and failure, so the RandomAccessFile opened by
                        // downloadApk is always released here.
                        fileAccess.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }
}
