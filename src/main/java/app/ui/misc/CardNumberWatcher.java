/*
 * Reformats a card number field into groups of four characters separated by spaces as the user
 * types, then places the cursor. The method rewrites the field with setText from inside
 * onTextChanged, so CardEditText.isFormatting marks the nested callback this causes, which then
 * returns at once.
 */
package app.ui.misc;

import android.text.Editable;
import android.text.TextWatcher;

import cn.drarenia.buy.view.CardEditText;

public class CardNumberWatcher implements TextWatcher {
    public final CardEditText cardEditText;

    public CardNumberWatcher(CardEditText cardEditText) {
        this.cardEditText = cardEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The change caused by our own setText below is skipped once
        if (cardEditText.isFormatting) {
            cardEditText.isFormatting = false;
            return;
        }
        cardEditText.isFormatting = true;
        cardEditText.formattedText = "";
        String str = s.toString().replace(" ", "");
        int index = 0;
        while (true) {
            // Stops while four or fewer characters remain, so no trailing space follows the last
            // group: "12345678" becomes "1234 5678".
            if (index + 4 >= str.length()) {
                break;
            }
            cardEditText.formattedText += str.substring(index, index + 4) + " ";
            index += 4;
        }
        cardEditText.formattedText += str.substring(index, str.length());
        String content = cardEditText.getText().toString();
        int start2 = content.length();
        cardEditText.setText(cardEditText.formattedText);
        try {
            // After an insertion where the old length is a multiple of 5, the cursor skips the new
            // space: typing a fifth digit gives content "12345", length 5, text "1234 5", cursor
            // 6.
            if (start2 % 5 == 0 && before == 0) {
                start2++;
                if (start2 <= cardEditText.formattedText.length()) {
                    cardEditText.setSelection(start2);
                } else {
                    cardEditText.setSelection(cardEditText.formattedText.length());
                }
            } else if ((before == 1 && start2 < cardEditText.formattedText.length())
                    || (before == 0 && start2 < cardEditText.formattedText.length())) {
                cardEditText.setSelection(start2);
            } else {
                cardEditText.setSelection(cardEditText.formattedText.length());
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
