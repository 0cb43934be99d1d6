/*
 * Wraps one list of GradeBean under nianji_list with a plain getter and setter; the list may be
 * null.
 */
package ly.rrnjnx.com.module_basic.bean;

import java.util.List;

public class GradeData {
    private List<GradeBean> nianji_list;

    public void setNianji_list(List<GradeBean> nianji_list) {
        this.nianji_list = nianji_list;
    }

    public List<GradeBean> getNianji_list() {
        return nianji_list;
    }

}
