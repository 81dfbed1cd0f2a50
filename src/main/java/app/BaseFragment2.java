package app;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/** Base of the main tabs and web fragments: keeps the context and the activity it is attached to. */
public class BaseFragment2 extends Fragment {
    public Context context;
    public Context hostContext;
    public Activity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.hostContext = context;
        this.hostActivity = getActivity();
    }
}
