package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.activity.list.NoticeAdapter;
import app.classes.fragment.CourseDetailFragment;
import app.classes.fragment.PromotionListFragment;
import cn.drarenia.buy.Activity.CommonWebViewActivity3;
import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireActivity;
import cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireAfterActivity;
import cn.drarenia.buy.Fragment.PublicClassActivity;
import cn.drarenia.buy.MainTabActivity2;

/** The marketing course, its chapters and study timer, the promoter exam, and a task's sign-in and sharing, driven as a user would. */
public class CourseTest extends WithStandInServer {

    /** Logs in and opens the course from the home tab's 专题课程 tile, on its chapter tab. */
    private static PublicClassActivity openCourse(String phone, String password) throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) AccountTest.logIn(phone, password);
        app.account.HomePageFragment home = Start.fragment(tabs, app.account.HomePageFragment.class);
        ((app.activity.list.HomeAdapter.BannerViewHolder) home.recyclerView.findViewHolderForAdapterPosition(0)).courseEntry.performClick();
        PublicClassActivity course = (PublicClassActivity) Start.settle(tabs);
        course.tabLayout.getTabAt(1).select();
        Start.settle(course);
        return course;
    }

    private static List<Integer> statuses(PublicClassActivity course) {
        List<Integer> statuses = new ArrayList<>();
        Start.fragment(course, PromotionListFragment.class).noticeList.forEach(chapter -> statuses.add(chapter.getStatus()));
        return statuses;
    }

    private static void tapChapter(PublicClassActivity course, int position) {
        PromotionListFragment chapters = Start.fragment(course, PromotionListFragment.class);
        ((NoticeAdapter.NoticeHolder) chapters.recyclerView.findViewHolderForAdapterPosition(position)).container.performClick();
    }

    /** Reads the chapter until the study timer has run out and the server has marked it studied. */
    private static void readToTheEnd(CommonWebViewActivity3 reader) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!"已完成".contentEquals(reader.noticeText.getText()) && System.currentTimeMillis() < end) {
            Start.settle(reader);
        }
        assertEquals("已完成", reader.noticeText.getText().toString());
    }

    @Test
    public void aPromoterJoinsTheCourseAndTheStudyTimerMarksTheFirstChapterStudied() throws Exception {
        PublicClassActivity course = openCourse("13500000003", "buy12345");
        assertEquals("加入学习", course.btn_black.getText().toString());
        assertEquals("课程数：3节", Start.fragment(course, CourseDetailFragment.class).courseNumView.getText().toString());
        assertEquals(Arrays.asList(0, 3, 3), statuses(course));
        Start.fragment(course, PromotionListFragment.class).noNetworkView.findViewById(cn.drarenia.buy.R.id.retryButton).performClick();
        Start.settle(course);
        assertEquals(Arrays.asList(0, 3, 3), statuses(course));
        tapChapter(course, 2);
        Start.settle(course);
        assertEquals("请先完成当前章节课程学习", ShadowToast.getTextOfLatestToast());

        tapChapter(course, 0);
        CommonWebViewActivity3 reader = (CommonWebViewActivity3) Start.settle(course);
        assertEquals("推广员的职责", reader.titleText.getText().toString());
        readToTheEnd(reader);

        PublicClassActivity again = openCourse("13500000003", "buy12345");
        assertEquals("继续学习", again.btn_black.getText().toString());
        assertEquals(Arrays.asList(1, 0, 3), statuses(again));
    }

    @Test
    public void theEndOfTheVideoChapterAndTheLastChaptersTimerFinishTheCourseForTheExam() throws Exception {
        PublicClassActivity course = openCourse("13400000004", "pay12345");
        assertEquals(Arrays.asList(1, 0, 3), statuses(course));
        tapChapter(course, 1);
        Start.settle(course);
        assertEquals(View.VISIBLE, course.mPlayer.getVisibility());
        course.mPlayer.onAutoCompletion();
        Start.settle(course);
        assertEquals("你已完成当前学习", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(1, 1, 0), statuses(course));

        tapChapter(course, 2);
        CommonWebViewActivity3 reader = (CommonWebViewActivity3) Start.settle(course);
        readToTheEnd(reader);
        Start.settle(reader);
        assertEquals("参加考试", reader.nextButton.getText().toString());
        reader.nextButton.performClick();
        assertEquals(QuestionnaireActivity.class, Start.settle(reader).getClass());
    }

    /** Picks the options of the shown question by their serial letters, then goes on. */
    private static void answer(QuestionnaireActivity exam, String... serials) throws InterruptedException {
        boolean multiple = exam.answerList.getVisibility() == View.VISIBLE;
        ListView list = multiple ? exam.answerList : exam.answerLayout;
        for (String serial : serials) {
            for (int i = 0; i < exam.optionItems.size(); i++) {
                if (serial.equals(exam.optionItems.get(i).getBid())) {
                    list.getAdapter().getView(i, null, list).performClick();
                }
            }
        }
        // The step on ignores a tap within 300 ms of the last one.
        Thread.sleep(310);
        exam.submitButton.performClick();
    }

    @Test
    public void theExamFailsWithWrongAnswersListsThemAndARetakeThatPassesIssuesTheCertificate() throws Exception {
        PublicClassActivity course = openCourse("13300000005", "job12345");
        assertEquals("参加考试", course.btn_black.getText().toString());
        course.btn_black.performClick();
        QuestionnaireActivity exam = (QuestionnaireActivity) Start.settle(course);
        assertEquals(3, exam.questionList.size());
        answer(exam, "A");
        exam.prevButton.performClick();
        assertTrue(exam.titleView.getText().toString().startsWith("1."));
        answer(exam);
        answer(exam, "A", "B");
        answer(exam);
        Start.settle(exam);
        assertEquals("还有问题没有作答，暂时不能提交", ShadowToast.getTextOfLatestToast());
        answer(exam, "B");
        QuestionnaireAfterActivity failed = (QuestionnaireAfterActivity) Start.settle(exam);
        assertEquals("33", failed.primaryLabel.getText().toString());
        assertEquals("重新考试", failed.actionView.getText().toString());
        failed.findViewById(cn.drarenia.buy.R.id.result_wrong).performClick();
        cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireWrongActivity wrong =
                (cn.drarenia.buy.Activity.RealNameRegist.QuestionnaireWrongActivity) Start.settle(failed);
        assertEquals("1.", wrong.titleView.getText().toString().substring(0, 2));
        wrong.nextButton.performClick();
        assertEquals("3/3", wrong.numberView.getText().toString() + wrong.totalView.getText().toString());

        failed.actionView.performClick();
        QuestionnaireActivity retake = (QuestionnaireActivity) Start.settle(failed);
        answer(retake, "B");
        answer(retake, "A", "B");
        answer(retake, "A");
        QuestionnaireAfterActivity passed = (QuestionnaireAfterActivity) Start.settle(retake);
        assertEquals("100", passed.primaryLabel.getText().toString());
        assertEquals("恭喜你", passed.titleView.getText().toString());
        passed.actionView.performClick();
        cn.drarenia.buy.Activity.My_Share_Activity certificate = (cn.drarenia.buy.Activity.My_Share_Activity) Start.settle(passed);
        assertEquals("实名用户", certificate.codeText.getText().toString());
        // Saving the certificate also uploads it, under its certificate id, three seconds later.
        certificate.findViewById(cn.drarenia.buy.R.id.share).performClick();
        java.net.HttpURLConnection uploaded = null;
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end && (uploaded == null || uploaded.getResponseCode() != 200); ) {
            Start.settle(certificate);
            uploaded = (java.net.HttpURLConnection) new java.net.URL("https://res.shop.example/upload/share/CERT-11.jpg").openConnection();
        }
        assertEquals(200, uploaded.getResponseCode());
        assertEquals("查看证书", openCourse("13300000005", "job12345").btn_black.getText().toString());
    }

    /** Logs in and opens the task at that row of 我的任务, from the home tab's tile. */
    private static cn.drarenia.buy.Activity.MyTaskDetialActivity2 openTask(int row) throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) AccountTest.logIn("13500000003", "buy12345");
        app.account.HomePageFragment home = Start.fragment(tabs, app.account.HomePageFragment.class);
        ((app.activity.list.HomeAdapter.BannerViewHolder) home.recyclerView.findViewHolderForAdapterPosition(0)).taskEntry.performClick();
        cn.drarenia.buy.Activity.TaskActivity tasks = (cn.drarenia.buy.Activity.TaskActivity) Start.settle(tabs);
        ((cn.drarenia.buy.Activity.TaskActivity.TaskAdapter.TaskViewHolder) tasks.taskList.findViewHolderForAdapterPosition(row)).itemLayout.performClick();
        return (cn.drarenia.buy.Activity.MyTaskDetialActivity2) Start.settle(tasks);
    }

    private static app.activity.list.DialogOwner.TaskViewHolder subTask(cn.drarenia.buy.Activity.MyTaskDetialActivity2 task, int row) {
        return (app.activity.list.DialogOwner.TaskViewHolder) task.recyclerView.findViewHolderForAdapterPosition(row);
    }

    @Test
    public void theDailySignInIsRecordedOnceADay() throws Exception {
        cn.drarenia.buy.Activity.MyTaskDetialActivity2 task = openTask(0);
        assertEquals("5.00元", task.priceText.getText().toString());
        assertEquals("每日签到(0/3)", subTask(task, 0).titleView.getText().toString());
        assertEquals("立即签到", subTask(task, 0).statusButton.getText().toString());

        subTask(task, 0).statusButton.performClick();
        Start.settle(task);
        assertEquals("每日签到(1/3)", subTask(task, 0).titleView.getText().toString());
        assertEquals("已签到", subTask(task, 0).statusButton.getText().toString());
        subTask(task, 0).statusButton.performClick();
        Start.settle(task);
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertEquals("每日签到(1/3)", subTask(task, 0).titleView.getText().toString());
    }

    @Test
    public void sharingAProductForATaskShowsItsCardAndCountsTowardTheTask() throws Exception {
        cn.drarenia.buy.Activity.MyTaskDetialActivity2 task = openTask(1);
        assertEquals("分享推广商品(0/2)", subTask(task, 0).titleView.getText().toString());
        subTask(task, 0).statusButton.performClick();
        Start.settle(task);
        assertTrue(task.adapter.shareDialog.isShowing());
        assertEquals("缅甸花梨原木", ((android.widget.TextView) task.adapter.shareDialog.findViewById(cn.drarenia.buy.R.id.shareWord)).getText().toString());
        task.adapter.shareDialog.findViewById(cn.drarenia.buy.R.id.cancelShare).performClick();

        task.refreshLayout.autoRefresh();
        Start.settle(task);
        assertEquals("分享推广商品(1/2)", subTask(task, 0).titleView.getText().toString());
    }
}
