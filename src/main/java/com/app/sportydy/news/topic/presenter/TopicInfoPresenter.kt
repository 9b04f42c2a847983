/*
 * Loads one page of topics for a category through TopicInfoModel and reports the result to
 * TopicInfoView. Errno 0 delivers the data through onTopicInfo. Every other outcome (a null body,
 * a nonzero errno or a stream failure) ends in onError with some text.
 */
package com.app.sportydy.news.topic.presenter

import com.app.sportydy.function.news.bean.TopicInfoData
import com.app.sportydy.news.model.TopicInfoModel
import com.app.sportydy.view.topic.TopicInfoView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class TopicInfoPresenter : BasePresenter<TopicInfoModel,TopicInfoView>(){
    fun loadTopics(categoryId: String,pageNum:Int,pageSize:Int){
        // categoryId, pageNum and pageSize go to getTopicInfos unchanged, so rules such as whether
        // pages start at 0 or 1 are left to the caller and the service.
        addSubscribe(model?.getTopicInfos(categoryId,pageNum,pageSize),
                object :RxObserver<TopicInfoData>(){
                    override fun onNext(t: TopicInfoData?) {
                        super.onNext(t)
                        if (t != null){
                            if (t.errno == 0){
                                view?.onTopicInfo(t)
                            }else{
                                // A non-null errmsg becomes the message; otherwise the fixed
                                // fallback text is used.
                                if (t.errmsg != null) view?.onError(t.errmsg!!)
                                else view?.onError("网络错误")
                            }
                        }else {
                            // A null item from the stream is reported the same way as a failed
                            // response.
                            view?.onError("网络错误")
                        }
                    }

                    override fun onError(t: Throwable?) {
                        super.onError(t)
                        // Failures whose Throwable has no message get the fixed fallback message.
                        view?.onError(t?.message ?: "网络错误")
                    }
                })
    }
}
