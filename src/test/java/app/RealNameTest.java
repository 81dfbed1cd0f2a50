package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.drarenia.buy.Activity.RealName_JoinActivity2;
import cn.drarenia.buy.MainTabActivity2;
import cn.drarenia.buy.R;

/** Real-name accounts and the promoter roles against the stand-in server. */
public class RealNameTest extends WithStandInServer {

    @Test
    public void aBuyerWithAPassedRealNameBecomesAPromoterFromTheMineTabsPrompt() throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) AccountTest.logIn("13300000005", "job12345");
        AccountTest.showMineTab(tabs).findViewById(R.id.FillCodeLayout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RealName_JoinActivity2 join = (RealName_JoinActivity2) Start.settle(tabs);
        assertEquals("已完成", join.authButton.getText().toString());

        join.submitButton.performClick();
        android.app.Activity result = Start.settle(join);
        assertEquals("签约成功", ((TextView) result.findViewById(R.id.hetong_result_title)).getText().toString());
        result.findViewById(R.id.hetong_result_button).performClick();
        MainTabActivity2 back = (MainTabActivity2) Start.settle(result);
        assertTrue(Start.texts(AccountTest.showMineTab(back).getWindow().getDecorView(), new ArrayList<>()).contains("推广员"));
    }

    /** Logs in as a promoter and follows the mine tab's 成为高级推广员 prompt to the upgrade's steps. */
    private static cn.drarenia.buy.Activity.RealName_JoinActivity upgradeSteps(String phone, String password) throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) AccountTest.logIn(phone, password);
        AccountTest.showMineTab(tabs).findViewById(R.id.FillCodeLayout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        android.app.Activity intro = Start.settle(tabs);
        intro.findViewById(R.id.authentication_turn).performClick();
        return (cn.drarenia.buy.Activity.RealName_JoinActivity) Start.settle(intro);
    }

    @Test
    public void aPromoterWithEveryStepDoneBecomesASeniorPromoter() throws Exception {
        cn.drarenia.buy.Activity.RealName_JoinActivity steps = upgradeSteps("13200000006", "top12345");
        cn.drarenia.buy.Activity.RealNameRegist.ZijinChoose_OpenActivity fund = (cn.drarenia.buy.Activity.RealNameRegist.ZijinChoose_OpenActivity)
                Start.open(cn.drarenia.buy.Activity.RealNameRegist.ZijinChoose_OpenActivity.class);
        assertEquals("已开通", fund.manageText.getText().toString());
        fund.manageText.performClick();
        assertEquals(cn.drarenia.buy.Activity.RealNameRegist.BindHuifuIndividualManageActivity.class, Start.settle(fund).getClass());
        assertEquals("已完成", steps.authButton.getText().toString());
        assertEquals("已开通", steps.openButton.getText().toString());
        assertEquals("已开通", steps.openBottomButton.getText().toString());

        steps.submitButton.performClick();
        android.app.Activity result = Start.settle(steps);
        assertEquals("审核已通过", ((TextView) result.findViewById(R.id.hetong_result_title)).getText().toString());
        result.findViewById(R.id.hetong_result_button).performClick();
        MainTabActivity2 back = (MainTabActivity2) Start.settle(result);
        assertTrue(Start.texts(AccountTest.showMineTab(back).getWindow().getDecorView(), new ArrayList<>()).contains("高级推广员"));
    }

    @Test
    public void aPromoterOpensTheEContractServiceThenAppliesForItsCertificate() throws Exception {
        // a promoter who has not finished the course is sent to it first
        cn.drarenia.buy.Activity.RealName_JoinActivity studying = upgradeSteps("13500000003", "buy12345");
        studying.submitButton.performClick();
        List<String> study = Start.texts(studying.dialog10.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(study.toString(), study.contains("取消") && study.contains("去学习") && study.get(1).startsWith("您还未完成推广员课程的学习"));
        studying.dialog10.findViewById(R.id.confirm).performClick();
        assertEquals(cn.drarenia.buy.Fragment.PublicClassActivity.class, Start.settle(studying).getClass());

        cn.drarenia.buy.Activity.RealName_JoinActivity steps = upgradeSteps("13400000004", "pay12345");
        steps.openBottomButton.performClick();
        cn.drarenia.buy.Activity.AboutHetongFragment contract = (cn.drarenia.buy.Activity.AboutHetongFragment) Start.settle(steps);
        assertEquals("开通电子合同服务", contract.actionButton.getText().toString());

        contract.actionButton.performClick();
        Start.settle(contract);
        assertEquals("立即申请", contract.actionButton.getText().toString());
        contract.actionButton.performClick();
        Start.settle(contract);
        assertEquals(android.view.View.VISIBLE, contract.stepPanelTwo.getVisibility());
        cn.drarenia.buy.Activity.RealName_JoinActivity again = (cn.drarenia.buy.Activity.RealName_JoinActivity) Start.settle(
                org.robolectric.Robolectric.buildActivity(cn.drarenia.buy.Activity.RealName_JoinActivity.class).setup().get());
        assertEquals("已开通", again.openBottomButton.getText().toString());
    }

    /** From the mine tab's avatar to the profile's real-name row and the details it opens. */
    private static cn.drarenia.buy.Fragment.BindRealnamActivity realNameDetails(String phone, String password) throws Exception {
        MainTabActivity2 tabs = (MainTabActivity2) AccountTest.logIn(phone, password);
        AccountTest.showMineTab(tabs).findViewById(R.id.img_user).performClick();
        android.app.Activity profile = Start.settle(tabs);
        profile.findViewById(R.id.layout_auth).performClick();
        return (cn.drarenia.buy.Fragment.BindRealnamActivity) Start.settle(profile);
    }

    @Test
    public void theRealNameDetailsShowAPersonsOrABusinesssRecord() throws Exception {
        cn.drarenia.buy.Fragment.BindRealnamActivity person = realNameDetails("13500000003", "buy12345");
        assertEquals("个人认证信息", person.b_icon.getText().toString());
        assertEquals("440101199001011234", person.person_id.getText().toString());

        cn.drarenia.buy.Fragment.BindRealnamActivity business = realNameDetails("13300000005", "job12345");
        assertEquals("个体工商户认证信息", business.b_icon.getText().toString());
        assertEquals(android.view.View.VISIBLE, business.company_ident.getVisibility());
        assertEquals("实名木材商行", business.com_name.getText().toString());

        MainTabActivity2 tabs = (MainTabActivity2) AccountTest.logIn("13800000001", "abc12345");
        AccountTest.showMineTab(tabs).findViewById(R.id.img_user).performClick();
        android.app.Activity profile = Start.settle(tabs);
        profile.findViewById(R.id.layout_auth).performClick();
        assertEquals(profile, Start.settle(profile));
        assertEquals("你还未实名认证", org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void theResultPagesShowTheirStateAndLeadOn() throws Exception {
        AccountTest.logIn("13500000003", "buy12345");
        cn.drarenia.buy.Activity.RealNameRegist.RealnameResultActivity waiting = (cn.drarenia.buy.Activity.RealNameRegist.RealnameResultActivity)
                Start.open(cn.drarenia.buy.Activity.RealNameRegist.RealnameResultActivity.class, "come", "real_person_wait");
        assertEquals("个人认证", waiting.titleText.getText().toString());
        assertEquals(android.view.View.VISIBLE, waiting.returnButton.getVisibility());
        cn.drarenia.buy.Activity.RealNameRegist.RealnameResultActivity failed = (cn.drarenia.buy.Activity.RealNameRegist.RealnameResultActivity)
                Start.open(cn.drarenia.buy.Activity.RealNameRegist.RealnameResultActivity.class, "come", "person_fail");
        assertEquals("认证失败", failed.statusTitleText.getText().toString());

        cn.drarenia.buy.Activity.RealNameRegist.RealnameResultActivity2 noPassword = (cn.drarenia.buy.Activity.RealNameRegist.RealnameResultActivity2)
                Start.open(cn.drarenia.buy.Activity.RealNameRegist.RealnameResultActivity2.class);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
        assertEquals("跳转失败,客服咨询热线：400-000-0000", noPassword.countdownLabel.getText().toString());

        android.app.Activity passed = Start.open(cn.drarenia.buy.Activity.RealNameRegist.RealnameSuccessActivity.class, "come", "person");
        passed.findViewById(R.id.account_change).performClick();
        assertEquals(cn.drarenia.buy.Activity.My_Share_Activity.class, Start.settle(passed).getClass());
        android.app.Activity finished = Start.open(cn.drarenia.buy.Activity.RealNameRegist.RealnameFinishActivity.class);
        finished.findViewById(R.id.realname_submit).performClick();
        assertEquals(cn.drarenia.buy.Activity.AboutHetongFragment.class, Start.settle(finished).getClass());

        cn.drarenia.buy.Activity.RealNameRegist.FromChooseActivity choice =
                (cn.drarenia.buy.Activity.RealNameRegist.FromChooseActivity) Start.open(cn.drarenia.buy.Activity.RealNameRegist.FromChooseActivity.class);
        assertTrue(Start.texts(choice.getWindow().getDecorView(), new ArrayList<>()).contains("开通资金账户"));
        choice.companyLayout.performClick();
        assertTrue(choice.companyIcon.isSelected() && !choice.personalIcon.isSelected());
        choice.personalLayout.performClick();
        assertTrue(choice.personalIcon.isSelected() && !choice.companyIcon.isSelected());
    }

    @Test
    public void thePromoterCertificateShowsTheHoldersRecord() throws Exception {
        AccountTest.logIn("13200000006", "top12345");
        cn.drarenia.buy.Activity.My_Share_Activity certificate = (cn.drarenia.buy.Activity.My_Share_Activity)
                Start.open(cn.drarenia.buy.Activity.My_Share_Activity.class);
        assertEquals("升级用户", certificate.codeText.getText().toString());
        assertEquals("证书编号：NO.2026120012", certificate.titleText.getText().toString());
        assertEquals("优秀", certificate.nameText.getText().toString());

        certificate.findViewById(R.id.share).performClick();
        Start.settle(certificate);
        assertEquals("已保存到手机相册！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        java.io.File saved = new java.io.File(certificate.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "dearxy");
        assertTrue(saved.listFiles()[0].getName().endsWith(".jpg"));
    }

    @Test
    public void theIdCardScanOpensTheSdksScreenWhichRefusesWithoutTheLicenceTheAppNeverGivesIt() throws Exception {
        AccountTest.logIn("13600000002", "old12345");
        cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment persona =
                (cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment) Start.open(cn.drarenia.buy.Activity.RealNameRegist.PersonaFragment.class);
        org.robolectric.Shadows.shadowOf(persona.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        persona.findViewById(R.id.avatar_rl).performClick();
        android.app.Activity scan = Start.settle(persona);
        assertTrue(scan instanceof com.tencent.ocr.sdk.activity.OcrDetectActivity);
        assertTrue(Start.texts(scan.getWindow().getDecorView(), new ArrayList<>()).contains("身份证识别"));
        // The surface comes up, the camera opens and previews; the SDK then finds no licence and ends the scan.
        assertTrue(org.robolectric.shadows.ShadowCamera.getLastOpenedCameraId() >= 0);
        assertTrue(scan.isFinishing());
        assertEquals("身份证照片识别失败，请检查照片正反面是否上传正确，且照片清晰、有效", persona.noticeText.getText().toString());
        persona.confirmButton.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("请重新上传身份证人像面", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        scanBehindTheLicence(persona, persona.findViewById(R.id.avatar_rl), "{name:'张新',idNum:'440101199202021234',address:'广东省广州市越秀区示例路2号'}");
        awaitUpload(persona, () -> persona.headImageUrl);
        assertEquals("张新", persona.nameEditText.getText().toString());
        scanBehindTheLicence(persona, persona.findViewById(R.id.huoquzhengjian), "{validDate:'2021.03.01-2041.03.01'}");
        awaitUpload(persona, () -> persona.backImageUrl);
        // picking the end date again compares it with the begin date the card gave
        persona.endDateLayout.performClick();
        AccountTest.tapInLatestDialog("确定");
        assertEquals("2041-03-01", persona.endDateText.getText().toString());
        persona.confirmButton.performClick();
        Start.settle(persona);
        assertEquals("2", persona.authStatus);
        com.google.gson.JsonObject user = stubs.StandInServer.start().userByMobile("13600000002");
        assertEquals("AUDIT", user.get("authStatus").getAsString());
        com.google.gson.JsonObject record = user.getAsJsonObject("realName");
        assertEquals("440101199202021234", record.get("cardNum").getAsString());
        assertEquals("2041.03.01", record.get("endTime").getAsString());
        assertEquals(persona.headImageUrl, record.get("idCardFront").getAsString());
    }

    @Test
    public void anIndividualBusinessUploadsItsLicenceWhichTheServerReadsThenSubmitsTheBusiness() throws Exception {
        AccountTest.logIn("13600000002", "old12345");
        android.app.Activity choose = Start.open(cn.drarenia.buy.Activity.RealNameRegist.RealnameChooseActivity.class);
        choose.findViewById(R.id.choose_individual).performClick();
        cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity form =
                (cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity) Start.settle(choose);
        form.submitButton.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("上传营业执照失败或未上传", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The gallery hands back the licence picture; it is uploaded and the server reads its fields.
        form.findViewById(R.id.business_upload).performClick();
        pickLicence(form, form.confirmDialog, "business-licence-2039.png");
        assertEquals("92440300MA5TEST039", form.licenseNoEdit.getText().toString());
        assertEquals("长期经营木材店", form.companyNameEdit.getText().toString());
        assertEquals("广东省广州市示例路39号", form.companyAddressEdit.getText().toString());
        assertEquals("2039-04-17", form.licenseEndView.getText().toString());

        pickFirstIndustryAndArea(form, form.industryView, form.addressLayout);
        form.submitButton.performClick();
        Start.settle(form);
        assertEquals(android.view.View.VISIBLE, form.findViewById(R.id.step_two_layout).getVisibility());
        assertEquals("提交认证", form.submitButton.getText().toString());
        com.google.gson.JsonObject apply = stubs.StandInServer.start().userByMobile("13600000002").getAsJsonObject("companyApply");
        assertEquals("长期经营木材店", apply.get("companyName").getAsString());
        assertEquals("批发和零售业", apply.get("tradeType").getAsString());
        assertEquals("2039-04-17", apply.get("endTime").getAsString());

        scanBehindTheLicence(form, form.frontImage, "{name:'新店主',idNum:'440101199303033456',address:'广东省深圳市示例路8号'}");
        awaitUpload(form, () -> form.headImageUrl);
        scanBehindTheLicence(form, form.backImage, "{validDate:'2019.05.01-长期'}");
        awaitUpload(form, () -> form.backImageUrl);
        form.submitButton.performClick();
        Start.settle(form);
        com.google.gson.JsonObject user = stubs.StandInServer.start().userByMobile("13600000002");
        assertEquals("AUDIT", user.get("authStatus").getAsString());
        assertEquals("440101199303033456", user.getAsJsonObject("realName").get("cardNum").getAsString());
    }

    /**
     * Taps a scan control; the SDK's screen refuses the scan for want of a licence. The screen's own
     * result listener, read from where the SDK keeps it during the scan, is then handed the card a
     * licensed scan would have read (the SDK's IdCardOcrResult, from its JSON) and a picture.
     */
    @SuppressWarnings("unchecked")
    static void scanBehindTheLicence(android.app.Activity screen, android.view.View control, String card) throws Exception {
        org.robolectric.Shadows.shadowOf(screen.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        control.performClick();
        java.lang.reflect.Field kept = com.tencent.ocr.sdk.common.OcrSDKKit.SdkResultListener.class.getDeclaredField("listener");
        kept.setAccessible(true);
        com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener<Object> listener = (com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener<Object>)
                kept.get(com.tencent.ocr.sdk.common.OcrSdkManager.Holder.INSTANCE.resultListener);
        Start.settle(screen);
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(320, 200, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        listener.onProcessSucceed(new com.google.gson.Gson().fromJson(card, com.tencent.ocr.sdk.entity.IdCardOcrResult.class),
                new com.tencent.ocr.sdk.entity.OcrProcessResult("", android.util.Base64.encodeToString(jpeg.toByteArray(), android.util.Base64.NO_WRAP)));
        Start.settle(screen);
    }

    /** Settles the screen until the upload it started has given the picture's address. */
    static void awaitUpload(android.app.Activity screen, java.util.function.Supplier<String> address) throws Exception {
        for (long end = System.currentTimeMillis() + 15000; address.get().isEmpty() && System.currentTimeMillis() < end; ) {
            Start.settle(screen);
        }
        assertTrue(!address.get().isEmpty());
    }

    /** The photo sheet's album button; the gallery hands back the licence picture. */
    private static void pickLicence(android.app.Activity form, android.app.Dialog sheet, String picture) throws Exception {
        sheet.getWindow().findViewById(R.id.xiangce_btn).performClick();
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_PICK, pick.getAction());
        org.robolectric.Shadows.shadowOf(form).receiveResult(pick, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(new java.io.File("stubs/pictures/" + picture))));
        Start.settle(form);
    }

    /** Confirms the industry wheel and the area picker as they open. */
    private static void pickFirstIndustryAndArea(android.app.Activity form, android.view.View industry, android.view.View area) throws Exception {
        industry.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        area.performClick();
        Start.settle(form);
        ShadowDialog.getLatestDialog().findViewById(R.id.cardholder_mobile_confirm).performClick();
    }

    @Test
    public void anIndividualBusinessUpdatesItsRecordFromANewLicence() throws Exception {
        AccountTest.logIn("13200000006", "top12345");
        cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2 form =
                (cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2) Start.open(cn.drarenia.buy.Activity.RealNameRegist.IndividualActivity2.class);
        form.findViewById(R.id.business_upload).performClick();
        pickLicence(form, form.photoSourceDialog, "business-licence.png");
        assertEquals("新申请木材店", form.companyNameEdit.getText().toString());
        form.licenseNoEdit.setText("92440300MA5TEST008");
        pickFirstIndustryAndArea(form, form.industryTextView, form.areaTextView);
        form.submitButton.performClick();
        Start.settle(form);
        assertEquals(android.view.View.VISIBLE, form.findViewById(R.id.step_two_layout).getVisibility());
        com.google.gson.JsonObject record = stubs.StandInServer.start().userByMobile("13200000006").getAsJsonObject("realName");
        assertEquals("新申请木材店", record.get("companyName").getAsString());
        assertEquals("92440300MA5TEST008", record.get("unifiedCreditCode").getAsString());
    }

    @Test
    public void aPersonUpdatesTheIdInfoFromTheRecordAndTheScan() throws Exception {
        AccountTest.logIn("13500000003", "buy12345");
        cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2 update = (cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2)
                Start.open(cn.drarenia.buy.Activity.RealNameRegist.PersonaAcitvity2.class);
        assertEquals("440101199001011234", update.idNumEdit.getText().toString());
        update.confirmButton.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("上传失败,请重新上传身份证人像面", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The new sides come from the ID-card scan, which the SDK ends at its licence check.
        org.robolectric.Shadows.shadowOf(update.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        scanBehindTheLicence(update, update.findViewById(R.id.our_intro_person), "{name:'推广用户',idNum:'440101199001011234',address:'广东省广州市海珠区新址路9号'}");
        awaitUpload(update, () -> update.frontImageUrl);
        scanBehindTheLicence(update, update.findViewById(R.id.back_description), "{validDate:'2020.01.01-2040.01.01'}");
        awaitUpload(update, () -> update.backImageUrl);
        update.confirmButton.performClick();
        Start.settle(update);
        assertEquals("2", update.uploadState);
        assertEquals("广东省广州市海珠区新址路9号", stubs.StandInServer.start().userByMobile("13500000003").getAsJsonObject("realName").get("address").getAsString());
    }
}
