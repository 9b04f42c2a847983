/*
 * Data-access model with one request that gets user info as an Observable from the service held by
 * its BaseModel parent, leaving the subscription to the caller.
 */
package com.app.sportydy.model.api;

import com.app.sportydy.api.ApiService;
import com.app.sportydy.function.home.bean.UserInfoData;
import com.miteria.common.baseUI.BaseModel;
import io.reactivex.Observable;

public final class UserInfoApi extends BaseModel<ApiService> {
    // Returns null when no service is attached.
    public final Observable<UserInfoData> getUserInfo() {
        ApiService apiService = getService();
        return apiService != null ? apiService.getUserInfo() : null;
    }
}
