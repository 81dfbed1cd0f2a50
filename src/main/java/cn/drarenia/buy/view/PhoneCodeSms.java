/*
 * A six-slot verification code entry view. Characters held in the public codes list appear one per
 * text box, each with an underline colored by progress. The single EditText gets a watcher and a
 * key listener from app.ui.misc, both given this view. refreshCodes rewrites the six texts from
 * codes and recolors the underlines. It then tells the listener: the joined code when exactly six
 * entries are present, otherwise that the input changed. getClearCode empties the list and redraws
 * through refreshCodes.
 */
package cn.drarenia.buy.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.misc.PhoneCodeSmsKeyListener;
import app.ui.misc.PhoneCodeSmsWatcher;

import cn.drarenia.buy.R;

import java.util.ArrayList;
import java.util.List;

public class PhoneCodeSms extends RelativeLayout
{
	/**
	 * Holds entries in order. Only the first six reach the text boxes, but getPhoneCode joins all
	 * of them.
	 */
	public List<String> codes = new ArrayList<String>();
	public Context context;
	public TextView firstCodeText;
	public TextView secondCodeText;
	public TextView thirdCodeText;
	public TextView fourthCodeText;
	public TextView fifthCodeText;
	public TextView sixthCodeText;

	public View firstUnderline;
	public View secondUnderline;
	public View thirdUnderline;
	public View fourthUnderline;
	public View fifthUnderline;
	public View sixthUnderline;
	public EditText codeInput;
	public SmsInputListener inputListener;

	public PhoneCodeSms(Context context)
	{
		super(context);
		this.context = context;
		initViews();
	}

	public PhoneCodeSms(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public final void initViews()
	{
		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Inflating into this attaches the layout, so the id lookups search this view's own
		// children.
		View view = LayoutInflater.from(context).inflate(R.layout.code_view_sms, this);
		firstCodeText = (TextView) view.findViewById(R.id.first_code_text);
		secondCodeText = (TextView) view.findViewById(R.id.second_code_text);
		thirdCodeText = (TextView) view.findViewById(R.id.third_code_text);
		fourthCodeText = (TextView) view.findViewById(R.id.fourth_code_text);
		fifthCodeText = (TextView) view.findViewById(R.id.fifth_code_text);
		sixthCodeText = (TextView) view.findViewById(R.id.sixth_code_text);
		codeInput = (EditText) view.findViewById(R.id.code_input);
		firstUnderline = view.findViewById(R.id.first_underline);
		secondUnderline = view.findViewById(R.id.second_underline);
		thirdUnderline = view.findViewById(R.id.third_underline);
		fourthUnderline = view.findViewById(R.id.fourth_underline);
		fifthUnderline = view.findViewById(R.id.fifth_underline);
		sixthUnderline = view.findViewById(R.id.sixth_underline);
		codeInput.addTextChangedListener(new PhoneCodeSmsWatcher(this));
		codeInput.setOnKeyListener(new PhoneCodeSmsKeyListener(this));
	}

	public interface SmsInputListener
	{
		void onCodeComplete(String code);

		void onCodeChanged();
	}

	public void setOnInputListener(SmsInputListener onInputListener)
	{
		this.inputListener = onInputListener;
	}

	/**
	 * The texts are blanked directly. refreshCodes with an empty list then resets every underline
	 * to the idle color and, if a listener is set, calls onCodeChanged.
	 */
	public void getClearCode()
	{
		codes.clear();
		firstCodeText.setText("");
		secondCodeText.setText("");
		thirdCodeText.setText("");
		fourthCodeText.setText("");
		fifthCodeText.setText("");
		sixthCodeText.setText("");
		refreshCodes();
	}

	public final void refreshCodes()
	{
		String first = codes.size() >= 1 ? codes.get(0) : "";
		String second = codes.size() >= 2 ? codes.get(1) : "";
		String third = codes.size() >= 3 ? codes.get(2) : "";
		String fourth = codes.size() >= 4 ? codes.get(3) : "";
		String fifth = codes.size() >= 5 ? codes.get(4) : "";
		String sixth = codes.size() >= 6 ? codes.get(5) : "";
		firstCodeText.setText(first);
		secondCodeText.setText(second);
		thirdCodeText.setText(third);
		fourthCodeText.setText(fourth);
		fifthCodeText.setText(fifth);
		sixthCodeText.setText(sixth);

		// The first is the idle underline color, the second the highlight; both are parsed on
		// every call.
		int nbackgroundColor = Color.parseColor("#C4C7CC");
		int backgroundColor = Color.parseColor("#37998A");

		// Each branch highlights the underline of the last filled slot, so size n lights slot n,
		// and resets the later slots. Earlier slots are left as they were. Typing from 2 to 3
		// entries lights the third underline while the second keeps its highlight, so every filled
		// slot ends up lit. Deleting from 3 to 2 resets the third and relights the second.
		if (codes.size() == 0)
		{
			firstUnderline.setBackgroundColor(nbackgroundColor);
			secondUnderline.setBackgroundColor(nbackgroundColor);
			thirdUnderline.setBackgroundColor(nbackgroundColor);
			fourthUnderline.setBackgroundColor(nbackgroundColor);
			fifthUnderline.setBackgroundColor(nbackgroundColor);
			sixthUnderline.setBackgroundColor(nbackgroundColor);
		}
		if (codes.size() == 1)
		{
			firstUnderline.setBackgroundColor(backgroundColor);
			secondUnderline.setBackgroundColor(nbackgroundColor);
			thirdUnderline.setBackgroundColor(nbackgroundColor);
			fourthUnderline.setBackgroundColor(nbackgroundColor);
			fifthUnderline.setBackgroundColor(nbackgroundColor);
			sixthUnderline.setBackgroundColor(nbackgroundColor);
		}
		if (codes.size() == 2)
		{
			secondUnderline.setBackgroundColor(backgroundColor);
			thirdUnderline.setBackgroundColor(nbackgroundColor);
			fourthUnderline.setBackgroundColor(nbackgroundColor);
			fifthUnderline.setBackgroundColor(nbackgroundColor);
			sixthUnderline.setBackgroundColor(nbackgroundColor);
		}
		if (codes.size() == 3)
		{
			thirdUnderline.setBackgroundColor(backgroundColor);
			fourthUnderline.setBackgroundColor(nbackgroundColor);
			fifthUnderline.setBackgroundColor(nbackgroundColor);
			sixthUnderline.setBackgroundColor(nbackgroundColor);
		}
		if (codes.size() == 4)
		{
			fourthUnderline.setBackgroundColor(backgroundColor);
			fifthUnderline.setBackgroundColor(nbackgroundColor);
			sixthUnderline.setBackgroundColor(nbackgroundColor);
		}
		if (codes.size() == 5)
		{
			fifthUnderline.setBackgroundColor(backgroundColor);
			sixthUnderline.setBackgroundColor(nbackgroundColor);
		}
		// With more than six entries the sixth-slot highlight still applies and nothing else is
		// reset.
		if (codes.size() >= 6)
		{
			sixthUnderline.setBackgroundColor(backgroundColor);
		}
		if (inputListener != null)
		{
			// Completion fires only at exactly six entries. Any other count, including more than
			// six, reports onCodeChanged.
			if (codes.size() == 6)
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
	 * Joins all entries in order; an empty list gives an empty string.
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
