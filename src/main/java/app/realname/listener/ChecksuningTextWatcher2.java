/*
 * Text watcher for ChecksuningPersonaFragment that, after every edit, recomputes the submit
 * button's background and the phone layout's visibility from the fragment's bank card and phone
 * fields and the shared AppState.imageList. The other two callbacks do nothing.
 */
package app.realname.listener;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import app.helper.TextHelper;

import cn.drarenia.buy.Activity.RealNameRegist.ChecksuningPersonaFragment;

public class ChecksuningTextWatcher2 implements TextWatcher {

    public final ChecksuningPersonaFragment fragment;

    public ChecksuningTextWatcher2(ChecksuningPersonaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        ChecksuningPersonaFragment fragment;
        Button button;
        int i;

        // Submit button looks enabled only when both fields are filled and more than one image is present
        if (!this.fragment.bankCardEditText.getText().toString().equals("") && !TextHelper.editTextEquals(this.fragment.phoneEditText, "") && app.util.AppState.imageList.size() > 1) {
            fragment = this.fragment;
            button = fragment.submitButton;
            // With both fields filled and only one image, the else branch is still taken; two or
            // more images are needed to reach this resource.
            i = 2131231057;
        } else {
            fragment = this.fragment;
            button = fragment.submitButton;
            i = 2131231064;
        }
        // Both branches pick the same button and differ only in the drawable resource, so one
        // setBackground call serves both.
        button.setBackground(fragment.getDrawable(i));

        String phoneText = this.fragment.phoneEditText.getText().toString();
        if (phoneText != null && !TextHelper.editTextEquals(this.fragment.phoneEditText, "")) {
            // The phone layout is visible only while the phone field is non-empty.
            this.fragment.phoneLayout.setVisibility(View.VISIBLE);
        } else {
            this.fragment.phoneLayout.setVisibility(View.GONE);
        }
    }
}
