/*
 * Supplies the rows of a list of ticket title strings, inflating the single_list_row layout for
 * each and writing one title into its label.
 */
package com.meldero.earndoge.adapter.tickets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.meldero.earndoge.R;

@Keep
public class TicketAddSelectTitleAdapter extends ArrayAdapter<String> {

    public Context context;
    public String[] titleList;

    public TicketAddSelectTitleAdapter(Context context, int textViewResourceId,
                                       String[] titleList) {
        super(context, textViewResourceId, titleList);
        this.context = context;
        this.titleList = titleList;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only a null convertView is inflated; parent is
        // passed with attach set to false so the layout params fit the parent while the list
        // itself adds the row.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.single_list_row, parent, false);
        }

        // position indexes titleList directly, so it has to hold the same entries, in the same
        // order, as the array given to super.
        String title = titleList[position];
        ((TextView) convertView.findViewById(R.id.singleTicketList_lbl)).setText(title);

        return convertView;
    }
}
