/*
 * Runs the info screen's edit jobs end to end under Robolectric. Each edit screen is started for a
 * result from the info screen, built from that very request, made to save against the stub server,
 * and its result is handed back by hand so the info screen refreshes its row. The fields info and
 * request carry the current info screen and its last request between edit and saveAndReturn, so
 * edit must come first for each screen. Picture jobs answer the picker, camera and crop intents
 * with real PNG files in the app cache, then check what the server stored.
 */
package com.yh.elementstar;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yh.elementstar.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.yh.elementstar.MineJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the info screen: the four text fields, the avatar and the identity photos. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditJobsTest {

    private StubServer server;
    /**
     * Id returned by the login; used to read back what the server stored for this user.
     */
    private int userId;
    private ChangeInfoActivity info;
    /**
     * Last intent the info screen started for a result; saveAndReturn replies to exactly this
     * intent so the reply reaches the request the info screen waits on.
     */
    private Intent request;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        userId = TestSupport.logIn(server, MOBILE);
    }

    @After
    public void tearDown() {
        server.stop();
        Glide.tearDown();
    }

    @Test
    public void nameRealNameIdentityAndCarAreSavedAndComeBackToTheInfoScreen() {
        // Opened the way a user reaches it: through the more icon of the mine screen.
        info = build(ChangeInfoActivity.class, open(openMine(), R.id.image_more));

        Activity name = edit(R.id.rela_name, ChangeNameActivity.class);
        // Confirming before changing the nick name is refused with the not-same message.
        refused(name, R.string.nick_name_not_same);
        type(name, R.id.et_name, "新星");
        saveAndReturn(name);

        Activity realName = edit(R.id.rela_real_name, ChangeRealNameActivity.class);
        // Confirming with the real name still empty is refused.
        refused(realName, R.string.name_not_null);
        type(realName, R.id.et_name, "张三");
        saveAndReturn(realName);

        Activity identity = edit(R.id.rela_real_identify, ChangeIdentifyActivity.class);
        type(identity, R.id.et_num, "11010119900101");
        // A 14-digit number is refused as an incorrect identity before the valid IDENTITY is
        // typed.
        refused(identity, R.string.identify_not_correct);
        type(identity, R.id.et_num, IDENTITY);
        saveAndReturn(identity);

        Activity car = edit(R.id.rela_car, CarInfoActivity.class);
        type(car, R.id.et_car_num, "京A12345");
        // A plate without a car type is refused; both fields are needed.
        refused(car, R.string.car_type_null);
        type(car, R.id.et_car_type, "雅迪");
        saveAndReturn(car);

        Map<String, Object> user = server.userInfo(userId);
        // The server must hold all five values; the list form makes a failure show every field at
        // once.
        assertEquals("[新星, 张三, " + IDENTITY + ", 雅迪, 京A12345]", Arrays.asList(user.get("nickName"),
                user.get("realName"), user.get("identity"), user.get("motorcycleType"), user.get("plateNumber")).toString());
        assertEquals("新星", text(info, R.id.tv_name));
        assertEquals("张三", text(info, R.id.tv_real_name));
        assertEquals(IDENTITY, text(info, R.id.tv_real_identify));
        // The car row joins type and plate with two spaces.
        assertEquals("雅迪  京A12345", text(info, R.id.tv_real_car_info));
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndLoadedFromTheServer() throws IOException {
        info = build(ChangeInfoActivity.class, open(openMine(), R.id.image_more));
        tap(info.findViewById(R.id.rela_change_img));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_gaode));
        // The btn_gaode choice in the picture dialog starts an ACTION_GET_CONTENT pick for a
        // result.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.fromFile(file("picked.png"));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        // the crop screen writes the cropped picture where it is told and answers with its place
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(picked, crop.getData());
        // The crop request names where the cropped file goes; a 480 by 480 PNG is written there to
        // play the crop app.
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage square = new BufferedImage(480, 480, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(square, "png", new File(cropped.getPath()));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));

        final ImageView avatar = info.findViewById(R.id.img_user);
        // The upload and the reload run asynchronously, so the test polls until the avatar view
        // reports a loaded image.
        TestSupport.waitUntil("new avatar", () -> loaded(avatar));
        assertEquals("上传完成", ShadowToast.getTextOfLatestToast());
        // The stored face URL is fetched over HTTP below, so the check reads the bytes the server
        // actually holds.
        String face = (String) server.userInfo(userId).get("faceImageUrl");
        assertTrue(face.endsWith("/face/" + userId + ".png?v=1"));
        // the square crop is sampled down to 240 pixels before it is sent
        assertEquals(240, ImageIO.read(new URL(face)).getWidth());
    }

    @Test
    public void cameraOpensOnlyWhenGrantedAndItsPhotoIsCroppedAfterRecreation() {
        // Built through a controller so the same screen can be recreated while the camera is open.
        ActivityController<ChangeInfoActivity> screen = Robolectric.buildActivity(ChangeInfoActivity.class,
                open(openMine(), R.id.image_more)).setup();
        info = screen.get();
        tap(info.findViewById(R.id.rela_change_img));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_baidu));
        // the permission request is interrupted: it comes back with empty lists
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(info).getNextStartedActivity());

        // Once granted, the same taps start the camera capture directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(info.findViewById(R.id.rela_change_img));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_baidu));
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the screen is made again while the camera app is open
        info = screen.recreate().get();
        // An empty result intent: the photo is expected at the EXTRA_OUTPUT place chosen before
        // recreation, not in the returned data.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        // The recreated screen must still know the camera's output place, since the crop is asked
        // to read that very Uri.
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
    }

    @Test
    public void identityPhotosAreCompressedUploadedAndTheStatusTurnsPending() throws IOException {
        post(PERFECT, "realName", "张三", "identity", IDENTITY);
        // Identity data on the server and read permission are set first, so the photo row opens
        // the upload screen and each pick goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        info = build(ChangeInfoActivity.class, open(openMine(), R.id.image_more));
        TestSupport.waitUntil("audit status", () -> !ShadowDialog.getLatestDialog().isShowing());
        Activity upload = edit(R.id.rela_identidy_photo, UploadIdentidyPhotoActivity.class);
        tap(upload.findViewById(R.id.btn_upload));
        // Uploading with no photo chosen is refused.
        assertEquals("照片信息未填写完全", ShadowToast.getTextOfLatestToast());

        // Each slot pairs the image to tap with the hint label that hides once that slot holds a
        // photo.
        int[][] slots = {{R.id.image_photo_one, R.id.tv_font}, {R.id.image_photo_two, R.id.tv_back},
                {R.id.image_photo_three, R.id.tv_hand}};
        for (int[] slot : slots) {
            tap(upload.findViewById(slot[0]));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_gaode));
            Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
            // The view id is part of the file name, so each slot gets its own file.
            Uri photo = Uri.fromFile(file("photo" + slot[0] + ".png"));
            shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
            // The slot is filled asynchronously; the hidden hint marks it as done before the next
            // slot is tapped.
            TestSupport.waitUntil("slot filled", () -> !upload.findViewById(slot[1]).isShown());
        }
        saveAndReturn(upload);
        // The upload must leave the server's audit in pending state, and the returned result must
        // update the status row.
        assertEquals(StubServer.AUDIT_PENDING, server.auditStatus(userId));
        assertEquals("待审核", text(info, R.id.tv_identify_status));
    }

    /** Taps a row of the info screen and builds the screen it started for a result. */
    private <T extends Activity> T edit(int row, Class<T> type) {
        tap(info.findViewById(row));
        request = shadowOf(info).getNextStartedActivityForResult().intent;
        // Fails at once if the row opened a different screen than expected.
        assertEquals(type.getName(), request.getComponent().getClassName());
        // Built from the request itself, so the edit screen sees the same extras the info screen
        // sent.
        return build(type, request);
    }

    /** Confirms, waits for the server's answer and hands the screen's result back to the info screen. */
    private void saveAndReturn(Activity screen) {
        // The upload screen confirms with btn_upload; every other edit screen uses btn_confirm.
        tap(screen.findViewById(screen instanceof UploadIdentidyPhotoActivity ? R.id.btn_upload : R.id.btn_confirm));
        // Waiting for finish means the save has completed and the screen's result code and intent
        // are set.
        TestSupport.waitUntil("saved", screen::isFinishing);
        // Robolectric does not deliver results between activities, so the edit screen's result is
        // passed back to the info screen by hand.
        shadowOf(info).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void refused(Activity screen, int message) {
        tap(screen.findViewById(R.id.btn_confirm));
        // Toasts are not reset first, so the refusal must be the latest toast shown after the tap.
        assertEquals(screen.getString(message), ShadowToast.getTextOfLatestToast());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static File file(String name) throws IOException {
        // Written into the app cache so the file Uri handed to the screens points at a readable
        // PNG; png builds its bytes from the given colour value.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), png(0x3366CC));
        return file;
    }
}
