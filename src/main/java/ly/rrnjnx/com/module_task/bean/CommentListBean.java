package ly.rrnjnx.com.module_task.bean;

import java.util.List;

/**
 * One page of a task's discussion, newest first.
 */
public class CommentListBean {
    private List<CommentListData> comment_list;

    public List<CommentListData> getComment_list() {
        return comment_list;
    }
}
