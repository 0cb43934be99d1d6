/*
 * Plain Serializable holder for one answer record: string identifiers, the user answer, report
 * timing fields and a list of UserAnswerData. Each field has a getter and setter with no checks or
 * conversion, so any field may be null until set.
 */
package ly.rrnjnx.com.module_questiontest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every field, so the runtime List in answer_data and each
 * UserAnswerData in it must be serializable too, or writing throws NotSerializableException.
 */
public class UserAnswerBean implements Serializable {
    private String ques_id;
    /**
     * The setter stores the caller's list reference exactly as given.
     */
    private List<UserAnswerData> answer_data;
    private String user_answer;
    private String question_id;
    private String report_id;
    private String report_time;
    private String report_sub_time;
    /**
     * Held as a String like every other scalar field; nothing here parses it into a number.
     */
    private String report_time_long;
    private String nestion_number;
    private String ques_type;


    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQues_type() {
        return ques_type;
    }

    public void setQues_type(String ques_type) {
        this.ques_type = ques_type;
    }

    public String getQues_id() {
        return ques_id;
    }

    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }

    public List<UserAnswerData> getAnswer_data() {
        return answer_data;
    }

    public void setAnswer_data(List<UserAnswerData> answer_data) {
        this.answer_data = answer_data;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getReport_time() {
        return report_time;
    }

    public void setReport_time(String report_time) {
        this.report_time = report_time;
    }

    public String getReport_sub_time() {
        return report_sub_time;
    }

    public void setReport_sub_time(String report_sub_time) {
        this.report_sub_time = report_sub_time;
    }

    public String getReport_time_long() {
        return report_time_long;
    }

    public void setReport_time_long(String report_time_long) {
        this.report_time_long = report_time_long;
    }

    public String getNestion_number() {
        return nestion_number;
    }

    public void setNestion_number(String nestion_number) {
        this.nestion_number = nestion_number;
    }
}
