/*
 * Holds an in-memory list of message entries for a message screen and hands out copies of it in
 * two views. Each batch method appends two sample entries with visibility value 1, the second
 * stamped 100000 ms later than the first, so calling both yields four entries in call order.
 * getReversedMessages and getVisibleMessages each build a new list from the shared one, so callers
 * can change a result without changing the stored order or contents.
 */
package com.example.homemodel.Preseneter;

import android.app.Activity;
import android.content.Context;

import com.example.homemodel.Activity.Message;
import com.miviza.basiclib.base.BasePreseneter;
import com.miviza.basiclib.bean.RequestBean.MessageParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessagePreneter extends BasePreseneter {
    private Message messageView;
    private Activity activity;
    private Context context;
    List<MessageParam> messages=new ArrayList<>();
    public MessagePreneter(Message messageView, Activity activity, Context context) {
        this.messageView = messageView;
        this.activity = activity;
        this.context=context;
    }
    public void addSampleMessagesBatchOne() {

        MessageParam message1 = new MessageParam();
        message1.setMessage("123456");
        message1.setTitle("消息1");
        message1.setCansee(1);
        message1.setTime(System.currentTimeMillis());
        messages.add(message1);

        MessageParam message2 = new MessageParam();
        message2.setMessage("123456");
        message2.setTitle("消息2");
        message2.setCansee(1);
        message2.setTime(System.currentTimeMillis()+100000);
        messages.add(message2);


    }
    public void addSampleMessagesBatchTwo() {

        MessageParam message3 = new MessageParam();
        message3.setMessage("123456");
        message3.setTitle("消息3");
        message3.setCansee(1);
        message3.setTime(System.currentTimeMillis());
        messages.add(message3);

        MessageParam message4 = new MessageParam();
        message4.setMessage("123456");
        message4.setTitle("消息4");
        message4.setCansee(1);
        message4.setTime(System.currentTimeMillis()+100000);
        messages.add(message4);
    }
    public List<MessageParam> getReversedMessages() {
        List<MessageParam> reversedMessages = new ArrayList<>();
        reversedMessages.addAll(messages);
        // Only the copy is reversed, so messages keeps insertion order; after both batches the
        // result runs message4, message3, message2, message1.
        Collections.reverse(reversedMessages);
        return reversedMessages;
    }
    public List<MessageParam> getVisibleMessages() {
        List<MessageParam> messagesToShow = new ArrayList<MessageParam>();
        messagesToShow.addAll(messages);
        for(int i=0;i<messagesToShow.size();i++) {
            // Entries whose visibility value is 2 are dropped; i is stepped back after each
            // removal because the next entry has shifted into slot i and would otherwise be
            // skipped.
            if (messagesToShow.get(i).getCansee() == 2) {
                messagesToShow.remove(i);
                i--;
            }
        }
        return messagesToShow;
    }
    public void release() {

    }
}
