/*
 * Multi-autocomplete text view that replaces the typed '@' token with the chosen suggestion, shown
 * with a background highlight. It keeps its own copy of the tokenizer from setTokenizer because
 * replaceText needs it to find the token, so setTokenizer must run before any suggestion is
 * picked.
 */
package com.alrira.Jamsdependices;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.QwertyKeyListener;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.widget.MultiAutoCompleteTextView;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

public class CustomMultiAutopTextView extends AppCompatMultiAutoCompleteTextView {

    private MultiAutoCompleteTextView.Tokenizer mTokenizer;
    private Context context;

    @Override
    protected void replaceText(CharSequence text)
    {
        clearComposingText(); //清除输入法的组合文本

        /*
         * 用高亮后的选中文本替换从@开始到光标处的文本
         */
        int end = getSelectionEnd();  //getSelectionEnd()： 获取用户选定文本的尾部的位置。游标的位置
        int start = mTokenizer.findTokenStart(getText(), end);

        Editable editable = getText();
        String original = TextUtils.substring(editable, start, end);

        // Starting one character before the token removes the '@' itself, and Math.max keeps the
        // start at 0 when the token begins the text. Example: "Hi @An" with the cursor at 6 gives
        // a token start of 4, and characters 3 to 6 become the highlighted name plus a space.
        QwertyKeyListener.markAsReplaced(editable, Math.max(start - 1, 0), end, original);
        editable.replace(Math.max(start - 1, 0), end, mTokenizer.terminateToken(getSpannableText(""+text, ""+text)));
    }

    @Override
    public void setTokenizer(MultiAutoCompleteTextView.Tokenizer t) {
        mTokenizer = t;
        super.setTokenizer(t);
    }
    public CustomMultiAutopTextView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

    }
    public CustomMultiAutopTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomMultiAutopTextView(Context context) {
        super(context);
        this.context = context;
    }


    public SpannableStringBuilder getSpannableText(String fullString,String partString)
    {
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(fullString);
        int color = Color.parseColor("#FFC1DDF4");
        //change background color in full text
        int start = fullString.toUpperCase().indexOf(partString.toUpperCase());
        strBuilder.setSpan(new BackgroundColorSpan(color), start, start+partString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return strBuilder;
    }

}
