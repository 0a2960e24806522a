/*
 * Reads the stored currency rates once at creation, keeps those with a positive rate in two
 * parallel lists, and offers them in two identical spinners. Pressing Convert first turns the
 * typed amount into the base currency by dividing by the source rate. It then turns that into the
 * target currency by multiplying by the target rate, and writes the sentence into the result view.
 * Changing a spinner recomputes nothing; only the button triggers a conversion.
 */
package com.teldelia.social;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Converts an amount between the currencies that the event data stored, each a
 * {"code": its code, "value": units of it per one unit of the event's base currency}.
 */
public class CurrencyConverterActivity extends AppCompatActivity {

    /**
     * Codes and rates are kept in step: index i of currencies and index i of values describe the
     * same currency, and the spinners' positions index both lists.
     */
    private ArrayList<String> currencies = new ArrayList<>();
    private ArrayList<Double> values = new ArrayList<>();
    private Spinner spFromCurrency, spToCurrency;
    private EditText etAmount;
    private TextView tvConvertedAmount;
    private GeneralHelper generalHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency_converter);
        generalHelper = new GeneralHelper(this);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        JSONArray jsonArray = new DataBaseHelper(this).getCurrencyDataAPPC();
        // A null array from the database leaves both lists empty, which the Convert handler
        // reports as no rates.
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            // Entries that are not objects, or whose value is missing, zero or negative, are
            // dropped. Every kept rate is therefore above zero, so the division below never
            // divides by zero.
            if (jsonObject != null && jsonObject.optDouble("value", 0) > 0) {
                currencies.add(jsonObject.optString("code"));
                values.add(jsonObject.optDouble("value"));
            }
        }

        spFromCurrency = (Spinner) findViewById(R.id.spFromCurrency);
        spToCurrency = (Spinner) findViewById(R.id.spToCurrency);
        spFromCurrency.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, currencies));
        spToCurrency.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, currencies));
        etAmount = (EditText) findViewById(R.id.etAmount);
        tvConvertedAmount = (TextView) findViewById(R.id.tvConvertedAmount);

        Button btnConvert = (Button) findViewById(R.id.btnConvert);
        btnConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = etAmount.getText().toString().trim();
                // The amount is trimmed first, so input made only of spaces counts as empty.
                if (amount.isEmpty()) {
                    Toast.makeText(CurrencyConverterActivity.this, "Please enter amount", Toast.LENGTH_SHORT).show();
                } else if (currencies.isEmpty()) {
                    Toast.makeText(CurrencyConverterActivity.this, "No currency rates", Toast.LENGTH_SHORT).show();
                } else {
                    // Example: with EUR at 0.9 and INR at 83, converting 10 from EUR to INR gives
                    // 10 / 0.9 * 83 = 922.22 after rounding to two places.
                    double converted = Double.parseDouble(amount) / values.get(spFromCurrency.getSelectedItemPosition())
                            * values.get(spToCurrency.getSelectedItemPosition());
                    // Locale.US keeps a dot as the decimal separator whatever the device language;
                    // the amount is echoed as typed, not reformatted.
                    tvConvertedAmount.setText(String.format(Locale.US, "%s %s = %.2f %s", amount, spFromCurrency.getSelectedItem(),
                            converted, spToCurrency.getSelectedItem()));
                }
            }
        });
    }
}
