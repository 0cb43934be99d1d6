/*
 * Serializable wrapper around a list of SubjectBean entries, stored in xueke_list and exposed as
 * getList and setList.
 */
package ly.rrnjnx.com.module_basic.bean;

import java.io.Serializable;
import java.util.List;

public class SubjectData implements Serializable{

    List<SubjectBean> xueke_list;

    public List<SubjectBean> getList() {
        return xueke_list;
    }

    public void setList(List<SubjectBean> list) {
        this.xueke_list = list;
    }



    /**
     * Needs the list set first: with a null list this throws NullPointerException.
     */
    @Override
    public String toString() {
        return "SubjectData{" +
                "list=" + xueke_list.toString() +
                '}';
    }
}
