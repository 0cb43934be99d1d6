/*
 * Pairs a list of QuestionListData with a list of KnowledgePointListBean and moves both through a
 * Parcel; each element is flattened and rebuilt through its own type's CREATOR, so for
 * QuestionListData that includes its nested answer items.
 */
package ly.rrnjnx.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChooseQuestTestBean implements Parcelable {
    private List<QuestionListData> question_list;
    private List<KnowledgePointListBean> knowledge_point_list;

    public List<QuestionListData> getQuestion_list() {
        return question_list;
    }

    public void setQuestion_list(List<QuestionListData> question_list) {
        this.question_list = question_list;
    }

    public List<KnowledgePointListBean> getKnowledge_point_list() {
        return knowledge_point_list;
    }

    public void setKnowledge_point_list(List<KnowledgePointListBean> knowledge_point_list) {
        this.knowledge_point_list = knowledge_point_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // question_list is written first and must be read first, because the two typed lists sit
        // back to back in the Parcel with only a length prefix before each.
        dest.writeTypedList(this.question_list);
        dest.writeTypedList(this.knowledge_point_list);
    }

    public ChooseQuestTestBean() {
    }

    protected ChooseQuestTestBean(Parcel in) {
        // Each list is rebuilt from its element type's CREATOR, and a list that was null when
        // written (length -1) comes back as null.
        this.question_list = in.createTypedArrayList(QuestionListData.CREATOR);
        this.knowledge_point_list = in.createTypedArrayList(KnowledgePointListBean.CREATOR);
    }

    public static final Creator<ChooseQuestTestBean> CREATOR = new Creator<ChooseQuestTestBean>() {
        @Override
        public ChooseQuestTestBean createFromParcel(Parcel source) {
            return new ChooseQuestTestBean(source);
        }

        @Override
        public ChooseQuestTestBean[] newArray(int size) {
            return new ChooseQuestTestBean[size];
        }
    };
}
