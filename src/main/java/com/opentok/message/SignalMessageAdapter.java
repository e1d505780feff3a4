package com.opentok.message;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Chat history of a call. Message text is HTML (a bold sender name, then the message); remote
 * messages are aligned left and own messages right.
 */
public class SignalMessageAdapter extends ArrayAdapter<SignalMessage> {

    public SignalMessageAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        TextView textView = convertView.findViewById(android.R.id.text1);
        SignalMessage message = getItem(position);
        textView.setText(Html.fromHtml(message.getMessageText()));
        textView.setGravity(message.isRemote() ? Gravity.START : Gravity.END);
        return convertView;
    }
}
