/*
 * Text watcher for Un_RegistActivity that restyles unRegButton from the contents of codeInput
 * after each change. The other two callbacks do nothing.
 */
package app.realname.listener;

import android.text.Editable;
import android.text.TextWatcher;

import cn.drarenia.buy.Activity.RealNameRegist.Un_RegistActivity;
import cn.drarenia.buy.R;

public class UnRegistTextWatcher implements TextWatcher {

  public final Un_RegistActivity activity;

  public UnRegistTextWatcher(final Un_RegistActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence sequence, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    // Reads codeInput rather than the editable it receives. Non-empty text gives editext_select;
    // empty text gives cornerbutton and also hides emptyText.
    if (activity.codeInput.getText().length() > 0) {
      activity.unRegButton.setBackground(activity.getDrawable(R.drawable.editext_select));
    } else {
      activity.emptyText.setVisibility(android.view.View.GONE);
      activity.unRegButton.setBackground(activity.getDrawable(R.drawable.cornerbutton));
    }
  }
}
