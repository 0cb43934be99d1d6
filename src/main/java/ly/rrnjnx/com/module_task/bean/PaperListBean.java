package ly.rrnjnx.com.module_task.bean;

import java.util.List;

/**
 * One page of the papers attached to a task.
 */
public class PaperListBean {
    private List<PaperListData> paper_list;

    public List<PaperListData> getPaper_list() {
        return paper_list;
    }
}
