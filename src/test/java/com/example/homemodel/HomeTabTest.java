/*
 * Covers three home-area flows against the backend. The home fragment, hosted in a plain
 * FragmentActivity, fills its first news slot from the server and opens it. The message centre
 * opens the private message list, where edit mode lets a row be checked and deleted. The binding
 * button first sends the user to the scanner; once the meter's code is scanned while the screen is
 * stopped, the resumed screen shows a success popup, and a second tap shows the already-bound
 * notice instead of scanning again. It extends BackendTest directly, so the binding test logs in
 * and caches the account itself.
 */
package com.example.homemodel;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.homemodel.Activity.IntelligentInputLayout;
import com.example.homemodel.Activity.MeaasgeLayout;
import com.example.homemodel.Activity.Message;
import com.miviza.basiclib.bean.BgmPage;
import com.miviza.basiclib.bean.MyNews;
import com.miviza.basiclib.net.RequestBuilder;
import com.miviza.basiclib.tool.ObjectCache;
import com.miviza.basiclib.tool.zxing.CaptureActivity;
import com.miviza.basiclib.ui.News_WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabTest extends BackendTest {

    @Test
    @SuppressWarnings("unchecked")
    public void homeTabShowsTheServersNewsAndOpensOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        TextView title1 = host.findViewById(R.id.title1);
        // The title stays empty until the news fetch answers.
        await(() -> title1.getText().length() > 0);
        assertEquals("控糖饮食的五个要点", title1.getText().toString());
        assertEquals("营养科", ((TextView) host.findViewById(R.id.author1)).getText().toString());

        // Tapping the first news slot should open the web view for that news item.
        host.findViewById(R.id.news1).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(News_WebView.class.getName(), opened.getComponent().getClassName());
        // Fetches the same page the fragment shows (page 0, size 4) straight from the server, to
        // learn the id the tap should pass on.
        BgmPage<MyNews> page = (BgmPage<MyNews>) call(RequestBuilder.create("http://203.0.113.10:8080/bgm-api/").getNewsPage(0, 4, -1L)).getData();
        // The default 0 makes a missing "id" extra fail the check.
        assertEquals(page.getList().get(0).getId(), opened.getLongExtra("id", 0));
    }

    @Test
    public void messageListShowsEntersEditModeAndDeletesTheSelectedMessage() {
        MeaasgeLayout centre = Robolectric.buildActivity(MeaasgeLayout.class).setup().get();
        centre.findViewById(R.id.private_message_layout).performClick();
        Intent intent = shadowOf(centre).getNextStartedActivity();
        // Built from the centre's own intent, so the list gets whatever extras the centre sends.
        Message message = Robolectric.buildActivity(Message.class, intent).setup().get();
        RecyclerView list = message.findViewById(R.id.iRecyclerView);
        // Idling binds the rows before their counts and texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The account starts with two private messages.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("消息2", ((TextView) list.getChildAt(0).findViewById(R.id.row_title)).getText().toString());

        // right_img switches the list into edit mode, which shows the delete bar and a check box
        // on each row.
        message.findViewById(R.id.right_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, message.findViewById(R.id.deletelayout).getVisibility());
        View check = list.getChildAt(0).findViewById(R.id.row_check);
        assertEquals(View.VISIBLE, check.getVisibility());
        // Only the first row is checked, so delete removes that message alone and one row remains.
        check.performClick();
        message.findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("消息1", ((TextView) list.getChildAt(0).findViewById(R.id.row_title)).getText().toString());
    }

    @Test
    public void bindingDeviceScansTheMetersCode_thenSaysItIsBound() {
        // The login's account id keys both the cached account info and the meter code scanned
        // below.
        long accid = login().getAccid();
        ObjectCache.save(account(accid)); // as MyHome does
        // The controller is kept so the screen can be stopped and resumed around the scan.
        ActivityController<IntelligentInputLayout> controller = Robolectric.buildActivity(IntelligentInputLayout.class).setup();
        controller.get().findViewById(R.id.binding_device).performClick();
        assertEquals(CaptureActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // The screen is stopped before the scan and resumed after it, as when coming back from the
        // scanner, so its resume path sees the newly bound meter.
        controller.pause().stop();
        scanMeter("GLUCO-" + accid);
        controller.restart().start().resume();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.recent_data)); // the binding-success popup

        // A second tap on an already bound meter shows the bound notice in the popup.
        controller.get().findViewById(R.id.binding_device).performClick();
        assertEquals(controller.get().getString(R.string.youaarebound),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.amend_des)).getText().toString());
        // No second scanner is started.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
