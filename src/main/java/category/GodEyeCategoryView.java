package category;

import com.sina.ggt.httpprovider.data.nordebex.NordeBexCategoryListResult;

import mvp.BaseView;

/**
 * The risk-category screen as its presenter sees it.
 */
public interface GodEyeCategoryView extends BaseView {

    void onCategoryListLoaded(NordeBexCategoryListResult result);
}
