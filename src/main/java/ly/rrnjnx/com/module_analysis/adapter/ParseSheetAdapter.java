package ly.rrnjnx.com.module_analysis.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import ly.rrnjnx.com.module_analysis.R;
import ly.rrnjnx.com.module_analysis.bean.QuestionListData;

/**
 * Analysis card: one numbered cell per question, grey when not answered, green when the user's
 * answer matches the right answer, red otherwise.
 */
public class ParseSheetAdapter extends BaseAdapter {
    private Context mContext;
    private List<QuestionListData> parseDatas;

    public ParseSheetAdapter(Context mContext, List<QuestionListData> parseDatas) {
        this.mContext = mContext;
        this.parseDatas = parseDatas;
    }

    @Override
    public int getCount() {
        return parseDatas == null ? 0 : parseDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return parseDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.analysis_sheet_item, null);
        }
        TextView cell = (TextView) convertView.findViewById(R.id.parse_sheet_tv);
        QuestionListData data = parseDatas.get(i);
        cell.setText((i + 1) + "");
        if (data.getUser_answer() == null || data.getUser_answer().trim().equals("")) {
            cell.setBackgroundColor(Color.LTGRAY);
        } else if (isRight(data)) {
            cell.setBackgroundColor(Color.rgb(60, 180, 110));
        } else {
            cell.setBackgroundColor(Color.rgb(220, 20, 60));
        }
        return convertView;
    }

    /**
     * Choice answers match when they hold the same letters in any order ("CA" matches "A,C");
     * written answers when they are equal apart from case and spaces.
     */
    public static boolean isRight(QuestionListData data) {
        return norm(data.getUser_answer(), data.getQues_model()).equals(norm(data.getRight_answer(), data.getQues_model()));
    }

    private static String norm(String answer, String quesModel) {
        String s = answer == null ? "" : answer.toUpperCase();
        if ("2".equals(quesModel)) {
            return s.replaceAll("\\s+", "");
        }
        char[] letters = s.replaceAll("[^A-Z]", "").toCharArray();
        Arrays.sort(letters);
        return new String(letters);
    }
}
