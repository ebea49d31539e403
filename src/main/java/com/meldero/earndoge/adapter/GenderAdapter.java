/*
 * Fills a list of plain text choices, one string per row, into the single_select layout, reusing a
 * recycled row when one is passed in.
 */
package com.meldero.earndoge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.meldero.earndoge.R;

import java.util.ArrayList;
import java.util.List;

@Keep
public class GenderAdapter extends ArrayAdapter<String> {

    public Context context;
    public List<String> data;

    public GenderAdapter(Context context, int resource, List<String> data) {
        super(context, resource, data);
        this.context = context;
        // getView reads this copy, while getCount is not overridden and comes from the list given
        // to super; both start with the same size.
        this.data = new ArrayList<>(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.single_select, parent, false);
        }

        String gender = data.get(position);

        TextView row = v.findViewById(R.id.singleSelect_lbl_row);

        row.setText(gender);

        return v;
    }
}
