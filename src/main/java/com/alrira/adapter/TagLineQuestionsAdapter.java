/*
 * Shows a single-choice list of tagline questions, each a radio button, with an answer box for
 * questions that carry a hint message. The selected question is kept in selQuestion and compared
 * by id on every bind, so at most one row is checked at a time. Typed answers are written straight
 * into the items of the question list, and setAnswer can preload a saved answer and select its
 * question. Call setQuestions before setAnswer, or the saved answer is not copied into any list
 * item.
 */
package com.alrira.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.StaticData;
import com.alrira.bo.TagLine_Question_Bo;

import java.util.List;

import alrira.com.R;

public class TagLineQuestionsAdapter extends RecyclerView.Adapter<TagLineQuestionsAdapter.TaglineQuesViewHolder> {

    /**
     * Held by reference, not copied: setAnswer and each row's text watcher write answers into
     * these items, so the caller's list objects change too.
     */
    private List<TagLine_Question_Bo> mQuestions;
    /**
     * Current choice. It may be an item from mQuestions or the object passed to setAnswer, so rows
     * are matched by question id rather than by identity.
     */
    private TagLine_Question_Bo selQuestion;

    public TagLineQuestionsAdapter(){
    }

    public void setQuestions(List<TagLine_Question_Bo> questions){
        this.mQuestions = questions;
        notifyDataSetChanged();
    }

    /**
     * Finds the list item with the same id and strips the leading question text plus one space
     * from the saved answer. For example, question "My tagline is" and answer "My tagline is fast"
     * store "fast". When the answer is null, the passed object itself stays selected.
     */
    public void setAnswer(TagLine_Question_Bo _selQuestion){
        selQuestion = _selQuestion;

        if(mQuestions!=null){
            for (int i=0;i<mQuestions.size();i++){
                if(mQuestions.get(i).getQuestionId() == _selQuestion.getQuestionId()){
                    String answer = _selQuestion.getAnswer();
                    if(answer!=null) {
                        answer = answer.replace(mQuestions.get(i).getQuestion()+" ","");
                        mQuestions.get(i).setAnswer(answer);
                        // Selecting the list item rather than the argument means later typing,
                        // which writes to list items, updates the selected question too.
                        selQuestion = mQuestions.get(i);
                    }
                    break;
                }
            }
        }

        notifyDataSetChanged();
    }

    public TagLine_Question_Bo getSelQuestion() {
        return selQuestion;
    }

    @Override
    public TaglineQuesViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tag_question_row, viewGroup, false);
        return new TaglineQuesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TaglineQuesViewHolder holder, int position) {
        final TagLine_Question_Bo item = mQuestions.get(position);
        final int adapterPosition = position;
        // A recycled holder still has the watcher from its previous row. Removing it before the
        // setText calls below stops that text from being written into the other row's answer.
        if(holder.mWatcher!=null){
            holder.mAnswerEdit.removeTextChangedListener(holder.mWatcher);
            holder.mWatcher = null;
        }
        // Only the selected row shows its stored answer. Every other row is unchecked and its box
        // cleared, so unselected answers are not shown after rebinding.
        if(selQuestion!=null && selQuestion.getQuestionId() == item.getQuestionId()){
            holder.mQuesRadio.setChecked(true);
            holder.mAnswerEdit.setText(item.getAnswer());
        }else{
            holder.mQuesRadio.setChecked(false);
            holder.mAnswerEdit.setText(null);
        }

        // A hint longer than one character marks a question that needs free text. The radio label
        // gets "..." and the answer box is shown.
        if(item.getQuestionHintMessage()!=null && item.getQuestionHintMessage().length() > 1){
            holder.mQuesRadio.setText(item.getQuestion()+"...");
            holder.mEditBoxLayout.setVisibility(View.VISIBLE);
            holder.mAnswerText.setText(item.getQuestion());
            holder.mAnswerEdit.setHint(item.getQuestionHintMessage());

            holder.mAnswerEdit.addTextChangedListener(holder.mWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Uses the position captured at bind time. Each keystroke overwrites the
                    // item's answer with the full current text.
                    mQuestions.get(adapterPosition).setAnswer(s.toString());
                }
            });

        }else{
            holder.mQuesRadio.setText(item.getQuestion());
            holder.mEditBoxLayout.setVisibility(View.GONE);
        }

        // Selecting a row redraws the whole list so the previously checked radio is unchecked.
        holder.mQuesRadio.setOnClickListener(view -> {
            selQuestion = mQuestions.get(adapterPosition);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mQuestions == null? 0 : mQuestions.size();
    }

    class TaglineQuesViewHolder extends RecyclerView.ViewHolder {
        AppCompatRadioButton mQuesRadio;
        AppCompatEditText mAnswerEdit;
        LinearLayout mEditBoxLayout;
        AppCompatTextView mAnswerText;
        /**
         * Kept so onBindViewHolder can detach it when the holder is reused.
         */
        TextWatcher mWatcher;


        public TaglineQuesViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View rootView) {
            mQuesRadio = rootView.findViewById(R.id.ques_radio);
            mEditBoxLayout = rootView.findViewById(R.id.edit_box_layout);
            mAnswerText = rootView.findViewById(R.id.answerText);
            mAnswerEdit = rootView.findViewById(R.id.answerEdit);
            mQuesRadio.setTypeface(StaticData.typeface_regular);
            mAnswerText.setTypeface(StaticData.typeface_bold);
            mAnswerEdit.setTypeface(StaticData.typeface_regular);
        }
    }
}
