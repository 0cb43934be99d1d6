package ly.rrnjnx.com.module_questiontest.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wb.baselib.utils.PhoneUtils;

/**
 * One row of a question: an option letter in a badge (its background drawable uses the selected
 * state) followed by HTML text. Used for the stem (no badge) and for each option.
 */
public class AnswerOptionView extends LinearLayout {
    private static final int OPTION_SIZE_DP = 28;
    private TextView optionTv;
    private TextView contentTv;
    private boolean select;

    public AnswerOptionView(Context context) {
        this(context, null);
    }

    public AnswerOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = PhoneUtils.dip2px(context, 10);
        setPadding(pad, pad, pad, pad);
        optionTv = new TextView(context);
        optionTv.setGravity(Gravity.CENTER);
        optionTv.setTextColor(Color.DKGRAY);
        contentTv = new TextView(context);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        contentTv.setTextColor(Color.DKGRAY);
        LayoutParams contentParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        contentParams.leftMargin = pad;
        addView(optionTv, new LayoutParams(0, 0));
        addView(contentTv, contentParams);
    }

    /**
     * Shows html with a badge of optionWidth x optionHeight dp; 0 hides the badge (the stem row).
     */
    public void setHtmlTxtAndOptionTxt(String html, int optionWidth, int optionHeight) {
        optionTv.setVisibility(optionWidth == 0 || optionHeight == 0 ? GONE : VISIBLE);
        optionTv.setLayoutParams(new LayoutParams(PhoneUtils.dip2px(getContext(), optionWidth), PhoneUtils.dip2px(getContext(), optionHeight)));
        ((LayoutParams) contentTv.getLayoutParams()).leftMargin = optionTv.getVisibility() == GONE ? 0 : PhoneUtils.dip2px(getContext(), 10);
        contentTv.setText(Html.fromHtml(html == null ? "" : html));
    }

    /**
     * An option row: the letter (answerLetter) in the badge and the option's content.
     */
    public void setHtmlTxtAndOptionTxt(String content, String answerLetter) {
        setHtmlTxtAndOptionTxt(content, OPTION_SIZE_DP, OPTION_SIZE_DP);
        optionTv.setText(answerLetter);
    }

    public void setTextBg(int drawableRes) {
        optionTv.setBackgroundResource(drawableRes);
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean Select() {
        return select;
    }

    /**
     * Shows the select state: the badge's selected drawable and a white letter when chosen.
     */
    public void SetBgAndTx() {
        optionTv.setSelected(select);
        optionTv.setTextColor(select ? Color.WHITE : Color.DKGRAY);
        contentTv.setTextColor(select ? Color.rgb(60, 186, 200) : Color.DKGRAY);
    }

    public void setOnclick(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
