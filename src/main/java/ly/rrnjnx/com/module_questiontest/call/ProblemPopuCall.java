package ly.rrnjnx.com.module_questiontest.call;

//弹窗点击事件
public interface ProblemPopuCall {

    //收藏
    void postSave(String ques_id);

    //纠错
    void ToJcView();

    //取消收藏
    void postCancelSave(String ques_id);

    //分享好友
    void proBlemShare(String ques_id);



}
