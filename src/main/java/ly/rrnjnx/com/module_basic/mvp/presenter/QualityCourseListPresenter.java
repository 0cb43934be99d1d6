/*
 * Presenter for a paged course list: it asks QualityCourseListModel for one page, then passes the
 * result to the view and tells it whether more pages may follow.
 */
package ly.rrnjnx.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_basic.bean.QualityCourseBean;
import ly.rrnjnx.com.module_basic.mvp.contract.QualityCourseListContranct;
import ly.rrnjnx.com.module_basic.mvp.model.QualityCourseListModel;

import rx.Subscription;

public class QualityCourseListPresenter extends QualityCourseListContranct.QualityCourseListPresenter {

	public QualityCourseListPresenter(QualityCourseListContranct.QualityCourseListView view) {
		mView = view;
		// The model is created here, and getQualityCourseList casts mModel back to the contract's
		// model type.
		mModel = new QualityCourseListModel();
	}

	@Override
	public void getQualityCourseList(int page) {
		Subscription subscription = ((QualityCourseListContranct.QualityCourseListModel)mModel).QualityCourseList(page)
				.subscribe(new BaseObserver<QualityCourseBean>(Utils.getContext()) {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onSuccess(QualityCourseBean qualityCourseBeanResult) {
						mView.SuccessData(qualityCourseBeanResult);
						// A page with fewer than 10 courses passes true. For example, 7 items give
						// true and 10 give false, and a failure always passes false.
						mView.isLoadData(qualityCourseBeanResult.getData().getCourse_list().size() < 10);
					}

					@Override
					public void onFail(ApiException e) {
						mView.isLoadData(false);
					}
				});

		// The subscription is registered with the base presenter. A failed page only finishes the
		// refresh and load-more state.
		addSubscribe(subscription);

	}
}
