/*
 * Plain holder for a list of GradeBean entries, with a setter and getter; it is not Serializable.
 */
package ly.rrnjnx.com.module_basic.bean;

import java.util.List;

public class StudentGradeData {

    private List<GradeBean> data;

    public void setData(List<GradeBean> data) {
        this.data = data;
    }

    public List<GradeBean> getData() {
        return data;
    }
}
