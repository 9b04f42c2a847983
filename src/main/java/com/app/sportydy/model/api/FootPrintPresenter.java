package com.app.sportydy.model.api;

import com.app.sportydy.api.ApiService;
import com.app.sportydy.function.home.bean.ClearFootData;
import com.app.sportydy.function.news.bean.FootPrintData;
import com.miteria.common.baseUI.BaseModel;
import io.reactivex.e;

public final class FootPrintPresenter extends BaseModel<ApiService> {
    // Returns null when no service is attached.
    public final e<ClearFootData> getClearFootData() {
        ApiService apiService = getService();
        return apiService != null ? apiService.clearFootPrints() : null;
    }

    /**
     * Same null rule as getClearFootData; page and pageSize pass to getFootPrints unchanged, with
     * no range check here.
     */
    public final e<FootPrintData> loadFootPrints(int page, int pageSize) {
        ApiService apiService = getService();
        return apiService != null ? apiService.getFootPrints(page, pageSize) : null;
    }
}
