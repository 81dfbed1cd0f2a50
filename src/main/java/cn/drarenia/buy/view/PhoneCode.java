/*
 * A four-slot code entry view. Characters held in the public codes list are shown one per text
 * box, with an underline under each box. The single EditText gets a text watcher and a key
 * listener from app.ui.misc, each given this view. refreshCodes rewrites the boxes from codes,
 * highlights the next slot's underline, and notifies the listener. When there are exactly four
 * entries it passes the joined code; otherwise it reports a change. geterrCode marks every
 * underline with the error drawable and shakes the row. getClearCode empties the list and redraws.
 */
package cn.drarenia.buy.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.misc.PhoneCodeKeyListener;
import app.ui.misc.PhoneCodeTextWatcher;

import cn.drarenia.buy.R;

import java.util.ArrayList;
import java.util.List;

public class PhoneCode extends RelativeLayout
{
	/**
	 * Holds entered characters in order. refreshCodes shows at most the first four, while
	 * getPhoneCode joins every entry.
	 */
	public List<String> codes = new ArrayList<String>();
	public Context context;
	public LinearLayout codeLayout;
	public TextView firstCodeText;
	public TextView secondCodeText;
	public TextView thirdCodeText;
	public TextView fourthCodeText;
	public View firstUnderline;
	public View secondUnderline;
	public View thirdUnderline;
	public View fourthUnderline;

	public EditText codeInput;
	public OnInputListener inputListener;
	public InputMethodManager inputMethodManager;

	public PhoneCode(Context context)
	{
		super(context);
		this.context = context;
		initViews();
	}

	public PhoneCode(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public final void initViews()
	{
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Inflating with this as root attaches the layout as children, so the id lookups below
		// search this view's own children.
		View view = LayoutInflater.from(context).inflate(R.layout.code_view, this);

		codeLayout = (LinearLayout) view.findViewById(R.id.code);
		firstCodeText = (TextView) view.findViewById(R.id.first_code_text);
		secondCodeText = (TextView) view.findViewById(R.id.second_code_text);
		thirdCodeText = (TextView) view.findViewById(R.id.third_code_text);
		fourthCodeText = (TextView) view.findViewById(R.id.fourth_code_text);
		codeInput = (EditText) view.findViewById(R.id.code_input);
		firstUnderline = view.findViewById(R.id.first_underline);
		secondUnderline = view.findViewById(R.id.second_underline);
		thirdUnderline = view.findViewById(R.id.third_underline);
		fourthUnderline = view.findViewById(R.id.fourth_underline);
		// Both helpers receive this view, so they can reach its public fields and methods.
		codeInput.addTextChangedListener(new PhoneCodeTextWatcher(this));
		codeInput.setOnKeyListener(new PhoneCodeKeyListener(this));
	}

	public interface OnInputListener
	{
		void onCodeComplete(String code);

		void onCodeChanged();
	}

	public void setOnInputListener(OnInputListener onInputListener)
	{
		this.inputListener = onInputListener;
	}

	/**
	 * Only underline backgrounds and the animation change; codes and texts stay as typed. The next
	 * refreshCodes call resets the underlines to black.
	 */
	public void geterrCode()
	{
		Drawable mshouji_error = context.getDrawable(R.drawable.shouji_error);
		firstUnderline.setBackground(mshouji_error);
		secondUnderline.setBackground(mshouji_error);
		thirdUnderline.setBackground(mshouji_error);
		fourthUnderline.setBackground(mshouji_error);
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.error_shake);
		codeLayout.startAnimation(animation);
	}

	/**
	 * The texts are blanked here and again in refreshCodes. With an empty list, refreshCodes also
	 * highlights the first underline and, if a listener is set, calls onCodeChanged.
	 */
	public void getClearCode()
	{
		codes.clear();
		firstCodeText.setText("");
		secondCodeText.setText("");
		thirdCodeText.setText("");
		fourthCodeText.setText("");
		refreshCodes();
	}

	public final void refreshCodes()
	{
		String first = codes.size() >= 1 ? codes.get(0) : "";
		String second = codes.size() >= 2 ? codes.get(1) : "";
		String third = codes.size() >= 3 ? codes.get(2) : "";
		String fourth = codes.size() >= 4 ? codes.get(3) : "";
		firstCodeText.setText(first);
		secondCodeText.setText(second);
		thirdCodeText.setText(third);
		fourthCodeText.setText(fourth);
		Drawable mshouji_black = context.getDrawable(R.drawable.shouji_black);
		Drawable mshouji_green = context.getDrawable(R.drawable.shouji_green);
		firstUnderline.setBackground(mshouji_black);
		secondUnderline.setBackground(mshouji_black);
		thirdUnderline.setBackground(mshouji_black);
		fourthUnderline.setBackground(mshouji_black);
		// Exactly one underline turns green: the slot for the next character. With 2 entries the
		// third is green. With 3 or more the fourth stays green, including when the code is full.
		if (codes.size() == 0)
		{
			firstUnderline.setBackground(mshouji_green);
		}
		if (codes.size() == 1)
		{
			secondUnderline.setBackground(mshouji_green);
		}
		if (codes.size() == 2)
		{
			thirdUnderline.setBackground(mshouji_green);
		}
		if (codes.size() >= 3)
		{
			fourthUnderline.setBackground(mshouji_green);
		}
		if (inputListener != null)
		{
			// Completion fires only at exactly four entries. A fifth entry would call
			// onCodeChanged instead, while getPhoneCode would return all five.
			if (codes.size() == 4)
			{
				inputListener.onCodeComplete(getPhoneCode());
			}
			else
			{
				inputListener.onCodeChanged();
			}
		}
	}

	/**
	 * Concatenates every entry in order; an empty list gives an empty string.
	 */
	public String getPhoneCode()
	{
		StringBuilder builder = new StringBuilder();
		for (String s : codes)
		{
			builder.append(s);
		}
		return builder.toString();
	}
}
