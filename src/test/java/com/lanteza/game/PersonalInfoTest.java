/*
 * Exercises the personal-info edit screen against the test server's updateUserOther and getImage
 * endpoints. The first test walks the field checks in screen order, then the birthday and city
 * wheel pickers, the save request, and the screen reopened from the account centre. The second
 * drives the head photo through the camera permission, the camera and crop results, then the
 * gallery pick and crop, and checks the uploaded image. find, nextStarted, png and MediaStandIn
 * come from WebScreensTest. save fills the four text fields and presses save, and wheels collects
 * WheelViews by walking the view tree.
 */
package com.lanteza.game;

import static com.lanteza.game.WebScreensTest.find;
import static com.lanteza.game.WebScreensTest.nextStarted;
import static com.lanteza.game.WebScreensTest.png;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanteza.game.activity.PersonalIofoEditActivity;
import com.lanteza.game.bean.PersonalInfo;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.game.ui.ActivityLauncher;
import com.lanteza.game.ui.DialogManager;
import com.lanteza.game.widget.selectzoneutils.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Personal info from the account centre: the checks, birthday and city pickers, the head photo, saved and shown again. */
public class PersonalInfoTest extends SdkTestBase {

    @Test
    public void editedInfoIsSavedAndShownAgain() {
        registerAndLogin("gamer06", "secret06");
        DialogManager.getInstance().showAccountCenterDialog(activity);
        idle(2500);
        click("rl_update_info");
        // Robolectric does not launch started activities, so the edit screen is built from the
        // intent the click produced.
        Activity edit = Robolectric.buildActivity(PersonalIofoEditActivity.class, nextStarted()).setup().get();
        // The default birthday is not zero-padded, unlike a picked one.
        assertEquals("1999-9-9", text(edit, "tv_birthday"));

        // the checks, in screen order; nothing is sent while one fails
        save(edit, "小 明", "王小明", "13800138000", "xm@example.com");
        assertEquals("昵称不得含有空格", toast());
        save(edit, "小明", "", "13800138000", "xm@example.com");
        assertEquals("真实姓名不得为空", toast());
        save(edit, "小明", "王小明", "1380013800", "xm@example.com");
        assertEquals("请输入正确的手机号", toast());
        save(edit, "小明", "王小明", "13800138000", "xm@example");
        assertEquals("请输入正确的邮箱地址", toast());
        // None of the failing saves reached the server.
        assertTrue(server.requests("user/Api/updateUserOther").isEmpty());

        // birthday: one set of wheels; the day wheel follows the month
        find(edit, "ll_birthday").performClick();
        Dialog picker = topDialog();
        // The three wheels come back in tree order, which is year, month, day.
        List<WheelView> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<WheelView>());
        assertEquals(3, wheels.size());
        // The day is set first, to index 29. The year is set by offset from 1900, here 101 for
        // 2001. Moving the month to February in 2001, a non-leap year, leaves the day at 28, which
        // the assertion below checks.
        wheels.get(2).setCurrentItem(29);
        wheels.get(0).setCurrentItem(2001 - 1900);
        wheels.get(1).setCurrentItem(1);
        ReflectResource.getInstance(edit).findViewByName(picker.getWindow().getDecorView(), "btn_confirm").performClick();
        assertEquals("2001-02-28", text(edit, "tv_birthday"));

        // city: province, city and district wheels
        find(edit, "tv_address").performClick();
        picker = topDialog();
        // Indices 2, 1 and 2 give the address checked below, and the localid 2-1-2 in the saved
        // request.
        wheel(edit, picker, "wheelcity_country").setCurrentItem(2);
        wheel(edit, picker, "wheelcity_city").setCurrentItem(1);
        wheel(edit, picker, "wheelcity_ccity").setCurrentItem(2);
        ReflectResource.getInstance(edit).findViewByName(picker.getWindow().getDecorView(), "btn_confirm").performClick();
        assertEquals("四川省-绵阳市-安州区", text(edit, "tv_address"));

        save(edit, "小明", "王小明", "13800138000", "xm@example.com");
        idle(2500);
        // The only update sent is this one, carrying the text fields, the picked birthday, the
        // address parts and the wheel indices.
        Map<String, String> saved = server.requests("user/Api/updateUserOther").get(0);
        assertEquals("小明|王小明|13800138000|xm@example.com|2001-02-28|四川省|绵阳市|安州区|2-1-2",
                saved.get("nickname") + "|" + saved.get("realname") + "|" + saved.get("phone") + "|" + saved.get("email")
                        + "|" + saved.get("birthday") + "|" + saved.get("province") + "|" + saved.get("city")
                        + "|" + saved.get("zone") + "|" + saved.get("localid"));
        assertTrue(edit.isFinishing());
        // view looks in the account centre, which shows the nickname just saved.
        assertEquals("the account centre shows the new nickname", "小明", ((TextView) view("et_personal_iname")).getText().toString());

