package ly.rrnjnx.com.module_questiontest.call;

//viewpager选择题目和填空题目切换
public interface ProblemSelectOptionCall {

    //用户做的答案回调（知识积累的填空题在输入后直接回调）
    void getSelectOption(String option ,boolean flag);
}
