/*
 * Shows countries in an adapter-backed list. Each row inflates single_select, writes the country
 * name and has Glide load a flag image from a URL built from the country code. Rows are read from
 * the adapter's own copy of the list given at construction.
 */
package com.meldero.earndoge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.bumptech.glide.Glide;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Countries;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Keep
public class CountriesAdapter extends ArrayAdapter<Countries> {

    public Context context;
    public List<Countries> countries;

    public CountriesAdapter(Context context, int resource, List<Countries> data) {
        super(context, resource, data);
        this.context = context;
        // A copy; getCount and getView both read it, so later changes to the caller's list or
        // through ArrayAdapter's add and remove do not reach the rows.
        this.countries = new ArrayList<>(data);
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // A recycled row is reused as is; only a null convertView is inflated.
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.single_select, parent, false);
        }

        Countries country = countries.get(position);

        TextView row = v.findViewById(R.id.singleSelect_lbl_row);
        ImageView flag = v.findViewById(R.id.singleSelect_iv_flag);
        // Visibility is set on every bind because GenderAdapter uses the same layout and never
        // touches the flag.
        flag.setVisibility(View.VISIBLE);
        // Lowercases with Locale.ROOT so a code such as "DE" becomes "de" whatever the device
        // locale; a null code throws here.
        String url = "https://cdn.example/earn_doge/flags/" + country.getCode().toLowerCase(Locale.ROOT) + ".png";
        // Glide loads asynchronously into the ImageView; a new request on a reused view replaces
        // the one started for its earlier row.
        Glide.with(context)
                .load(url)
                .into(flag);

        row.setText(country.getName());

        return v;
    }
}
