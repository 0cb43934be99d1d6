package com.wb.baselib.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.TreeSet;

public class StrUtils {
    private Context context;
    private String text;
    private String highlight;
    private int colorRes;
    private CharSequence result;

    /**
     * text with every occurrence of highlight drawn in the colour colorRes (after fillColor()).
     */
    public StrUtils(Context context, String text, String highlight, int colorRes) {
        this.context = context;
        this.text = text;
        this.highlight = highlight;
        this.colorRes = colorRes;
        this.result = text;
    }

    public StrUtils fillColor() {
        SpannableString spannable = new SpannableString(text);
        int color = ContextCompat.getColor(context, colorRes);
        if (highlight != null && highlight.length() > 0) {
            int start = text.indexOf(highlight);
            while (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(color), start, start + highlight.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(highlight, start + highlight.length());
            }
        }
        result = spannable;
        return this;
    }

    public CharSequence getResult() {
        return result;
    }

    /**
     * Multiple choice: toggles answer in the saved answers, a sorted comma list ("A,C"). Tapping a
     * chosen option removes it; the last one removed gives "".
     */
    public static String SaveStr(String old, String answer) {
        TreeSet<String> answers = new TreeSet<>();
        if (old != null) {
            for (String s : old.split(",")) {
                if (s.length() > 0) {
                    answers.add(s);
                }
            }
        }
        if (!answers.remove(answer)) {
            answers.add(answer);
        }
        StringBuilder builder = new StringBuilder();
        for (String s : answers) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(s);
        }
        return builder.toString();
    }

    /**
     * Option letter to its index: "A" is 0, "B" is 1, ...; -1 for anything else.
     */
    public static int getAToZ(String letter) {
        if (letter == null || letter.length() != 1) {
            return -1;
        }
        char c = Character.toUpperCase(letter.charAt(0));
        return c >= 'A' && c <= 'Z' ? c - 'A' : -1;
    }
}
