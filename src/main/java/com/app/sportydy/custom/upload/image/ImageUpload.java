/*
 * Compresses a list of local images on a background task, then uploads them in one multipart
 * request and reports the parsed result to a callback. uploadImages first builds the result
 * observer, then an AsyncTask. Its doInBackground turns each path into a compressed file through
 * BitmapUtil. Its onPostExecute runs on the main thread, wraps the files as multipart parts and
 * subscribes the observer to the upload call, which runs on the io scheduler and is observed on
 * the main thread. The success and the error path both clear BitmapUtil's temporary files before
 * calling back.
 */
package com.app.sportydy.custom.upload.image;

import android.os.AsyncTask;

import com.app.sportydy.custom.upload.image.bean.ImageBean;
import com.app.sportydy.custom.upload.image.bean.UpdateData;
import com.app.sportydy.custom.upload.image.net.RetrofitFactory;
import com.app.sportydy.custom.upload.image.util.BitmapUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageUpload {

    public interface UpdateCallback {
        void onData(List<ImageBean> imageBeans);
        void onError(String err);
    }
            
    /**
     * Builds one form part per file, each under the field name file with the file's own name,
     * declared as image/png whatever the real format. The output keeps the input order, and an
     * empty input gives an empty list.
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part=MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * 上传图片
     *
     * @param mFilesPath
     */
    public static void uploadImages(final List<String> mFilesPath,final UpdateCallback callback) {
        Observer observer = new Observer<UpdateData>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                BitmapUtil.deleteTempFile();
                if(callback != null){
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void onNext(UpdateData responseBody) {
                BitmapUtil.deleteTempFile();
                if(callback != null){
                    // Status 0 counts as success and delivers the body list. Any other status
                    // passes the server's msg to onError instead.
                    if (responseBody.getStatus() == 0) {
                        for (ImageBean item:responseBody.getBody()) {
                            item.setUri(item.getUri());
                        }
                        callback.onData(responseBody.getBody());
                    } else {
                        callback.onError(responseBody.getMsg());
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        };
        AsyncTask<Integer, Integer, List<File>> task = new AsyncTask<Integer, Integer, List<File>>() {
            @Override
            protected List<File> doInBackground(Integer... integers) {
                List<File>list = new ArrayList<>();
                for (String path:mFilesPath) {
                    // Runs off the main thread. Each compressed path becomes a File in the same
                    // order as mFilesPath, so the upload parts follow that order too.
                    list.add(new File(BitmapUtil.compressImage(path)));
                }
                return list;
            }

            @Override
            protected void onPostExecute(List<File> list) {
                super.onPostExecute(list);
                // Runs on the main thread after compression finishes, so the request starts only
                // once every file exists.
                List<MultipartBody.Part>files = filesToMultipartBodyParts(list);
                RetrofitFactory.getInstence().API().imagesUpload(files)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }
        };
        task.execute();
    }
}
