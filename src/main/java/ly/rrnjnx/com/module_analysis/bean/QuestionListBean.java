package ly.rrnjnx.com.module_analysis.bean;

import java.util.List;

/**
 * A chapter's or paper's questions. had_do is 1 once the user has submitted them; the list then
 * carries the user's answers and is shown as a review.
 */
public class QuestionListBean {
    private List<QuestionListData> question_list;
    private int had_do;

    public List<QuestionListData> getQuestion_list() {
        return question_list;
    }

    public int getHad_do() {
        return had_do;
    }
}
