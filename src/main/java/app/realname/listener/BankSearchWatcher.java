/*
 * Filters the bank list each time the search field changes, then updates the adapter and which of
 * three views is visible. A query starting with a digit matches a stripped number or the name. Any
 * other query matches the name, the sort key and two spelling fields, ignoring case. An empty
 * query restores the full sortModels list. The watcher reads and writes the ChooseBank fields
 * directly, so those fields must be set up before any text changes.
 */
package app.realname.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.activity.list.ContactAdapter2;

import cn.drarenia.buy.Activity.RealNameRegist.ChooseBank;
import cn.drarenia.buy.bean.Contact;
import cn.drarenia.buy.bean.SortModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class BankSearchWatcher implements TextWatcher {
    public final ChooseBank bank;

    public BankSearchWatcher(ChooseBank bank) {
        this.bank = bank;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the query from the activity's search field rather than from the Editable argument.
        String key = bank.searchEditText.getText().toString();
        ContactAdapter2 adapter;
        if (key.length() > 0) {
            List<SortModel> filtered = new ArrayList<>();
            // The class [/+] also lets a leading '/' select this branch.
            if (key.matches("^([0-9]|[/+]).*")) {
                // input starting with a digit or '+' is matched against numbers
                String number = key.replaceAll("\\-|\\s", "");
                Iterator<SortModel> iterator = bank.sortModels.iterator();
                while (iterator.hasNext()) {
                    SortModel model = iterator.next();
                    Contact contact = model;
                    // Hyphens and whitespace are stripped first, so "138-00 13" is searched as
                    // "1380013", while the name is matched against the raw key. Entries with a
                    // null number or name are skipped, and the contains() check stops a model from
                    // being added twice.
                    if (contact.number != null && contact.name != null
                            && (contact.simpleNumber.contains(number) || contact.name.contains(key))
                            && !filtered.contains(model)) {
                        filtered.add(model);
                    }
                }
            } else {
                for (SortModel model : bank.sortModels) {
                    // Each field and the key are lowercased with the Chinese locale, so "Ab"
                    // matches a sortKey of "A B C" once its spaces are removed to give "abc".
                    boolean inName = model.name.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE));
                    boolean inSortKey = model.sortKey.toLowerCase(Locale.CHINESE).replace(" ", "")
                            .contains(key.toLowerCase(Locale.CHINESE));
                    boolean inSimpleSpell = model.sortToken.simpleSpell.toLowerCase(Locale.CHINESE)
                            .contains(key.toLowerCase(Locale.CHINESE));
                    boolean inWholeSpell = model.sortToken.wholeSpell.toLowerCase(Locale.CHINESE)
                            .contains(key.toLowerCase(Locale.CHINESE));
                    // A model is skipped when none of the four fields match or when it is already
                    // in the list.
                    if (!inName && !inSortKey && !inSimpleSpell && !inWholeSpell || filtered.contains(model)) {
                        continue;
                    }
                    filtered.add(model);
                }
            }
            // When there are matches, the list shows and both empty views hide; when there are
            // none, only emptyView shows.
            if (filtered.size() > 0) {
                bank.emptyTextView.setVisibility(View.GONE);
                bank.bankListView.setVisibility(View.VISIBLE);
                bank.emptyView.setVisibility(View.GONE);
            } else {
                bank.emptyTextView.setVisibility(View.GONE);
                bank.bankListView.setVisibility(View.GONE);
                bank.emptyView.setVisibility(View.VISIBLE);
            }
            // The adapter gets the filtered list and the key; the refresh happens once after both
            // branches.
            adapter = bank.bankAdapter;
            adapter.items = filtered;
            adapter.keyword = key;
        } else {
            // With an empty query, emptyTextView is shown along with the list when models exist.
            if (bank.sortModels.size() > 0) {
                bank.emptyTextView.setVisibility(View.VISIBLE);
                bank.bankListView.setVisibility(View.VISIBLE);
                bank.emptyView.setVisibility(View.GONE);
            } else {
                bank.emptyTextView.setVisibility(View.GONE);
                bank.bankListView.setVisibility(View.GONE);
                bank.emptyView.setVisibility(View.VISIBLE);
            }
            adapter = bank.bankAdapter;
            List<SortModel> models = bank.sortModels;
            // A null sortModels gives the adapter an empty list, and keyword is reset to "".
            adapter.items = models == null ? new ArrayList<>() : models;
            adapter.keyword = "";
        }
        // One refresh call covers both the filtered and the reset branch.
        adapter.notifyDataSetChanged();
    }
}
