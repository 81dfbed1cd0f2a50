package app;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** Base of the main tabs and web fragments: keeps the context it is attached to. */
public class BaseFragment2 extends Fragment {
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
