/*
 * Declares the Retrofit multipart POST to /file/impl/fdfs/upload, sending the given parts and
 * emitting the reply as an UpdateData Observable.
 */
package com.app.sportydy.custom.upload.image.net;

import com.app.sportydy.custom.upload.image.bean.UpdateData;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface APIFunction {
    @Multipart
    @POST("/file/impl/fdfs/upload")
    Observable<UpdateData> imagesUpload(@Part List<MultipartBody.Part> parts);
}
