/*
 * Shows a modal dialog with a title, a question and up to four lettered answer choices, and
 * reports which choice the user taps. The constructor builds the layout, points all four answer
 * views at one click handler and sizes the window. The chainable setters fill in the text, and
 * show() opens the dialog. A tap dismisses the dialog and passes the 1-based position and the
 * displayed text to the registered OnAnswer.
 */
package com.yh.elementstar.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yh.elementstar.R;
import com.yh.elementstar.utils.DensityUtils;

public class QuestionDialog implements View.OnClickListener {

	Context context;
	Dialog mDialog;

	private ScrollView mScrollView;
	private TextView mTvTitle;
	private TextView mTvQuestion;
	private TextView mTvAnswerOne;
	private TextView mTvAnswerTwo;
	private TextView mTvAnswerThree;
	private TextView mTvAnswerFour;

	public QuestionDialog(Context context) {
		this.context = context;
		create();
	}

	private void create() {
		mDialog = new Dialog(context);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = View.inflate(context, R.layout.dialog_question, null);
		mScrollView = (ScrollView) view.findViewById(R.id.scrollView);
		mTvTitle = (TextView) view.findViewById(R.id.tv_title);
		mTvQuestion = (TextView) view.findViewById(R.id.tv_question);
		mTvAnswerOne = (TextView) view.findViewById(R.id.tv_answer1);
		mTvAnswerTwo = (TextView) view.findViewById(R.id.tv_answer2);
		mTvAnswerThree = (TextView) view.findViewById(R.id.tv_answer3);
		mTvAnswerFour = (TextView) view.findViewById(R.id.tv_answer4);
		mTvAnswerOne.setOnClickListener(this);
		mTvAnswerTwo.setOnClickListener(this);
		mTvAnswerThree.setOnClickListener(this);
		mTvAnswerFour.setOnClickListener(this);
		mDialog.setContentView(view);
		// Back presses and outside touches are both disabled, so the dialog closes on an answer
		// tap or a dismiss() call.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setCancelable(false);
		Window window = mDialog.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// Width is the screen width less twice the dip2px value of 45, leaving an equal margin on
		// each side; the height is fixed rather than wrapping its content.
		layoutParams.width = dm.widthPixels - (DensityUtils.dip2px(context, 45) * 2);
		layoutParams.height = DensityUtils.dip2px(context, 340);
		window.setAttributes(layoutParams);
	}

	/**
	 * The text passed on keeps the letter prefix added by the setters, e.g. "A Paris" rather than
	 * "Paris". An unmatched id yields position 0 and null text.
	 */
	@Override
	public void onClick(View v) {
		String answer = null;
		int position = 0;
		switch (v.getId()) {
		case R.id.tv_answer1:
			answer = mTvAnswerOne.getText().toString();
			position = 1;
			break;
		case R.id.tv_answer2:
			answer = mTvAnswerTwo.getText().toString();
			position = 2;
			break;
		case R.id.tv_answer3:
			answer = mTvAnswerThree.getText().toString();
			position = 3;
			break;
		case R.id.tv_answer4:
			answer = mTvAnswerFour.getText().toString();
			position = 4;
			break;
		default:
			break;
		}
		// Dismissing before the callback lets the listener reopen or reuse this dialog.
		mDialog.dismiss();
		if (onAnswer != null) {
			onAnswer.onGetAnswer(position, answer);
		}
	}

	public QuestionDialog setQuestionTitle(String text) {
		mTvTitle.setText(text);
		return this;
	}

	public QuestionDialog setQuestion(String text) {
		mTvQuestion.setText(text);
		return this;
	}

	/**
	 * Null or empty text hides the choice, so a question can offer fewer than four answers.
	 */
	public QuestionDialog setAnswerOneText(String text) {
		if (TextUtils.isEmpty(text)) {
			mTvAnswerOne.setVisibility(View.GONE);
		} else {
			mTvAnswerOne.setVisibility(View.VISIBLE);
			mTvAnswerOne.setText("A " + text);
		}
		return this;
	}

	public QuestionDialog setAnswerTwoText(String text) {
		if (TextUtils.isEmpty(text)) {
			mTvAnswerTwo.setVisibility(View.GONE);
		} else {
			mTvAnswerTwo.setVisibility(View.VISIBLE);
			mTvAnswerTwo.setText("B " + text);
		}
		return this;
	}

	public QuestionDialog setAnswerThreeText(String text) {
		if (TextUtils.isEmpty(text)) {
			mTvAnswerThree.setVisibility(View.GONE);
		} else {
			mTvAnswerThree.setVisibility(View.VISIBLE);
			mTvAnswerThree.setText("C " + text);
		}
		return this;
	}

	public QuestionDialog setAnswerFourText(String text) {
		if (TextUtils.isEmpty(text)) {
			mTvAnswerFour.setVisibility(View.GONE);
		} else {
			mTvAnswerFour.setVisibility(View.VISIBLE);
			mTvAnswerFour.setText("D " + text);
		}
		return this;
	}

	/**
	 * Scrolling back to the top means a reused dialog opens a long question at its start. Calling
	 * show() while the dialog is already showing does nothing.
	 */
	public void show() {
		if (mDialog != null && !mDialog.isShowing()) {
			mScrollView.scrollTo(0, 0);
			mDialog.show();
		}
	}

	public void dismiss() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	public interface OnAnswer {
		/**
		 * postion runs from 1 to 4 for choices A to D.
		 */
		void onGetAnswer(int postion, String text);
	}

	/**
	 * Stays null until setOnAnswer is called, and a tap then only dismisses the dialog.
	 */
	private OnAnswer onAnswer;

	public void setOnAnswer(OnAnswer onAnswer) {
		this.onAnswer = onAnswer;
	}

}
