/*
 * Binds LeadQuestion_BO entries to rows that show the question text, its answer type and its
 * option count, and reports taps on the row or its more icon to a LeadListener. Questions arrive
 * through setQuestions, which replaces the list and rebinds everything; until then the adapter
 * reports no rows.
 */
package com.alrira.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.bo.LeadQuestion_BO;
import com.alrira.model.StringsModel;

import java.util.List;

import alrira.com.R;

public class LeadQuestionsAdapter
  extends RecyclerView.Adapter<LeadQuestionsAdapter.LeadQuestionsViewHolder> {

  /**
   * Null until setQuestions is called, and getItemCount treats null as empty.
   */
  private List<LeadQuestion_BO> mQuestions;
  /**
   * Called from both click handlers without a null check, so the constructor argument must be
   * non-null for taps to work.
   */
  private LeadListener mListener;

  public LeadQuestionsAdapter(LeadListener listener) {
    this.mListener = listener;
  }

  public void setQuestions(List<LeadQuestion_BO> questions) {
    mQuestions = questions;
    notifyDataSetChanged();
  }

  @Override
  public LeadQuestionsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View v = LayoutInflater
      .from(viewGroup.getContext())
      .inflate(R.layout.gather_lead_question_row, viewGroup, false);
    return new LeadQuestionsViewHolder(v);
  }

  @Override
  public void onBindViewHolder(LeadQuestionsViewHolder holder, int i) {
    final LeadQuestion_BO q = mQuestions.get(i);
    holder.mQuestionTxt.setText(q.getQuestion());
    // Labels come from StringsModel and fall back to English text when the stored value is empty,
    // e.g. an empty answer_type with choice type Checkbox yields "Answer Type: Checkbox".
    if(StringsModel.getValue(StringsModel.answer_type).length()>0) {
        holder.mAnswerTypeText.setText(
                StringsModel.getValue(StringsModel.answer_type) + ": " + q.getChoiceType());
    } else {
        holder.mAnswerTypeText.setText("Answer Type: " + q.getChoiceType());
    }
      if(StringsModel.getValue(StringsModel.options_count).length()>0) {
          holder.mChoiceCountText.setText(
                  StringsModel.getValue(StringsModel.options_count) + ": " + q.getChoiceCount());
      }else{
          holder.mChoiceCountText.setText("Options Count: " + q.getChoiceCount());

      }
    // Both handlers capture the question bound here, so they are reset on each bind to follow the
    // row's current item.
    holder.moreView.setOnClickListener(view1 -> mListener.onMoreClicked(q));
    holder.rowLay.setOnClickListener(view -> mListener.onRowClicked(q));
  }

  @Override
  public int getItemCount() {
    return mQuestions == null ? 0 : mQuestions.size();
  }

  class LeadQuestionsViewHolder extends RecyclerView.ViewHolder {
    AppCompatTextView mQuestionTxt;
    AppCompatTextView mAnswerTypeText;
    AppCompatTextView mChoiceCountText;
    AppCompatImageView moreView;
    View rowLay;

    public LeadQuestionsViewHolder(View itemView) {
      super(itemView);
      bindViews(itemView);
    }

    private void bindViews(View rootView) {
      mQuestionTxt = rootView.findViewById(R.id.question_txt);
      mAnswerTypeText = rootView.findViewById(R.id.answer_type_txt);
      mChoiceCountText = rootView.findViewById(R.id.choice_txt);
      moreView = rootView.findViewById(R.id.more);
      rowLay = rootView.findViewById(R.id.type_row);
    }
  }

  public interface LeadListener {
    void onMoreClicked(LeadQuestion_BO leadQuestion_bo);

    void onRowClicked(LeadQuestion_BO leadQuestion_bo);
  }
}
