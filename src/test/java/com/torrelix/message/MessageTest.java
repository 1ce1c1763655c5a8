/*
 * Exercises the message list and message detail screens after loginUser, comparing them with what
 * MessageRepository returns directly for the same token. The list shows 20 rows first, each with
 * an unread mark, and pull-up loads the rest until the 25 messages run out. Opening a row marks it
 * read in the list, on the server and through an EventBus event tagged readedNotify, and the
 * detail screen then lists four rows. On that screen, back opens MainActivity only when go_type is
 * 0.
 */
package com.torrelix.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.fangneng.module_message.R;
import com.torrelix.common.util.SharedPrefsUtils;
import com.torrelix.message.api.MessageRepository;
import com.torrelix.message.bean.MessageListInfo;
import com.torrelix.message.view.activity.MessageActivity;
import com.torrelix.message.view.activity.MessageInfoActivity;
import com.torrelix.operate.MainActivity;
import com.torrelix.test.AppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class MessageTest extends AppTestCase {

    /**
     * Values delivered to onReaded; filled only while this test object is registered on the
     * default EventBus.
     */
    private final List<Object> notified = new ArrayList<>();

    /**
     * Receives the int posted with tag readedNotify.
     */
    @Subscriber(tag = "readedNotify")
    public void onReaded(int value) {
        notified.add(value);
    }

    @Before
    public void login() {
        loginUser();
    }

    /**
     * Fetches the list straight from MessageRepository with the stored token, blocking for the
     * first emission, so the screen can be compared with the server's own data.
     */
    private static List<MessageListInfo> firstPage() {
        return MessageRepository.getInstance().getMessageList(20, 1, SharedPrefsUtils.getString("token"))
                .blockingFirst().getData().getMessageList();
    }


    @Test
    public void listPagesWithUnreadMarksAndEndsAtTheLastPage() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_query_fragment);
        until(() -> list.getAdapter().getItemCount() == 20);
        List<MessageListInfo> shown = firstPage();
        // A row's mark is visible when isRead is 0 and invisible otherwise; each row is scrolled
        // to first so that it has a view holder to inspect.
        for (int i = 0; i < 12; i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            View mark = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tmp_message_item_icon);
            assertEquals(shown.get(i).isRead() == 0 ? View.VISIBLE : View.INVISIBLE, mark.getVisibility());
        }
        // Guards that rows 8 and 11 differ, so the loop checked both the read and the unread
        // state.
        assertTrue(shown.get(8).isRead() != shown.get(11).isRead());

        list.scrollToPosition(19);
        ShadowLooper.idleMainLooper();
        // A negative pull distance pulls up, which asks for the next page.
        pull(activity.findViewById(R.id.refresh_view), -300);
        // 25 messages: the second page brings 5, then the footer ends the list
        until(() -> list.getAdapter().getItemCount() == 26);
        list.scrollToPosition(25);
        ShadowLooper.idleMainLooper();
        pull(activity.findViewById(R.id.refresh_view), -300);
        ShadowLooper.idleMainLooper();
        // Another pull-up at the end adds nothing, so the count stays at 26.
        assertEquals(26, list.getAdapter().getItemCount());
    }

    @Test
    public void openingAMessageMarksItReadEverywhere() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_query_fragment);
        until(() -> list.getAdapter().getItemCount() == 20);
        String id = firstPage().get(0).getId();
        // Tapping a row starts the detail screen with that row's id as messageId and, once the
        // looper idles, hides the row's unread mark.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = nextStartedActivity();
        assertEquals(id, open.getStringExtra("messageId"));
        ShadowLooper.idleMainLooper();
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tmp_message_item_icon).getVisibility());

        // Registered only around the detail screen, so the read event it posts is captured.
        EventBus.getDefault().register(this);
        MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, open).setup().get();
        RecyclerView rows = info.findViewById(R.id.message_list);
        // Waits for both the four detail rows and the read event, which can arrive in either
        // order.
        until(() -> rows.getAdapter().getItemCount() == 4 && !notified.isEmpty());
        EventBus.getDefault().unregister(this);
        // The server now reports the first message as read.
        assertEquals(1, firstPage().get(0).isRead());
        assertTrue(texts(info).contains(firstPage().get(0).getTitle()));
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 4; i++) {
            int visibility = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.message_info_site_img).getVisibility();
            // The site image shows on the first three detail rows only.
            assertEquals(i < 3 ? View.VISIBLE : View.INVISIBLE, visibility);
        }
    }

    @Test
    public void backGoesHomeOnlyWhenAskedTo() {
        Intent fromPush = new Intent(RuntimeEnvironment.getApplication(), MessageInfoActivity.class)
                .putExtra("messageId", "M001").putExtra("go_type", "0");
        MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, fromPush).setup().get();
        // With go_type 0, back both finishes the screen and starts MainActivity; without it, the
        // header's left button only finishes.
        info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(info.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        Intent fromList = new Intent(RuntimeEnvironment.getApplication(), MessageInfoActivity.class).putExtra("messageId", "M001");
        info = Robolectric.buildActivity(MessageInfoActivity.class, fromList).setup().get();
        info.findViewById(com.torrelix.common.R.id.tv_left_btn).performClick();
        assertTrue(info.isFinishing());
        assertFalse(nextStartedActivity() != null);
    }
}
