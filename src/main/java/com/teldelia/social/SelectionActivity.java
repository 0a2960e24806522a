/*
 * Builds the country list from the device's ISO country codes, each named in English, dropping
 * empty and repeated names, then sorting. Tapping a row returns that name with RESULT_OK and
 * closes the screen. No network call is made.
 */
package com.teldelia.social;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Pick a country (EditProfileFragment, "from_which_class_from" = "COUNTRY_CLASS"): the countries
 * that the device knows, by English name; the picked name comes back under "send_country_name_pref".
 */
public class SelectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_selection_list);
        setTitle(R.string.select_country);

        final ArrayList<String> countries = new ArrayList<String>();
        for (String code : Locale.getISOCountries()) {
            // An empty language tag with the ISO code gives a locale that stands for just the
            // country, so getDisplayCountry yields the country's English name.
            String name = new Locale("", code).getDisplayCountry(Locale.ENGLISH);
            // contains is a linear scan, which is cheap at the few hundred codes the platform
            // returns, and keeps each name once even if two codes share it.
            if (!name.isEmpty() && !countries.contains(name)) {
                countries.add(name);
            }
        }
        // String's natural order compares char codes, so a name starting with an accented capital
        // sorts after all the plain "Z" names.
        Collections.sort(countries);

        ListView listView = (ListView) findViewById(R.id.lvSelectionList);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, countries));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter shows this same list in the same order, so the position indexes it
                // directly; it is final so the listener can capture it.
                setResult(RESULT_OK, new Intent().putExtra("send_country_name_pref", countries.get(position)));
                finish();
            }
        });
    }
}
