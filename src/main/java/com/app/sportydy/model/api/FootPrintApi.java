/*
 * Thin data-access model that turns two footprint requests, clearing and paged loading, into
 * Observables from the service held by its BaseModel parent. Neither method subscribes, so callers
 * must subscribe to the returned Observable themselves.
 */
package com.app.sportydy.model.api;

import com.app.sportydy.api.ApiService;
import com.app.sportydy.function.home.bean.ClearFootData;
import com.app.sportydy.function.news.bean.FootPrintData;
import com.miteria.common.baseUI.BaseModel;
import io.reactivex.Observable;

public final class FootPrintApi extends BaseModel<ApiService> {
    // Returns null when no service is attached.
    public final Observable<ClearFootData> getClearFootData() {
        ApiService apiService = getService();
        return apiService != null ? apiService.clearFootprints() : null;
    }

    /**
     * This also returns null without a service, and page and pageSize are passed on unchanged with
     * no range check here.
     */
    public final Observable<FootPrintData> loadFootPrints(int page, int pageSize) {
        ApiService apiService = getService();
        return apiService != null ? apiService.getFootPrints(page, pageSize) : null;
    }
}
