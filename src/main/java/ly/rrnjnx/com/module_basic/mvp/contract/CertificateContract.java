/*
 * Defines the MVP contract for certificate submission. The presenter submits name, ID card,
 * school, subject and grade, and loads the grade and subject lists. The model returns each as an
 * Observable of BaseBean, and the view receives a success callback and the GradeData and
 * SubjectData lists.
 */
package ly.rrnjnx.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.BaseView;

import ly.rrnjnx.com.module_basic.bean.BaseBean;
import ly.rrnjnx.com.module_basic.bean.GradeData;
import ly.rrnjnx.com.module_basic.bean.SubjectData;

import rx.Observable;

public interface CertificateContract {

    abstract class CertificatePresenter extends
            BasePreaenter<CertificateView, CertificateModel> {
        public abstract void onCertificate(String name, String idCard, String school, String subject, String grade);

        public abstract void loadGradeList();

        public abstract void loadSubjectList();
    }


    interface CertificateModel extends BaseModel {
        /**
         * All three model calls return BaseBean while the view takes GradeData and SubjectData, so
         * the presenter implementation converts between them.
         */
        Observable<BaseBean> onCertificate(String name, String idCard, String school, String subject, String grade);

        Observable<BaseBean> loadGradeList();

        Observable<BaseBean> loadSubjectList();
    }

    interface CertificateView extends BaseView {
        void centifySuccess();

        void loadGradeListSuccess(GradeData gradelist);

        void loadSubjectListSuccess(SubjectData subjectData);
    }

}
