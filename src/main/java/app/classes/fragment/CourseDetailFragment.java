/*
 * Fragment that shows a course's brief. On the first onCreateView it inflates the layout, looks up
 * its text views and requests the course info. CourseDetailCallback then writes the result into
 * those views. rootView is kept, so later calls return the same view without requesting again.
 */
package app.classes.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.drarenia.buy.Fragment.PublicClassActivity;
import cn.drarenia.buy.R;

import app.net.RetrofitClient;
import app.util.HttpHelper;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class CourseDetailFragment extends Fragment {

    public PublicClassActivity activity;

    public View rootView;
    public TextView titleView;
    public TextView createTimeView;
    public TextView courseNumView;
    public TextView descriptionView;
    public TextView viewsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the view. activity is read before the request because both
        // the request parameters and the callback need it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.c_fragment_course_brief, container, false);
            activity = (PublicClassActivity) getActivity();

            titleView = rootView.findViewById(R.id.titleView);
            createTimeView = rootView.findViewById(R.id.createTimeView);
            courseNumView = rootView.findViewById(R.id.courseNumView);
            descriptionView = rootView.findViewById(R.id.descriptionView);
            viewsView = rootView.findViewById(R.id.viewsView);
            // The parameter map starts empty, and HttpHelper builds the final map using the
            // activity.
            Map<String, String> headers = HttpHelper.buildRequestParams(new HashMap<String, String>(), activity);

            // The call runs on the IO scheduler and its result is delivered on the main thread,
            // where the callback may touch views.
            RetrofitClient.create("https://backend.example").api.getCoursePromoteInfo(headers)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CourseDetailCallback(this, activity));
        } else {
            // A reused rootView can still be attached to its old parent; removing it lets the
            // fragment manager attach it again without Android's already-has-a-parent error.
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        }

        return rootView;


    }


}
