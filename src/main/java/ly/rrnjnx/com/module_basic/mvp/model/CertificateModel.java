/*
 * Builds request parameters for the certificate flow and passes them to the shared API service,
 * covering the grade list, the subject list and the certification submit. Each call puts its
 * fields in a string map and sorts it with ObjectUtils.sortMapByKey. It then composes
 * RxSchedulers.switchThread, so the caller gets an Observable ready to subscribe.
 */
package ly.rrnjnx.com.module_basic.mvp.model;

import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.BaseBean;
import ly.rrnjnx.com.module_basic.mvp.contract.CertificateContract;

import rx.Observable;

public class CertificateModel implements CertificateContract.CertificateModel{

    @Override
    public Observable<BaseBean> loadGradeList() {

        Map<String,String> map = new HashMap<>();
        // Both list requests send only this fixed phone entry and take nothing from the caller.
        map.put("phone","10000000000");// FIXME 测试

        Map<String,String> targetMap = ObjectUtils.sortMapByKey(map);
        return BasicsApiEngine.getInstance().getApiService().loadGradeList(targetMap)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseBean> loadSubjectList() {
        Map<String,String> map = new HashMap<>();
        map.put("phone","10000000000");// FIXME 测试

        Map<String,String> targetMap = ObjectUtils.sortMapByKey(map);
        return BasicsApiEngine.getInstance().getApiService().loadSubjectList(targetMap)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<BaseBean> onCertificate(String xueke_id, String greade_id, String level_name, String invite_teacher_code, String teacher_detail) {
        Map<String,String> map = new HashMap<>();
        map.put("xueke_id",xueke_id);
        map.put("greade_id",greade_id);
        map.put("level_name",level_name);
        map.put("invite_teacher_code",invite_teacher_code);
        map.put("teacher_detail",teacher_detail);

        Map<String,String> targetMap = ObjectUtils.sortMapByKey(map);
        return BasicsApiEngine.getInstance().getApiService().certificate(targetMap)
                .compose(RxSchedulers.switchThread());
    }
}
