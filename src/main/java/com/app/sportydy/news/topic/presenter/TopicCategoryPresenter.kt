/*
 * Requests the topic category list from TopicCategoryModel and routes the outcome to
 * TopicCategoryView. A response with errno 0 goes to onTopicCategories; a null response, a nonzero
 * errno or a stream failure each become an onError call with a text message.
 */
package com.app.sportydy.news.topic.presenter

import com.app.sportydy.function.news.bean.TopicCategoryData
import com.app.sportydy.news.model.TopicCategoryModel
import com.app.sportydy.view.topic.TopicCategoryView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class TopicCategoryPresenter : BasePresenter<TopicCategoryModel,TopicCategoryView>(){
    fun loadCategories(){
        // The fixed argument "2" is passed unchanged to getTopicCategories, and the stream and its
        // observer are handed together to addSubscribe.
        addSubscribe(model?.getTopicCategories("2"),
                object :RxObserver<TopicCategoryData>(){
                    override fun onNext(t: TopicCategoryData?) {
                        super.onNext(t)
                        if (t != null){
                            if (t.errno == 0){
                                view?.onTopicCategories(t)
                            }else{
                                // The server's errmsg is preferred; when it is null, the fixed
                                // fallback text is sent instead.
                                if (t.errmsg != null) view?.onError(t.errmsg!!)
                                else view?.onError("网络错误")
                            }
                        }else {
                            view?.onError("网络错误")
                        }
                    }

                    override fun onError(t: Throwable?) {
                        super.onError(t)
                        // Only a Throwable that carries a message reaches the view, so a failure
                        // without a message produces no error callback at all.
                        t?.message?.let { view?.onError(it) }
                    }
                })
    }
}
