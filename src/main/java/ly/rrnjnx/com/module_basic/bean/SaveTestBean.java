/*
 * Serializable data holder: a list of CollectInfoBean entries plus a total count. Each entry
 * carries string fields such as ques_stem_text, right_answer and analysis, an int is_coller, and
 * its own list of AnswerItemListBean items. All three classes only store values through plain
 * getters and setters, with no checks or defaults, so an unset field reads back as null, or 0 for
 * the int.
 */
package ly.rrnjnx.com.module_basic.bean;

import java.io.Serializable;
import java.util.List;

public class SaveTestBean implements Serializable{

    private List<CollectInfoBean> collect_info;
    /**
     * Kept as a String, not a number, so callers must parse it before doing arithmetic.
     */
    private String total_count;

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public List<CollectInfoBean> getCollect_info() {
        return collect_info;
    }

    public void setCollect_info(List<CollectInfoBean> collect_info) {
        this.collect_info = collect_info;
    }

    /**
     * The nested classes also implement Serializable, because Java serialization needs every
     * object reached from the outer bean, list elements included, to be serializable.
     */
    public static class CollectInfoBean implements Serializable{

        private String id;
        private String create_time;
        private String ques_model;
        private String ques_stem_text;
        private String right_answer;
        private String hard_level;
        private String analysis;
        /**
         * Held as an int, so it reads as 0 when it was never set.
         */
        private int is_coller;
        /**
         * Null until set, so callers must check it before iterating.
         */
        private List<AnswerItemListBean> answer_item_list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getQues_model() {
            return ques_model;
        }

        public void setQues_model(String ques_model) {
            this.ques_model = ques_model;
        }

        public String getQues_stem_text() {
            return ques_stem_text;
        }

        public void setQues_stem_text(String ques_stem_text) {
            this.ques_stem_text = ques_stem_text;
        }

        public String getRight_answer() {
            return right_answer;
        }

        public void setRight_answer(String right_answer) {
            this.right_answer = right_answer;
        }

        public String getHard_level() {
            return hard_level;
        }

        public void setHard_level(String hard_level) {
            this.hard_level = hard_level;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public int getIs_coller() {
            return is_coller;
        }

        public void setIs_coller(int is_coller) {
            this.is_coller = is_coller;
        }

        public List<AnswerItemListBean> getAnswer_item_list() {
            return answer_item_list;
        }

        public void setAnswer_item_list(List<AnswerItemListBean> answer_item_list) {
            this.answer_item_list = answer_item_list;
        }

        public static class AnswerItemListBean implements Serializable{

            private String answer;
            private String content;
            /**
             * A String rather than a boolean, so tests against it are string comparisons, and it
             * can be null.
             */
            private String istrueAnswer;

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getIstrueAnswer() {
                return istrueAnswer;
            }

            public void setIstrueAnswer(String istrueAnswer) {
                this.istrueAnswer = istrueAnswer;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
