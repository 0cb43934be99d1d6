package ly.rrnjnx.com.module_task.bean;

/**
 * One paper of a task with its number of questions.
 */
public class PaperListData {
    private String id;
    private String name;
    private String total_question;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTotal_question() {
        return total_question;
    }
}
