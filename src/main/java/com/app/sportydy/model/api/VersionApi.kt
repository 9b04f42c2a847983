/*
 * Passes a version string to checkVersion, returning null when the inherited api is null;
 * VersionCheckApi makes the identical call.
 */
package com.app.sportydy.model.api

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.home.bean.VersionCheckData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class VersionApi : BaseModel<ApiService>() {

    fun fetchVersionInfo(versionNo: String): Observable<VersionCheckData>? {
        return api?.checkVersion(versionNo)
    }

}
