/*
 * Callback through which a caller is handed one chosen StudentListBean.
 */
package ly.rrnjnx.com.module_count.call;

import ly.rrnjnx.com.module_count.bean.StudentListBean;

public interface CommonCountCall {
    void getStuInfo(StudentListBean listBean);
}