        // closed and opened again, the account centre reads it back from the stand-in
        click("win_close");
        DialogManager.getInstance().showAccountCenterDialog(activity);
        idle(2500);
        click("rl_update_info");
        edit = Robolectric.buildActivity(PersonalIofoEditActivity.class, nextStarted()).setup().get();
        assertEquals("王小明", text(edit, "et_name"));
        assertEquals("2001-02-28", text(edit, "tv_birthday"));
        assertEquals("四川省-绵阳市-安州区", text(edit, "tv_address"));
    }

    @Test
    public void headPhotoFromCameraOrGalleryIsCroppedAndUploaded() throws Exception {
        registerAndLogin("gamer07", "secret07");
        PersonalInfo info = new PersonalInfo();
        info.setUserIName("阿强");
        info.setRealName("李强");
        info.setPhone("13912345678");
        info.setEmail("aq@example.com");
        // Opens the edit screen directly with a filled PersonalInfo, without the account centre.
        ActivityLauncher.startPersonalInfoEdit(activity, info);
        Activity edit = Robolectric.buildActivity(PersonalIofoEditActivity.class, nextStarted()).setup().get();
        ShadowActivity shadow = shadowOf(edit);

        // the camera needs its permission: asked for, nothing started yet
        find(edit, "rl_my_head").performClick();
        click("ll_camera");
        assertEquals("相机权限未开启，请手动打开相机权限", toast());
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadow.getLastRequestedPermission().requestedPermissions);
        // The empty loop drains earlier entries, so the next poll after the grant returns the
        // camera intent.
        while (shadow.getNextStartedActivityForResult() != null) {
            // the game's start of this screen and the permission request
        }
        // granted: camera, then the crop of its picture
        Robolectric.setupContentProvider(WebScreensTest.MediaStandIn.class, MediaStore.AUTHORITY);
        edit.onRequestPermissionsResult(PersonalIofoEditActivity.CAMERA_OK, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File photo = png(new File(WebScreensTest.MediaStandIn.last()));
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The crop starts from the camera photo's file URI.
        assertEquals(Uri.fromFile(photo), crop.getData());
        shadow.receiveResult(crop, Activity.RESULT_OK, null);

        // or the gallery: its pick, then the crop, whose picture is the one sent
        find(edit, "rl_my_head").performClick();
        click("ll_gallery");
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery result hands back the same photo's file URI.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        crop = shadow.getNextStartedActivityForResult().intent;
        // Writes a 20×20 PNG where the crop was told to put its output.
        FileOutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadow.receiveResult(crop, Activity.RESULT_OK, null);

        find(edit, "btn_save").performClick();
        idle(3000);
        byte[] sent = Base64.decode(server.requests("user/Api/getImage").get(0).get("image"), Base64.DEFAULT);
        // A width of 20 shows that the cropped picture, not the source photo, was uploaded.
        assertEquals(20, BitmapFactory.decodeByteArray(sent, 0, sent.length).getWidth());
        assertEquals("the URL made from the stored name", "http://photos.example/CloudPhoto_u1.jpeg",
                server.requests("user/Api/updateUserOther").get(0).get("image"));
        assertTrue(edit.isFinishing());
    }

    /**
     * Sets all four text fields, presses save, and idles 100 ms so a toast or request can start.
     */
    void save(Activity edit, String nick, String name, String phone, String email) {
        ((TextView) find(edit, "et_nick")).setText(nick);
        ((TextView) find(edit, "et_name")).setText(name);
        ((TextView) find(edit, "et_phone")).setText(phone);
        ((TextView) find(edit, "et_email")).setText(email);
        find(edit, "btn_save").performClick();
        idle(100);
    }

    static String text(Activity a, String name) {
        // Reads a named TextView's text in any activity.
        return ((TextView) find(a, name)).getText().toString();
    }

    static WheelView wheel(Activity a, Dialog d, String name) {
        // Looks the wheel up by name inside the picker dialog's decor view, using the activity's
        // resources.
        return (WheelView) ReflectResource.getInstance(a).findViewByName(d.getWindow().getDecorView(), name);
    }

    static List<WheelView> wheels(View v, List<WheelView> found) {
        // Visits depth-first in pre-order, adding wheels to found in tree order, and returns the
        // same list.
        if (v instanceof WheelView) {
            found.add((WheelView) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            wheels(((ViewGroup) v).getChildAt(i), found);
        }
        return found;
    }
}
