/*
 * Splits text into tokens at '@' rather than at commas. A token runs from just after the previous
 * '@', skipping leading spaces, to the next '@' or the end of the text, and a chosen suggestion is
 * terminated with a trailing space.
 */
package com.alrira.Jamsdependices;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

//implements Tokenizer  接口
public class CommaTokenizer implements MultiAutoCompleteTextView.Tokenizer {
    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        int i = cursor;  //光标位置

        // Example: "Hi @ Ann" with the cursor at 8 stops at 4, skips the space and returns 5, so
        // the token is "Ann".
        while (i > 0 && text.charAt(i - 1) != '@') { //(光标位置 > 0)且前一个字符不为@,光标向前移
            i--;
        }
        while (i < cursor && text.charAt(i) == ' ') { //(光标位置 < cursor)且当前一个字符为空格,光标向后移
            i++;
        }
        return i;
    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        int i = cursor;  //光标位置
        int len = text.length(); // 字符串长度
        while (i < len) {  //光标当前位置 < 字符串长度
            if (text.charAt(i) == '@') { //当前一个字符是‘@’
                return i;
            } else {
                i++;
            }
        }
        return len;
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {

        int i = text.length();
        while (i > 0 && text.charAt(i - 1) == ' ') { //末尾是空格时
            i--;                                     //光标向前移动一个
        }
        if (i > 0 && text.charAt(i - 1) == '@') { //当前字符是‘@’
            return text;
        } else {
            if (text instanceof Spanned) { //如果text字符串是Spanned对象
                SpannableString sp = new SpannableString(text + " "); //text字符串 + 空格
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, sp, 0); //把(Spanned) text 的样式复制到sp上
                return sp;
            } else { //当不为Spanned对象时则返回空字符串
                // CustomMultiAutopTextView passes a SpannableStringBuilder, which is Spanned, so
                // its selections take the first branch.
                return "";
            }
        }
    }
}
