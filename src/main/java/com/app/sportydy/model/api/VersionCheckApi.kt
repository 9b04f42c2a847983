/*
 * Backs VersionCheckPresenter by passing versionNo to checkVersion and returning its Observable,
 * or null if the inherited api is null.
 */
package com.app.sportydy.model.api

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.home.bean.VersionCheckData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class VersionCheckApi : BaseModel<ApiService>() {

    fun fetchVersionCheck(versionNo: String): Observable<VersionCheckData>? {
        return api?.checkVersion(versionNo)
    }

}
